package ads.ui

import app.databinding.AdsBindingBase
import l1.f0_2

/**
 * Keeps the ads binding so each row can be bound directly.
 */
class AdViewHolder(val binding: AdsBindingBase) :
    f0_2(binding.root)
