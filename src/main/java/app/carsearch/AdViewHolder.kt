package app.carsearch

import app.databinding.AdItemBinding
import l1.f0_2

/**
 * This keeps the ad binding so AdsAdapter can set data and listeners on it.
 */
class AdViewHolder(val binding: AdItemBinding) : f0_2(binding.root)
