/*
 * Forwards a result row's action button click to the results screen. Each click builds a new
 * SearchMainCallback of kind 0 and invokes it with this listener's action code.
 */
package actions

import android.view.View
import app.carsearch.SearchMainCallback
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4

/** A row's action button: hands its action code to the results screen's action handler (SearchMainCallback kind 0). */
class ActionClickListener(val activity: SearchMainActivity4, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A new callback is made on every click, so nothing carries over from one click to the
        // next.
        SearchMainCallback(activity, 0).invoke(action)
    }
}
