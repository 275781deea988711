/*
 * Handles taps on tabs, filter options and ads. The behaviour is picked by kind, and target and
 * payload are cast to the types that kind expects; any kind other than 1 or 2, including the 0
 * used for ads, forwards to an ActionHandler.
 */
package ads.ui

import android.view.View
import app.carsearch.TabAdapter
import app.filter.FilterInterface
import app.filter.OptionListAdapter
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.KeyTabModel
import com.zennoto.rentalcars.dataprovider.OptionModel

class MultiClickListener(
    val target: Any?,
    val position: Int,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Tab clicks always use kind 2.
     */
    constructor(adapter: TabAdapter, position: Int, model: KeyTabModel?) :
        this(adapter, position, model, 2)

    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val adapter = target as TabAdapter
                // Tapping the tab that is already selected does nothing, so the activity is not
                // notified again.
                if (adapter.selectedIndex != position) {
                    adapter.selectedIndex = position
                    adapter.searchActivity.updatePosArray(payload as KeyTabModel?)
                    adapter.notifyDataSetChanged()
                }
            }

            1 -> {
                val model = target as OptionModel
                // Toggles the selection, treating null as unselected, then reports the whole
                // option list and title to the filter callback.
                model.selected = model.selected != true
                val adapter = payload as OptionListAdapter
                adapter.optionList.set(position, model)
                adapter.notifyDataSetChanged()
                (adapter.filterInterface as FilterInterface).onFilterSelected(adapter.optionList, adapter.title)

            }

            else -> (target as ActionHandler).invoke(payload as AdsData?, position)
        }
    }
}
