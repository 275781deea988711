/*
 * Handles taps on a supplier filter screen, with each listener fixed to one action code when it is
 * built. The select and deselect actions set the selected flag on every OptionModel in both of the
 * activity's adapters, then redraw them. The apply action copies the adapters' option lists into
 * the activity's filter, picking fields by the screen title, then returns that filter to the
 * caller and leaves. State is shared only through the activity's adapters, filter, itemTitle and
 * backPressed fields.
 */
package app.ui.suppliers

import android.content.Intent
import android.view.View
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.OptionModel
import com.zennoto.rentalcars.ui.suppliers.SuppliersActivity4

// action: 0 = back, 1 = select all, 2 = deselect all, anything else = apply selection and return it
class SupplierClickListener(val activity: SuppliersActivity4,val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0-> {
            activity.onBackPressed()
            }

            1-> {
                // Each element is cast to OptionModel, so any other element type throws
                // ClassCastException.
                for (supplier in activity.suplierAdapter.optionList) {
                    (supplier as OptionModel).selected = true
                }
                // Redraws every row so the checkboxes show the new flags.
                activity.suplierAdapter.notifyDataSetChanged()
                for (secondarySuppliers in activity.suplierAdapter2.optionList) {
                    (secondarySuppliers as OptionModel).selected = true
                }
                activity.suplierAdapter2.notifyDataSetChanged()
            }
            2-> {
                for (supplier in activity.suplierAdapter.optionList) {
                    (supplier as OptionModel).selected = false
                }
                activity.suplierAdapter.notifyDataSetChanged()
                for (secondarySuppliers in activity.suplierAdapter2.optionList) {
                    (secondarySuppliers as OptionModel).selected = false
                }
                activity.suplierAdapter2.notifyDataSetChanged()
            }
            else-> {
                activity.backPressed = true

                val returnIntent = Intent()
                // The title is matched against string resources. If none matches, no filter field
                // changes, but the result is still sent. Only pick-up locations reads the second
                // adapter, which holds the airport locations.
                when (activity.itemTitle) {
                    activity.getString(R.string.vehicle_type) -> {
                        // When filter is null, these assignments are skipped and filterData is
                        // sent as null.
                        activity.filter?.carClass = activity.suplierAdapter.optionList
                    }
                    activity.getString(R.string.pick_up_locations) -> {
                        activity.filter?.pickUpNonAirportLocation = activity.suplierAdapter.optionList
                        activity.filter?.pickUpAirportLocation = activity.suplierAdapter2.optionList
                    }
                    activity.getString(R.string.agencies) -> {
                        activity.filter?.agency = activity.suplierAdapter.optionList
                    }
                    activity.getString(R.string.features) -> {
                        activity.filter?.features = activity.suplierAdapter.optionList
                    }
                    activity.getString(R.string.sites) -> {
                        activity.filter?.sites = activity.suplierAdapter.optionList
                    }
                }

                returnIntent.putExtra("item", activity.itemTitle)
                returnIntent.putExtra("filterData", activity.filter)

                // The result is set before onBackPressed, which closes the screen, so it is
                // already in place when the screen finishes.
                activity.setResult(100, returnIntent)
                activity.onBackPressed()

            }
        }
    }
}
