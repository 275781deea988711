/*
 * Lists ads in a RecyclerView fed by the view model's adsResult. Each new result replaces the
 * whole list and switches the empty text on or off. Every resume starts a new ad search, whose
 * result arrives through that observer. A tap on an ad (openAd) reports a session start in the
 * view model's scope, then opens the ad's deep link under the region's domain in a custom tab.
 */
package offers

import ads.ui.ActionHandler
import ads.ui.AdsAdapter
import ads.ui.AdsViewModel
import ads.ui.StartSessionCoroutine
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentOfferBinding
import app.ui.BaseFragment
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import kotlinx.coroutines.launch

/**
 * The offers page (bottom-nav item 1, shown when offers_ads is on): the app's ads for the stored
 * region and pick-up place, with the ad view model and list of the ad screen; the empty text while
 * there are none.
 */
class OffersFragment : BaseFragment() {
    lateinit var binding: FragmentOfferBinding
    val viewModel: AdsViewModel by viewModels()
    /**
     * Built lazily on first use, once the view model exists; the ActionHandler gets this fragment
     * and kind 3.
     */
    private val adapter by lazy { AdsAdapter(viewModel, viewModel.preferences, ActionHandler(this, 3)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.root.findViewById<RecyclerView>(R.id.offers_list).adapter = adapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.adsResult.observe(viewLifecycleOwner) { ads ->
            adapter.ads.clear()
            // A null result is shown as an empty list.
            adapter.ads.addAll(ads.orEmpty())
            adapter.notifyDataSetChanged()
            // The empty text shows only when the replaced list holds no ads.
            binding.root.findViewById<View>(R.id.offers_empty).visibility = if (adapter.ads.isEmpty()) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    /** The ads are asked for each time the page shows, for the pick-up place stored then. */
    override fun onResume() {
        super.onResume()
        AdsViewModel.startAdSearch(viewModel)
    }

    /** A tap on an ad: the user's session for the click starts, and the ad's page opens, as on the ad screen. */
    fun openAd(ad: AdsData) {
        val prefs = viewModel.preferences
        // Without a stored region, the session reports "us".
        val countryCode = prefs.getRegion()?.countryCode ?: "us"
        val body = StartSessionBody(user_id = prefs.getUserId(), type = "ads", tag = ad.site, route = prefs.getOrganic(), vertical = "car",
            country_code = countryCode, gclid = prefs.getGclid(), attribution = prefs.getAttribution())
        // The session start runs in the view model's scope and is not awaited; the page opens
        // whether or not it succeeds.
        viewModel.scope.launch { StartSessionCoroutine(body, viewModel).run() }
        val baseUrl = (prefs.getRegion()?.fullDomainName ?: "http://www.kayak.com/").replace("http://", "https://")
        val tab = CustomTabsIntent.Builder().build()
        try {
            // The tab is pinned to the browser package named here; if the launch throws, the error
            // is printed and nothing opens.
            tab.intent.setPackage("com.android.chrome")
            tab.launchUrl(requireContext(), Uri.parse(baseUrl + ad.deepLink))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
