/*
 * Shows and hides the home search's loading label and progress bar. bind must run first to find
 * the two children by id. After that, each start makes them visible and schedules one hide after
 * SHOWN_MS.
 */
package app.ads.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The home search's loading line: a label and a progress bar, found among its children by id.
 * Each start shows them while the deals load, for [SHOWN_MS]; then the deals show (in their pop-up)
 * or Home stays as it is.
 */
class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var label: TextView? = null
    private var progress: View? = null
    /**
     * Views that bind could not find stay null and are skipped, so hiding before bind does
     * nothing.
     */
    private val hide = Runnable {
        label?.visibility = View.GONE
        progress?.visibility = View.GONE
    }

    fun bind(labelId: Int, progressId: Int) {
        label = findViewById(labelId)
        progress = findViewById(progressId)
    }

    fun start() {
        label?.visibility = View.VISIBLE
        progress?.visibility = View.VISIBLE
        // The pending hide is dropped first, so a new start restarts the window. For example,
        // starts at 0 ms and 2000 ms hide the views at 5000 ms.
        removeCallbacks(hide)
        postDelayed(hide, SHOWN_MS)
    }

    companion object {
        const val SHOWN_MS = 3000L
    }
}
