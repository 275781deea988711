/*
 * Reacts to values pushed into the activity. Kind 0 treats the value as an Int, and only 1
 * triggers back navigation. Any other kind replaces the adapter's items with the received currency
 * list and redraws it.
 */
package currency.viewmodel

import com.zennoto.rentalcars.dataprovider.CurrencyModel
import com.zennoto.rentalcars.ui.currency.CurrencyActivity4

internal class CurrencyActivityCallback(
    target: CurrencyActivity4,
    callbackId: Int,
) : (Any?) -> Unit {
    private val activity = target
    private val kind: Int = callbackId
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val p1 = p0 as Int
                when (p1) {
                    1 -> activity.onBackPressed()
                }

            }
            else -> {
                val p1 = p0 as List<CurrencyModel?>?
                activity.currencyAdapter.let {
                    it.items.let { arrayList ->
                        arrayList.clear()
                        p1?.let { list ->
                            arrayList.addAll(list)
                        }
                    }
                    it.notifyDataSetChanged()
                }
            }
        }

    }
}
