package ads.ui

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.zennoto.rentalcars.ui.ad.ShowAdActivity
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import com.kizitonwose.calendar.view.CalendarView
import l1.T_2
import l1.s_2
import u6.ScrollDirection
import u6.ScrollTracker
import B8.d_2

/**
 * One listener serves several targets. kind picks the branch and fixes the type that target is
 * cast to, so a mismatched pair fails with a ClassCastException.
 */
internal class AdScrollListener(
    private val target: Any,
    private val kind: Int,
) : T_2() {
    
    /**
     * Runs on every scroll with the deltas. kind 3 does nothing here and only reacts when
     * scrolling stops.
     */
    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                // kind 0 counts each position in seenAds once, and only when part of its view is
                // on screen.
                val adapter = target as ShowAdActivity
                val tracker = adapter.seenAds
                try {
                    // The !! asserts throw when binding or the container is null. The catch below
                    // takes that and any cast failure, so the whole pass ends without tracking.
                    val totalCount = adapter.binding?.adContainer?.childCount!!
                    for (i in 0 until totalCount) {
                        val view = adapter.binding?.adContainer?.getChildAt(i)!!
                        val position = adapter.binding?.adContainer?.let {
                            val vh = RecyclerView.M(view)
                            // A child with no holder or no bound adapter maps to -1, which is then
                            // tracked like any other position.
                            vh?.r?.J(vh) ?: -1
                        }!!
                        if (!tracker.contains(position)) {
                            val visible = view.getLocalVisibleRect(Rect())
                            if (visible) {
                                adapter.trackAdImpression()
                                tracker.add(position)
                            }
                        }
                    }
                } catch (e: Exception) {
                    d_2.a.c(e)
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
                        val vh = RecyclerView.M(view)
                        val rawPos = vh?.r?.J(vh) ?: -1
                        // only positions that are multiples of five are tracked
                        val adIndex = rawPos / 5
                        // Example: rawPos 10 gives adIndex 2 and is tracked only if itemList holds
                        // at least 3 ads. rawPos 12 fails the % 5 test, and so does -1, since -1 %
                        // 5 is -1.
                        if (rawPos % 5 == 0 && ads.isNotEmpty() && ads.size > adIndex && !tracker.contains(adIndex)) {
                            val visible = view.getLocalVisibleRect(Rect())
                            if (visible) {
                                activity.viewModel.trackImpression()
                                tracker.add(adIndex)
                            }
                        }
                    }
                } catch (e: Exception) {
                    d_2.a.c(e)
                }
            }
            2 -> {
                val indicator = target as s_2
                val vOffset = recyclerView.computeVerticalScrollOffset()
                val hOffset = recyclerView.computeHorizontalScrollOffset()

                val rv = indicator.s
                val vRange = rv.computeVerticalScrollRange()
                val hRange = rv.computeHorizontalScrollRange()
                // An axis counts as scrollable only when its content range exceeds the view size
                // (r or q) and that size is at least a.
                indicator.t = vRange - indicator.r > 0 && indicator.r >= indicator.a
                indicator.u = hRange - indicator.q > 0 && indicator.q >= indicator.a

                val isScrollable = indicator.t || indicator.u
                // When neither axis scrolls, the state drops to 0 and the thumb values are left
                // unchanged.
                if (!isScrollable) {
                    if (indicator.v != 0) {
                        indicator.f(0)
                    }
                    return
                }
                if (indicator.t) {
                    val vH = indicator.r
                    // Example: vH 500, vRange 2000, vOffset 300 gives l = (250 + 300) * 500 / 2000
                    // = 137 and k = min(500, 250000 / 2000) = 125. k uses integer division.
                    indicator.l = ((vH / 2f + vOffset) * vH / vRange).toInt()
                    indicator.k = Math.min(vH, vH * vH / vRange)
                }
                if (indicator.u) {
                    val hW = indicator.q
                    indicator.o = ((hW / 2f + hOffset) * hW / hRange).toInt()
                    indicator.n = Math.min(hW, hW * hW / hRange)
                }
                // Only states 0 and 1 move to 1. Any other state keeps its value.
                if (indicator.v == 0 || indicator.v == 1) {
                    indicator.f(1)
                }
            }
            3 -> { }
            else -> {
                val detector = target as ScrollTracker
                // Forward wins if either delta is positive, even when the other is negative. Both
                // deltas zero means Layout.
                if (dx > 0 || dy > 0) {
                    detector.direction = ScrollDirection.Forward
                } else {
                    if (dx < 0 || dy < 0) {
                        detector.direction = ScrollDirection.Backward
                    } else {
                        detector.direction = ScrollDirection.Layout
                    }
                }
            }
        }
    }

    override fun a(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            3 -> {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once scrolling has settled.
                if (newState == 0) {
                    CalendarView.o0(target as CalendarView).n()
                }
            }
        }
    }
}
