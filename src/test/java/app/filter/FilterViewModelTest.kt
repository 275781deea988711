/*
 * Hands a FilterModel to FilterViewModel and checks what setting it derives, then passes four
 * class options and checks the class summary. Passenger counts [2, 4, 5] with 4 chosen give
 * selectedPassengers 4. Bag counts [1, 2] with none chosen give 1 as the selection, with first bag
 * true and last bag false.
 */
package app.filter

import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.OptionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilterViewModelTest {
    private fun option(value: String, selected: Boolean) =
        OptionModel(value, 1, selected, null, null, value, false, false, null, null, null, null)

    @Test
    fun handedFilterSetsCountsAndChosenClassesShowInTheSummary() {
        val vm = FilterViewModel(RuntimeEnvironment.getApplication())
        val counts = FilterModel.Counts(listOf(2, 4, 5), 4, null)
        vm.filterModel = FilterModel(null, null, null, null, null, null, null,
            FilterModel.Prices(null, null, null, null, "$40"), counts, FilterModel.Counts(listOf(1, 2), null, null))
        assertEquals(4, vm.selectedPassengers.value)
        assertEquals(1, vm.selectedBags.value)
        assertEquals(true to false, vm.isFirstBag.value to vm.isLastBag.value)
        // Only the fifth Prices argument is set, and it appears in the price summary.
        assertEquals("Average price \$40", vm.priceSummaryText.value)

        vm.updateClassFilterState(listOf(option("mini", true), option("suv", false), option("van", true), option("bus", true)))
        assertEquals("Class (2)", vm.classSummaryText.value)
        assertEquals(true, vm.classObservableAnySelected.value)
    }
}
