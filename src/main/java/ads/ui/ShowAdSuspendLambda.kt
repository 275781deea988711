/*
 * Runs the ad screen's startup. It shows the notification's title and message, waits three
 * seconds, then either opens the notification's redirect link or tracks the notified ad, renewing
 * the session first when it has expired.
 */
package ads.ui

import com.zennoto.rentalcars.dataprovider.NotificationType
import com.zennoto.rentalcars.ui.ad.ShowAdActivity
import app.ui.AppUtils
import kotlinx.coroutines.delay

class ShowAdSuspendLambda(private val activity: ShowAdActivity) {

    suspend operator fun invoke() {
        val localAd = activity.notificationData?.ad
        activity.viewModel.headline.set(activity.notificationData?.title ?: "")
        activity.viewModel.description.set(activity.notificationData?.message ?: "")
        // Suspends without blocking the thread. notificationData is read again afterwards, while
        // localAd keeps the value from before the wait.
        delay(3000)

        val notificationData = activity.notificationData
        if (notificationData?.type == NotificationType.AUTORENTALS_AD) {
            activity.openInChrome(notificationData.redirectUrl)
        } else {
            val sessionIdAds =
                activity.preferences.getSessionIdAds()?.sidCreatedTime
                    ?: 0L
            val isPrefExpired = AppUtils.isPreferenceExpired(sessionIdAds, activity.preferences)
            if (isPrefExpired) {
                val modeFlag = activity.notificationData?.tabPos ?: 0
                activity.viewModel.modeFlag.set(modeFlag)
                activity.viewModel.launchSessionFlow()
            } else {
                activity.trackAdImpression()
                activity.viewModel.sendImpression(localAd)
                activity.trackAdClick(localAd)
            }
        }
    }
}
