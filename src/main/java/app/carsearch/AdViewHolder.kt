package app.carsearch

import app.databinding.AdsBindingBase
import l1.f0_2

/**
 * This keeps the ad binding so AdsAdapter can set data and listeners on it.
 */
class AdViewHolder(val binding: AdsBindingBase) : f0_2(binding.root)
