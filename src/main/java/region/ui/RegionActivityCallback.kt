/*
 * Acts as one of two callbacks, chosen by branch. With 0, an Int result of 1 goes back. Any other
 * branch replaces the region adapter's items with the given list, or clears them on null, then
 * refreshes the list.
 */
package region.ui

import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.region.RegionActivity4

class RegionActivityCallback(
    val activity: RegionActivity4,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (branch) {
            0 -> {
                // A non-Int argument makes this cast throw.
                val resultCode = it as Int
                if (resultCode == 1) {
                    activity.onBackPressed()
                }
            }
            else -> {
                val list = it as List<*>?
                val regionAdapter = activity.regionAdapter
                val items = regionAdapter.items
                items.clear()
                if (list != null) {
                    items.addAll(list as Collection<RegionModel?>)
                }
                regionAdapter.notifyDataSetChanged()
            }
        }
    }
}
