/*
 * Routes values observed on the search screen into UI updates, chosen by kind. Kind 0 maps an
 * action code to going back, opening the filter screen, sharing the search, or showing the
 * progress overlay before a delayed launch. Kinds 1, 4, 5, 6 and any other kind take a list out of
 * a ConsumableValue, do nothing when it is null, and otherwise replace the contents of the car,
 * key-tab or lazily held adapter before notifying it. Kinds 2 and 3 take a Boolean that hides the
 * loader or starts and stops the shimmer.
 */
package app.carsearch

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.launch.DelayedLaunchRunnable
import app.ui.ConsumableValue
import app.ui.HideOnAnimationEndListener
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.dataprovider.KeyTabModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.filter.FilterActivity4
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchMainCallback(
    val activity: SearchMainActivity4,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The casts to Int and Boolean throw when p1 has another type or is null, while the list casts
     * check only the outer type, not the elements.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as Int
                // Codes other than 1, 3, 4 and 7 are ignored.
                when (it) {
                    1 -> activity.onBackPressed()
                    3 -> {
                        activity.navigatedAway = true
                        val intent = Intent(activity, FilterActivity4::class.java)
                        // The filter screen gets the current filterModel under "filterData", and
                        // its result comes back through activityResultLauncher.
                        intent.putExtra("filterData", activity.viewModel.filterModel)
                        activity.activityResultLauncher.launch(intent)
                    }
                    4 -> {
                        // Sharing needs a sid; without one, a short toast shows the share_error
                        // string instead.
                        if (activity.viewModel.sidValue != null) {
                            val sid = activity.viewModel.sidValue!!
                            activity.navigatedAway = true
                            val model: RegionModel? = activity.prefs.getRegion()
                            val fullDomainName = model?.fullDomainName ?: ""
                            // The shared text is the region's fullDomainName directly followed by
                            // the sid; with no stored region the prefix is empty and only the sid
                            // is sent.
                            val buildShareText = fullDomainName + sid
                            val shareIntent = Intent().apply {
                                action = "android.intent.action.SEND"
                                putExtra("android.intent.extra.TEXT", buildShareText)
                                type = "text/plain"
                            }
                            activity.startActivity(Intent.createChooser(shareIntent, null as String?))
                        } else {
                            val shareError = activity.getString(R.string.share_error)
                            Toast.makeText(activity, shareError, Toast.LENGTH_SHORT).show()
                        }
                    }
                    7 -> {
                        activity.binding.progressOverlay.visibility = View.VISIBLE
                        // The overlay shows at once, and DelayedLaunchRunnable with kind 14 runs
                        // on the main looper 1000 ms later.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedLaunchRunnable(activity, 14), 1000)
                    }
                }
            }
            1 -> {
                val it = p1 as ConsumableValue<Any?>
                val data = it.take() as List<CarModel>?
                if (data != null) {
                    val adapter = activity.carAdapter
                    val filters = activity.viewModel.filterModel
                    // Clearing and then adding replaces the whole list, and the new filters are
                    // set before notifyDataSetChanged so the adapter binds them together with the
                    // new cars.
                    adapter.cars.clear()
                    adapter.filters = filters
                    adapter.cars.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
            2 -> {
                val it = p1 as Boolean
                // Only false acts; true leaves the loader as it is.
                if (!it) {
                    val view = activity.binding.clLoader
                    if (view.visibility == View.VISIBLE) {
                        // The slide-out runs only if the loader is visible, after a 200 ms pause
                        // in the activity's lifecycle scope, which drops the pending slide if the
                        // activity is destroyed first.
                        activity.lifecycleScope.launch {
                            delay(200L)
                            // Animate the loader out; the listener hides it when the animation ends
                            val animation = AnimationUtils.loadAnimation(
                                view.context,
                                R.anim.slide_down
                            )
                            view.startAnimation(animation)
                            animation.setAnimationListener(
                                HideOnAnimationEndListener(
                                    view
                                )
                            )
                        }
                    }
                }
            }
            3 -> {
                val it = p1 as Boolean
                // start or stop the shimmer; each call does nothing when already in that state
                if (it) {
                    activity.binding.shimmerLayout.startShimmer()
                } else {
                    activity.binding.shimmerLayout.stopShimmer()
                }
            }
            4 -> {
                val it = p1 as ConsumableValue<Any?>
                val keyTabs = it.take() as List<KeyTabModel>?
                if (keyTabs != null) {
                    val adapter = activity.keyTabAdapter
                    // Selection resets to the first tab, and that tab's positions are loaded
                    // through updatePosArray; an empty tab list skips that step.
                    adapter.selectedIndex = 0
                    adapter.tabs.clear()
                    adapter.tabs.addAll(keyTabs)
                    adapter.notifyDataSetChanged()
                    if (keyTabs.isNotEmpty()) {
                        activity.updatePosArray(keyTabs[0])
                    }
                }
            }
            5 -> {
                val it = p1 as ConsumableValue<Any?>
                val adList = it.take() as List<Int>?
                if (adList != null) {
                    val adapter = activity.carAdapter
                    // The new positions replace the old ones, and the list scrolls back to the top
                    // so the view starts at the first item.
                    adapter.arrayPositions.clear()
                    adapter.arrayPositions.addAll(adList)
                    adapter.notifyDataSetChanged()
                    activity.binding.recyclerView.scrollToPosition(0)
                }
            }
            6 -> {
                val it = p1 as ConsumableValue<Any?>
                val newItems = it.take() as List<Any?>?
                if (newItems != null) {
                    // itemList keeps every batch received, while the adapter's ads below hold only
                    // the latest batch.
                    activity.itemList.addAll(newItems)
                    // uniqueKeys works as a marker: the impression is tracked the first time
                    // itemList holds anything, and the added 0 stops later batches from tracking
                    // again while it stays in the set.
                    if (activity.uniqueKeys.size == 0 && activity.itemList.isNotEmpty()) {
                        activity.viewModel.trackNativeAdImpression()
                        activity.uniqueKeys.add(0)
                    }
                    val adapter = activity.carAdapter
                    adapter.ads.clear()
                    adapter.ads.addAll(newItems)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val it = p1 as ConsumableValue<Any?>
                val nativeAdData = it.take() as List<AdsData>?
                if (nativeAdData != null) {
                    // The native ad data replaces the ads of the adapter held in lazyAdapter.
                    val adapter = activity.lazyAdapter.value
                    adapter.ads.clear()
                    adapter.ads.addAll(nativeAdData)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
