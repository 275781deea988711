/*
 * Carries out the flight screen's user actions, with kind choosing the role: kind 0 pushes a list
 * of legs into the adapter, kind 1 acts on a clicked TripType, and every other kind shows a toast.
 * For kind 1 the argument is mapped through TripTypeMapping.switchMap. The mapped value launches a
 * picker activity through one of the fragment's result launchers, appends a multi-city leg, or
 * validates the legs and opens a search deeplink. The search path uses a second instance with kind
 * 2 as its error callback, so each validation failure becomes a toast. On success it opens the
 * URL, logs events and starts a session in a coroutine.
 */
package app.flightsearch.ui

import android.content.Intent
import android.widget.Toast
import androidx.core.os.bundleOf
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity
import com.zennoto.rentalcars.ui.flight.passengers.PassengerActivity
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.facebook.appevents.AppEventsLogger
import flight.itinerary.FlightAdapter
import kotlinx.coroutines.launch
import logging.AppLogger
import app.ui.AppUtils

/**
 * The argument's type depends on kind: a List<FlightModel> for kind 0, a TripType or null for kind
 * 1, and an Int string resource id for every other kind.
 */
class FlightSearchActionHandler(val fragment: FlightFragment, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(argument: Any?): Unit {
        when (kind) {
            0 -> {
                // Unchecked cast. enabled is true only when two or more legs are shown, so a list
                // with one leg disables it.
                val itinerary = argument as List<FlightModel>
                val adapter = fragment.adapter
                adapter.enabled = itinerary.size > 1
                adapter.submitList(itinerary)
                Unit
            }
            1 -> {
                // A null argument maps to -1 and matches no branch, so nothing happens; mapped
                // value 4 and anything not listed are ignored as well.
                when (if (null == argument) -1 else TripTypeMapping.switchMap[(argument as TripType).ordinal]) {
                    1 -> {
                        // Each branch that opens another screen sets closeLogged before launching
                        // it, as kind 2 of ActivityResultHandler also does.
                        fragment.closeLogged = true
                        fragment.resultLauncher1.launch(
                            Intent(fragment.requireActivity(), FlightLocActivity::class.java).putExtra(
                                "from", "DEPARTURE"
                            )
                        )
                    }

                    2 -> {
                        fragment.closeLogged = true
                        fragment.resultLauncher2.launch(
                            Intent(fragment.requireActivity(), FlightLocActivity::class.java).putExtra(
                                "from", "ARRIVAL"
                            )
                        )
                    }

                    3 -> {
                        fragment.closeLogged = true
                        // The pick_mode extra carries the current trip type's name, which the
                        // result handler reads back with TripType.valueOf.
                        fragment.resultLauncher3.launch(
                            Intent(
                                fragment.requireActivity(), CalendarFlightActivity::class.java
                            ).putExtra("pick_mode", fragment.viewModel.tripType.name)
                        )
                    }

                    5 -> {
                        fragment.closeLogged = true
                        fragment.resultLauncher5.launch(
                            Intent(
                                fragment.requireActivity(), PassengerActivity::class.java
                            )
                        )
                    }

                    6 -> {
                        // Copies the current legs into a new list, which is then assigned back to
                        // flights.
                        val data: MutableList<FlightModel> =
                            fragment.viewModel.flights.value?.toMutableList() ?: arrayListOf()
                        // At most six legs are allowed: with six already present the click does
                        // nothing.
                        if (data.size < 6) {
                            // The new leg departs from the previous leg's arrival, starts one day
                            // after that leg's start and ends a day later. For example, a last leg
                            // starting on the 10th gives a new leg from the 11th to the 12th. With
                            // no legs, the new leg has no departure, arrival or date.
                            val lastLoc = data.lastOrNull()
                            val start = lastLoc?.date?.start?.plusDays(1L)
                            val end = start?.plusDays(1L)
                            data.add(
                                FlightModel(
                                    departure = lastLoc?.arrival,
                                    arrival = null,
                                    date = start?.let { SelectedFlightDateModel(start, end) }
                                )
                            )
                            fragment.viewModel.flights.value = data
                        }
                    }

                    7 -> {
                        fragment.closeLogged = true
                        val flightViewModel = fragment.viewModel
                        // An instance with kind 2 falls into the toast branch, so each invoke
                        // shows the string for the resource id it is given.
                        val errorCallback = FlightSearchActionHandler(fragment, 2)
                        val data: MutableList<FlightModel> =
                            (flightViewModel.flights.value)?.toMutableList() ?: arrayListOf()
                        val tripType = flightViewModel.tripType
                        // For any trip type other than multi-city, the stored list is discarded
                        // and only the single leg from preferences is checked and searched.
                        if (tripType != TripType.MULTI_CITY) {
                            data.clear()
                            data.add(flightViewModel.preferences.flightData)
                        }
                        val searchUrl = if (data.isEmpty()) {
                            // The number goes to the toast branch as a string resource id, and
                            // searchUrl becomes null.
                            errorCallback.invoke(2131951830);null
                        } else {
                            var allCorrect = true
                            for (it in data) {
                                // Every leg is checked, so one click can show several toasts: one
                                // per failing field per leg. allCorrect stays false if any leg
                                // fails.
                                if ((it.departure == null) || (it.arrival == null) || (it.date == null) || it.departure?.apicode == it.arrival?.apicode) {
                                    allCorrect = false
                                    if (it.departure == null) {
                                        errorCallback.invoke(R.string.from)
                                    }
                                    if (it.arrival == null) {
                                        errorCallback.invoke(R.string.to)
                                    }
                                    if (it.departure?.apicode == it.arrival?.apicode) {
                                        errorCallback.invoke(R.string.from_to_city_same)
                                    }
                                    if (it.date == null) {
                                        errorCallback.invoke(R.string.select_departure_date)
                                    }
                                }
                            }
                            if (allCorrect) {
                                val model = flightViewModel.preferences
                                val traveller = model.travellerDetails
                                // Builds the passenger suffix: "-11" for each child followed by
                                // "-1L" for each infant. For example, two children and one infant
                                // give "-11-11-1L".
                                val guestSuffix = run {
                                    var ageString = ""
                                    var guestSuffix = ""
                                    repeat(traveller.children) {
                                        ageString += "-11"
                                    }

                                    repeat(traveller.infants) {
                                        guestSuffix += "-1L"
                                    }

                                    ageString.plus(guestSuffix)
                                }
                                val urlFirstName =
                                    "${model.region?.fullDomainName ?: "http://www.kayak.com/"}in".replace(
                                        "http://", "https://"
                                    )
                                // Route segments of the deeplink, one per flight, shaped by the trip type
                                var toIdString = ""
                                for (it in data) {
                                    // Switches on the enum ordinal directly, not on switchMap.
                                    // Ordinal 0 appends the start and end dates, 1 only the start
                                    // date, and 2 the start date followed by "-h"; any other
                                    // ordinal clears the route. For example, ordinal 1 with one
                                    // leg from AAA to BBB yields "/AAA-BBB/" followed by the start
                                    // date's string form.
                                    when (tripType.ordinal) {
                                        0 -> {
                                            toIdString += "/${it.departure?.apicode}-${it.arrival?.apicode}/${it.date?.start}/${it.date?.end}"
                                        }

                                        1 -> {
                                            toIdString += "/${it.departure?.apicode}-${it.arrival?.apicode}/${it.date?.start}"
                                        }

                                        2 -> {
                                            toIdString += "/${it.departure?.apicode}-${it.arrival?.apicode}/${it.date?.start}-h"
                                        }

                                        else -> toIdString = ""
                                    }
                                }
                                // enc_cid is the user id unless that equals -1. The adults segment
                                // is left out when there are fewer than one adult. The children
                                // segment, carrying the suffix built above, is added when there is
                                // any child or infant.
                                val url =
                                    "$urlFirstName?a=YOUR_AFFILIATE_ID&encoder=27_1&enc_cid=${if (model.userId == -1) "fallback_m4ac" else model.userId}&enc_pid=deeplink&url=/flights${toIdString}/${traveller.classType.classID}${if (traveller.adult < 1) "" else "/${traveller.adult}${"adults"}"}${if (traveller.children > 0 || traveller.infants > 0) "/children${guestSuffix}" else ""}"
                                url
                            } else
                                null
                        }
                        if (searchUrl != null) {
                            // The URL is opened first; the search is then recorded with the
                            // app-events logger, the debug log and the analytics bundle.
                            AppUtils.openUrl(fragment.requireContext(), searchUrl)
                            AppEventsLogger.newLogger(fragment.viewModel.context).logEvent("fb_mobile_search")
                            AppLogger.log("Flight search URL: $searchUrl")
                            AppUtils.logEvent(
                                fragment, fragment.analytics, bundleOf(
                                    Pair("type", "flight_button"),
                                    Pair("screen_name", "flight_screen")
                                )
                            )
                            val viewModel = fragment.viewModel
                            val sessionData = fragment.preferences.userId
                            // The session type is "push" or "local" when notifLabel matches one of
                            // them; otherwise it is the organic value from preferences.
                            val startSessionBody = StartSessionBody(
                                user_id = sessionData,
                                tag = "deeplink",
                                type = when (fragment.preferences.notifLabel) {
                                    "push" -> "push"
                                    "local" -> "local"
                                    else -> fragment.preferences.organic
                                },
                                vertical = "flight",
                                country_code = fragment.preferences.region?.countryCode,
                                gclid = fragment.preferences.gclid,
                                attribution = fragment.preferences.attribution
                            )
                            // The session starts asynchronously in viewModel.scope, after the
                            // deeplink has already been opened.
                            viewModel.scope.launch {
                                startSessionCoroutine(startSessionBody, viewModel)
                            }
                        }
                    }
                }
            }

            else -> {
                // The cast throws if the argument is not an Int; getString resolves the value as a
                // string resource id.
                Toast.makeText(
                    fragment.requireContext(), fragment.getString(argument as Int), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
