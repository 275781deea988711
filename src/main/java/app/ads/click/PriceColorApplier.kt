/*
 * Colours the first option text with the primary colour and the second with the secondary text
 * colour, resolving both from resources through the activity context.
 */
package app.ads.click

import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4
import androidx.core.content.ContextCompat
import listener.UiCallback

class PriceColorApplier(val activity: CarDetailActivity4) : UiCallback {

    fun applyHighlightColors() {
        with(activity.binding) {
            val clrPrimary = ContextCompat.getColor(activity, R.color.primary_color)
            firstOptionText.setTextColor(clrPrimary)
            val clrTextSecondaryColor = ContextCompat.getColor(activity, R.color.textSecondaryColor)
            secondOptionText.setTextColor(clrTextSecondaryColor)
        }
    }
}
