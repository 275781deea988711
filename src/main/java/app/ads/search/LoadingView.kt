package app.ads.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The home search's loading line: a label and a progress bar, found among its children by id.
 */
class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var label: TextView? = null
    private var progress: View? = null

    fun bind(labelId: Int, progressId: Int) {
        label = findViewById(labelId)
        progress = findViewById(progressId)
    }

    fun start() {
        label?.visibility = View.VISIBLE
        progress?.visibility = View.VISIBLE
    }
}
