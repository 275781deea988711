/*
 * Holds one inflated ad row binding for reuse by the ad list adapter.
 */
package app.carsearch

import app.databinding.AdsBindingBase
import androidx.recyclerview.widget.RecyclerView

class AdViewHolder(val binding: AdsBindingBase) : RecyclerView.ViewHolder(binding.root)
