/*
 * Forwards a destination row tap to the adapter's clickHandler, passing the destination captured
 * when this handler was built. The tapped view itself is ignored.
 */
package app.ui.handlers

import android.view.View
import app.hotels.DestinationAdapter
import com.zennoto.rentalcars.dataprovider.DestinationModel

/** A tap on a hotel destination row (kind 5): hands the destination to the adapter's click handler. */
class DestinationClickHandler(private val adapter: DestinationAdapter, private val destination: DestinationModel, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.clickHandler.invoke(destination)
    }
}
