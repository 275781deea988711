/*
 * Checks the currency and country view models' text filters once their lists, read from the
 * assets, reach the main looper. A lower-case abbreviation fragment must match one currency
 * whatever its case, and an upper-case name fragment must match countries in list order. The plain
 * Application config builds the view models without the app's own Application class.
 */
package currency.viewmodel

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import region.ui.RegionViewModel

/** The currency and country screens' lists, read from the assets and narrowed by the typed text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchListsTest {
    @Test
    fun currenciesMatchTheTypedAbbreviationInAnyCase() {
        val viewModel = CurrencyViewModel(RuntimeEnvironment.getApplication())
        // The loaded list is posted to the main looper, so it is run before the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        // With no filter, all 4 currencies are listed.
        assertEquals(4, viewModel.filteredCurrenciesLive.value?.size)
        viewModel.filterCurrencies("eu")
        assertEquals(listOf("EUR"), viewModel.filteredCurrenciesLive.value?.map { it?.abbreviation })
    }

    @Test
    fun countriesMatchPartOfTheirName() {
        val viewModel = RegionViewModel(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.filterCountries("UNITED")
        // Both matches keep their list order, us before gb.
        assertEquals(listOf("us", "gb"), viewModel.filteredList.value?.map { it.countryCode })
    }
}
