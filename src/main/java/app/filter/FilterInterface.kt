/*
 * Passes the whole list rather than only the toggled row, so receivers read every row's state.
 */
package app.filter

import com.zennoto.rentalcars.dataprovider.OptionModel

/**
 * Told when a row of an option list is toggled: the adapter's whole list and its title tag.
 */
interface FilterInterface {
    fun onFilterSelected(list: ArrayList<OptionModel>, title: String)
}
