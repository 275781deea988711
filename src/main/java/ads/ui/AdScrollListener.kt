/*
 * Counts ad impressions as a RecyclerView scrolls, for one of two screens picked by kind. Each
 * scroll walks the child views currently attached and maps each one to its adapter position. For a
 * position not yet in that screen's tracker set, it reports an impression once the view has any
 * locally visible area, then records the position so later scrolls skip it. The target must be the
 * activity type that matches kind, since it is cast without a check.
 */
package ads.ui

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.zennoto.rentalcars.ui.ad.ShowAdActivity
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import timber.log.Timber

internal class AdScrollListener(
    private val target: Any,
    private val kind: Int,
) : RecyclerView.OnScrollListener() {
    
    /**
     * Runs on every scroll with the deltas.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val adapter = target as ShowAdActivity
                val tracker = adapter.seenAds
                try {
                    // The !! throws when binding or its recycler view is null; the catch below
                    // logs it and this scroll reports nothing.
                    val totalCount = adapter.binding?.recyclerView?.childCount!!
                    for (i in 0 until totalCount) {
                        val view = adapter.binding?.recyclerView?.getChildAt(i)!!
                        val position = adapter.binding?.recyclerView?.let {
                            it.getChildAdapterPosition(view)
                        }!!
                        if (!tracker.contains(position)) {
                            // getLocalVisibleRect is true when any part of the view is on screen,
                            // so even a sliver counts as seen.
                            val visible = view.getLocalVisibleRect(Rect())
                            if (visible) {
                                adapter.trackAdImpression()
                                tracker.add(position)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            1 -> {
                val activity = target as SearchMainActivity4
                val tracker = activity.uniqueKeys
                val ads = activity.itemList
                try {
                    val totalCount = activity.binding.recyclerView.childCount
                    for (i in 0 until totalCount) {
                        val view = activity.binding.recyclerView.getChildAt(i)!!
                        val rawPos = activity.binding.recyclerView.getChildAdapterPosition(view)
                        // only positions that are multiples of five are tracked
                        val adIndex = rawPos / 5
                        // The size check keeps the index inside the ad list: with 3 ads, row 15
                        // (index 3) is ignored.
                        if (rawPos % 5 == 0 && ads.isNotEmpty() && ads.size > adIndex && !tracker.contains(adIndex)) {
                            val visible = view.getLocalVisibleRect(Rect())
                            if (visible) {
                                activity.viewModel.trackNativeAdImpression()
                                tracker.add(adIndex)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            // Kinds 2 and up were library internals (fast scroller, calendar month scroll,
            // scroll direction) merged into this class; the app uses none of them.
            else -> { }
        }
    }
}
