/*
 * Dispatches click callbacks from ad lists and flight fields to the screen that owns them,
 * choosing the action by the integer kind fixed at construction. The owner is cast to the activity
 * or fragment that kind expects, so pairing a kind with the wrong owner throws a
 * ClassCastException at the first click. Ad kinds forward the clicked ad. The flight kind looks at
 * the clicked field type and either launches a picker through the fragment's result launcher or
 * removes a flight from the view model's list.
 */
package ads.ui

import android.content.Intent
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.ui.ad.ShowAdActivity
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import app.flightsearch.ui.FlightFragment
import app.flightsearch.ui.FlightType
import offers.OffersFragment

/**
 * Implements a two-argument function so it can be passed wherever a callback taking an item and a
 * second value is expected; only kind 1 reads p2.
 */
class ActionHandler(
    private val owner: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Every kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            2 -> {
                (owner as SearchMainActivity4).onAdClick(p1 as AdsData)
                Unit
            }
            1 -> {
                val type = p1 as FlightType
                val flightModel = p2 as FlightModel
                // Branches on the ordinal of the clicked flight field
                when (type.ordinal) {
                    3, 4 -> {
                        val frag = owner as FlightFragment
                        frag.closeLogged = true
                        val intent = Intent(
                            frag.requireContext(),
                            FlightLocActivity::class.java
                        )
                        // The picker gets the enum constant's name, so renaming a FlightType
                        // constant changes the value it receives.
                        intent.putExtra("from", type.name)
                        intent.putExtra("data", flightModel)
                        intent.putExtra("multi_flight", true)
                        frag.resultLauncher6.launch(intent)
                    }
                    5 -> {
                        val frag = owner as FlightFragment
                        frag.closeLogged = true
                        val intent = Intent(
                            frag.requireContext(),
                            CalendarFlightActivity::class.java
                        )
                        intent.putExtra(
                            "pick_mode",
                            frag.viewModel.tripType.name
                        )
                        intent.putExtra("data", flightModel)
                        frag.resultLauncher6.launch(intent)
                    }
                    9 -> {
                        val frag = owner as FlightFragment
                        val vm = frag.viewModel
                        // Copies the current list, or starts empty when it is null, and assigns
                        // the copy back, so the stored list is never mutated in place. remove
                        // drops only the first equal flight and does nothing if none matches.
                        val list =
                            vm.flights.value?.toMutableList() ?: mutableListOf()
                        list.remove(flightModel)
                        vm.flights.value = list
                        frag.closeLogged = true
                    }
                    else -> Unit
                }
                Unit
            }
            0 -> {
                (owner as ShowAdActivity).trackAdClick(p1 as AdsData)
                Unit
            }
            3 -> {
                (owner as OffersFragment).openAd(p1 as AdsData)
                Unit
            }
            // The other kinds were coroutine-library internals (flow context check, future
            // completion) merged into this class; the app uses none of them.
            else -> Unit
        }
    }
}
