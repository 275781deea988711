/*
 * Updates MainViewModel's ad state. Fetched ads reset the ad retry count and are published to the
 * ads list. An error, an empty list or a lost ad session sets externalAd, so the partner pop-up
 * shows in place of the app's own ads.
 */
package app.ads.search

import app.store.SharedPrefsStore

/** Ad kinds as the ad list names them: the app's own inline ads come before network ads. */
const val KIND_VALUE = "inline"
const val NETWORK_VALUE = "network"

/** Shows the fetched ads on the home screen (HomeActionHandler kind 1 picks one for the pop-up). */
object AdDisplayHelper {
    fun applyAds(viewModel: MainViewModel, ads: List<com.zennoto.rentalcars.dataprovider.AdsData>) {
        // The count is cleared on success, so later failures count their retries from zero.
        viewModel.adsRetryCount = 0
        // The retry count is reset before the list is published, so anything observing the list
        // sees it after the reset.
        viewModel._ads.value = ads
    }

    /** No ad could be fetched: the partner pop-up is shown instead. */
    fun notifyAdsError(viewModel: MainViewModel) {
        viewModel.externalAd.value = true
    }
}

object AdRetryHelper {
    /** An empty list is not retried: the partner pop-up is shown instead. */
    fun handleEmptyAds(viewModel: MainViewModel) {
        // Empty results go straight to the partner pop-up, and the ads retry count is left as it
        // is.
        viewModel.externalAd.value = true
    }
}

object AdsStateCleaner {
    /**
     * The ads session could not be had: its retries start over and, where pop-up ads are on
     * (HAS_POP_ADS, as for the ads fetch), the partner pop-up stands in.
     */
    fun clearAdSession(viewModel: MainViewModel) {
        viewModel.sessionRetryCount = 0
        // A missing key and a null value both read as "true", so pop-ups stay on unless some other
        // string such as "false" is stored.
        val hasPopAds = (viewModel.preferences as SharedPrefsStore).prefs.getString("HAS_POP_ADS", "true") ?: "true"
        if (hasPopAds == "true") viewModel.externalAd.value = true
    }

    /** The ad retries ran out: they start over on the next search. */
    fun clearAdsState(viewModel: MainViewModel) {
        // Only the ads retry count is cleared here; externalAd is left unchanged.
        viewModel.adsRetryCount = 0
    }
}
