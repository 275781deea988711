/*
 * Shows a list of ads. Each row gets its ad data, its logo and a click handler. The row width
 * depends on how many ads are loaded at the moment a holder is created.
 */
package app.carsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import ads.ui.ActionHandler
import ads.ui.MultiClickListener
import app.databinding.AdsBindingBase
import app.store.Preferences
import app.ui.ViewUtils
import com.zennoto.rentalcars.dataprovider.AdsData
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class AdsAdapter(
    val preferences: Preferences,
    val viewModel: SearchViewModel,
    val listener: ActionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries are cast to AdsData when bound, so only AdsData items belong here.
     */
    val ads = ArrayList<Any?>()

    override fun getItemCount(): Int {
        return ads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adHolder = holder as AdViewHolder
        val adItem = ads[position] as AdsData
        val binding = adHolder.binding
        binding.setAdsData(adItem)
        // An impression is reported on every bind, so a row that scrolls back into view is
        // reported again.
        viewModel.trackImpression(adItem)
        if (adItem != null) {
            // The padding query parameters are stripped before the path is appended to the
            // region's domain. With no region, no logo is loaded.
            val logoPath = (adItem.logoUrl ?: "").replace("&padX=5&padY=5", "")
            val region = preferences.region
            if (region != null) {
                try {
                    val logoUrl = (region.fullDomainName ?: "") + logoPath
                    Timber.d("adslogo $logoUrl")
                    ViewUtils.loadImage(binding.ivLogo, binding.root.context, logoUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.root.setOnClickListener(MultiClickListener(listener, position, adItem, 3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val width = parent.context.getResources().displayMetrics.density

        val li = LayoutInflater.from(parent.context)
        val itemView = AdsBindingBase.inflate(li, parent, false)
        val itemView2 = itemView.root
        val lp = itemView2.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // With more than one ad, rows get a fixed width of 350 dp converted to pixels, e.g.
        // density 2.0 gives 700 px. A single ad fills the parent, and a holder keeps the width
        // chosen when it was created.
        if (ads.size > 1) {
            lp.width = (350f * width).toInt()
        }
        itemView2.layoutParams = lp
        return AdViewHolder(itemView)
    }
}
