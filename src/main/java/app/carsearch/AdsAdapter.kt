package app.carsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import ads.ui.ActionHandler
import ads.ui.MultiClickListener
import app.databinding.AdsBindingBase
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.ViewUtils
import B8.d_2
import com.zennoto.rentalcars.dataprovider.AdsData
import l1.H_2
import l1.f0_2

class AdsAdapter(
    val preferences: Preferences,
    val viewModel: SearchViewModel,
    val listener: ActionHandler,
) : H_2() {
    val ads = ArrayList<Any?>()

    override fun a(): Int {
        return ads.size
    }

    override fun f(holder: f0_2, position: Int) {
        val adHolder = holder as AdViewHolder
        val adItem = ads[position] as AdsData
        val binding = adHolder.binding
        binding.setAdsData(adItem)
        // Every bind reports the ad as displayed, including rebinds of the same row after
        // scrolling.
        viewModel.onAdDisplayed(adItem)
        if (adItem != null) {
            val logoPath = (adItem.logoUrl ?: "").replace("&padX=5&padY=5", "")
            val region = (preferences as SharedPrefsStore).region
            // With no region no logo is loaded, but the click listener is still set.
            if (region != null) {
                try {
                    val logoUrl = (region.fullDomainName ?: "") + logoPath
                    d_2.a.b("adslogo $logoUrl")
                    ViewUtils.loadImage(binding.ivLogo, binding.root.context, logoUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.root.setOnClickListener(MultiClickListener(listener, position, adItem, 3))
        }
    }

    override fun h(parent: ViewGroup): f0_2 {
        val width = parent.context.getResources().displayMetrics.density

        val li = LayoutInflater.from(parent.context)
        val itemView = AdsBindingBase.inflate(li, parent, false)
        val itemView2 = itemView.root
        val lp = itemView2.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The width is chosen at inflate time. One ad fills the parent and more than one gives
        // 350dp cards, which is 1050 px at density 3.0. Holders created earlier keep their width.
        if (ads.size > 1) {
            lp.width = (350f * width).toInt()
        }
        itemView2.layoutParams = lp
        return AdViewHolder(itemView)
    }
}
