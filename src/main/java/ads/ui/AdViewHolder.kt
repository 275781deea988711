/*
 * Holds an ad row's binding so the adapter can fill its views.
 */
package ads.ui

import app.databinding.AdsBindingBase
import androidx.recyclerview.widget.RecyclerView

class AdViewHolder(val binding: AdsBindingBase) :
    RecyclerView.ViewHolder(binding.root)
