package ads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AdsBindingBase
import app.store.Preferences
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.AdsData
import l1.H_2
import l1.f0_2
import app.ui.AppUtils
import B8.d_2

/**
 * Null entries still count and send an impression, but they get no logo and no click handler.
 */
class AdsAdapter(
    val viewModel: AdsViewModel,
    val preferences: Preferences,
    val listener: ActionHandler
) : H_2<f0_2>() {
    val ads = ArrayList<AdsData?>()
    override fun a(): Int = ads.size

    override fun f(holder: f0_2, position: Int) {
        val adHolder = holder as AdViewHolder
        val ad = ads[position]
        val binding = adHolder.binding
        binding.setAdsData(ad)
        // Runs on every bind, so rebinding the same row sends the impression again.
        viewModel.sendImpression(ad)
        if (ad != null) {
            // Strips the padding parameters, then prefixes the region's domain.
            // "/a.png&padX=5&padY=5" becomes "/a.png".
            val logoPath = (ad.logoUrl ?: "").replace("&padX=5&padY=5", "")
            val region = (preferences as SharedPrefsStore).getRegion()
            if (region != null) {
                // A failed logo load is only printed, so the row still binds.
                try {
                    val logoUrl = (region.fullDomainName ?: "") + logoPath
                    d_2.a.b("adslogo $logoUrl")
                    AppUtils.loadImage(binding.ivLogo, binding.root.context, logoUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Kind 0 sends this ad and position to the listener.
            binding.adContainer.setOnClickListener(MultiClickListener(listener, position, ad, 0))
        }
    }

    override fun h(parent: ViewGroup): f0_2 {
        val inflater = LayoutInflater.from(parent.context)
        val adsBinding = DataBindingUtil.inflate<AdsBindingBase>(
            inflater,
            2131558508,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return AdViewHolder(adsBinding)
    }
}
