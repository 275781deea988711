/*
 * Shows ads in a RecyclerView by binding each entry to an inflated ad layout. It loads the
 * advertiser logo from the stored region's domain and routes taps through a MultiClickListener to
 * the ActionHandler.
 */
package ads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AdsBindingBase
import app.store.Preferences
import com.zennoto.rentalcars.dataprovider.AdsData
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import timber.log.Timber

class AdsAdapter(
    val viewModel: AdsViewModel,
    val preferences: Preferences,
    val listener: ActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled and cleared directly by callers, who must call notifyDataSetChanged afterwards;
     * entries may be null.
     */
    val ads = ArrayList<AdsData?>()
    override fun getItemCount(): Int = ads.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adHolder = holder as AdViewHolder
        val ad = ads[position]
        val binding = adHolder.binding
        binding.setAdsData(ad)
        // Reported on every bind, so scrolling back to an ad reports it again; null entries are
        // passed as well.
        viewModel.sendImpression(ad)
        if (ad != null) {
            // The padding parameters are removed from the path before it is appended to the
            // region's domain; when no region is stored, no logo is loaded.
            val logoPath = (ad.logoUrl ?: "").replace("&padX=5&padY=5", "")
            val region = preferences.getRegion()
            if (region != null) {
                try {
                    val logoUrl = (region.fullDomainName ?: "") + logoPath
                    Timber.d("adslogo $logoUrl")
                    AppUtils.loadImage(binding.ivLogo, binding.root.context, logoUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Kind 0 makes the listener forward (ad, position) to ActionHandler.invoke; null ads
            // get no click listener.
            binding.adContainer.setOnClickListener(MultiClickListener(listener, position, ad, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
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
