/*
 * Handles taps on a filter option row for FilterActivity4. Kind 0 marks the filter as changed and
 * opens SuppliersActivity4 through the activity's result launcher, passing the current filterData
 * and the tapped item. Any other kind clears the filter group whose localized title equals the
 * item.
 */
package app.filter

import android.content.Intent
import android.view.View
import app.ads.click.SearchOptionsAdapter
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.filter.FilterActivity4
import com.zennoto.rentalcars.ui.suppliers.SuppliersActivity4

class OptionClickListener(
    private val adapter: SearchOptionsAdapter,
    private val item: String,
    private val kind: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        // The adapter's source must be a FilterActivity4; any other source makes this cast throw.
        val activity = (adapter.source as FilterActivity4)
        when (kind) {
            0 -> {
                activity.filterChanged = true
                val activityIntent = Intent(activity, SuppliersActivity4::class.java)
                activityIntent.putExtra("filterData", activity.filterData)
                activityIntent.putExtra("item", item)
                activity.activityResultLauncher.launch(activityIntent)
            }
            else -> {
                // Matching uses the current localized strings, so an item whose text equals none
                // of these titles does nothing.
                if (item == activity.getString(R.string.vehicle_type)) {
                    activity.clearCarClass()
                } else if (item == activity.getString(R.string.pick_up_locations)) {
                    activity.clearPickupLocations()
                } else if (item == activity.getString(R.string.agencies)) {
                    activity.clearAgency()
                } else if (item == activity.getString(R.string.features)) {
                    activity.clearFeatures()
                } else if (item == activity.getString(R.string.sites)) {
                    activity.clearSites()
                }
            }
        }
    }

}
