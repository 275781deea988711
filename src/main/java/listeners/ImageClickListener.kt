/*
 * Routes the about screen's back arrow through the activity's normal back handling.
 */
package listeners

import android.view.View
import com.zennoto.rentalcars.ui.about.AboutActivity4

/**
 * The about screen's back arrow (kind 0): leaves the screen as back does.
 */
class ImageClickListener(val activity: AboutActivity4, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
