/*
 * Mirrors each thumb move into the two price labels and into the prices model that the filter
 * screen reads.
 */
package listeners

import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.ui.filter.FilterActivity4
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar

/**
 * The filter's price range listener (kind 24): shows the prices at the two thumbs and keeps their
 * indices in the filter's price model.
 */
class PriceRangeListener(
    val activity: FilterActivity4,
    val prices: FilterModel.Prices,
    val kind: Int
) : RangeSeekBar.OnRangeSeekBarChangeListener {
    override fun onProgressChanged(seekBar: RangeSeekBar, progressStart: Int, progressEnd: Int) {
        // A missing value list or an index past its end shows an empty label instead of throwing.
        activity.binding.minPriceText.text = prices.formattedValues?.getOrNull(progressStart) ?: ""
        activity.binding.maxPriceText.text = prices.formattedValues?.getOrNull(progressEnd) ?: ""
        // The stored values are thumb indices, not prices; the price text is looked up from
        // formattedValues.
        prices.selectedVal = progressStart
        prices.selectedValMax = progressEnd
    }
}
