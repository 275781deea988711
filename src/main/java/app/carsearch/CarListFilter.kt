/*
 * Narrows the car indices in the view model's selectedFilters down to those that match the current
 * filter choices, then publishes the survivors in kayakState as a ConsumableValue. filterCars
 * first counts the selected options in each category (car class, policies, agency, features,
 * sites, airport and non-airport pick-up) and works out the price, passenger and bag bounds. A
 * category with zero selections sets no condition. A coroutine on the Main dispatcher sets
 * errorMessage to whether any filter differs from its default. Each selected index is then checked
 * against the price, passenger and bag bounds and every active category, and indices that fail are
 * removed from a copy. Both view model writes go through viewModel.scope on Dispatchers.Main.
 */
package app.carsearch

import logging.AppLogger
import app.ui.ConsumableValue
import app.util.StringUtils
import com.zennoto.rentalcars.dataprovider.CarModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view model is the only state this class reads or writes, and it keeps no fields of its own,
 * so each filterCars call works from the view model's values at the moment it runs.
 */
class CarListFilter(private val viewModel: SearchViewModel) {

    /**
     * With a null filterModel every option list is empty, every count is 0 and the price bounds
     * are 0 and Int.MAX_VALUE, so only the passenger and bag checks can remove anything.
     */
    suspend fun filterCars() {
        // The checks remove entries from this copy of selectedFilters, while the per-item loop
        // below walks the original list. Each value is an index into the search results list.
        val mutableTempList = ArrayList<Int>()
        mutableTempList.addAll(viewModel.selectedFilters)
        val carFilter = viewModel.filterModel

        val cTypes = carFilter?.carClass ?: emptyList()
        val pol = carFilter?.policies ?: emptyList()
        val foption = carFilter?.agency ?: emptyList()
        val poption = carFilter?.features ?: emptyList()
        val sites = carFilter?.sites ?: emptyList()

        // The selected count decides whether a category filters at all: 0 means no option is
        // ticked and every car passes that category. If a count wraps negative, the method throws
        // instead of treating the category as unused.
        var totalCarTypes = 0
        for (fFilter in cTypes) {
            if (fFilter.selected == true) {
                totalCarTypes++
                if (totalCarTypes < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }
        var totalPol = 0
        for (fFilter in pol) {
            if (fFilter.selected == true) {
                totalPol++
                if (totalPol < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }

        var totalFoption = 0
        for (fFilter in foption) {
            if (fFilter.selected == true) {
                totalFoption++
                if (totalFoption < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }

        var totalPoption = 0
        for (fFilter in poption) {
            if (fFilter.selected == true) {
                totalPoption++
                if (totalPoption < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }

        var totalSites = 0
        for (fFilter in sites) {
            if (fFilter.selected == true) {
                totalSites++
                if (totalSites < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }

        // Airport and non-airport pick-up selections are counted separately because the per-item
        // check treats them as alternatives, not as two conditions that must both hold.
        val nonAirportOptions = carFilter?.pickUpNonAirportLocation ?: emptyList()
        val airportOptions = carFilter?.pickUpAirportLocation ?: emptyList()
        var totalNonAirport = 0
        for (filter in nonAirportOptions) {
            if (filter.selected == true) {
                totalNonAirport++
                if (totalNonAirport < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }
        var totalAirport = 0
        for (filter in airportOptions) {
            if (filter.selected == true) {
                totalAirport++
                if (totalAirport < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }
        // A missing selectedVal means index 0, and a missing selectedValMax means the last index.
        // Example: values [50,100,200,400] with selectedVal 1 and selectedValMax 2 give bounds 100
        // and 200. An index outside values gives 0 for the minimum and Int.MAX_VALUE for the
        // maximum.
        val prices = carFilter?.prices?.values ?: emptyList()
        val selection = carFilter?.prices?.selectedVal ?: 0
        val mMax = carFilter?.prices?.selectedValMax ?: prices.size - 1
        val pricefilterCompare =
            carFilter?.prices?.values?.getOrNull(selection) ?: 0
        val pricefilterCompareMax =
            carFilter?.prices?.values?.getOrNull(mMax) ?: Int.MAX_VALUE
        // A missing selectedVal falls back to minSelected, and then to 0. Bags resolve the same
        // way on the next line.
        val passengers =
            carFilter?.passengers?.selectedVal ?: (carFilter?.passengers?.minSelected ?: 0)
        val bags = carFilter?.bags?.selectedVal ?: (carFilter?.bags?.minSelected ?: 0)

        // Flag whether any filter differs from its default
        viewModel.scope.launch(Dispatchers.Main) {
            try {
                // The price counts as changed when either bound differs from the first or last
                // price value. An empty prices list makes prices[0] throw, and the catch then sets
                // the flag to false.
                viewModel.errorMessage.value =
                    (totalCarTypes != 0 || totalPol != 0 || totalFoption != 0 ||
                            totalPoption != 0 || totalSites != 0 || pricefilterCompare != prices[0] || pricefilterCompareMax != prices[prices.size - 1])
                // Passengers and bags are compared with the first entry of their values lists only
                // when no earlier check has already set the flag.
                if (viewModel.errorMessage.value != true) {
                    val passengersFirst = carFilter?.passengers?.values?.get(0) ?: 0
                    val bagsFirst = carFilter?.bags?.values?.get(0) ?: 0
                    if (passengersFirst != passengers || bagsFirst != bags) viewModel.errorMessage.value = true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                viewModel.errorMessage.value = false
            }
        }

        for (mIntTempFilter in viewModel.selectedFilters) {
            var fData: CarModel? = null
            try {
                // An index that is missing from the current results throws here. The catch leaves
                // fData null, so that index skips every check and stays in the output list.
                val carList = viewModel.searchResults.value?.value ?: emptyList()
                fData = carList[mIntTempFilter]
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (fData != null) {
                AppLogger.logger.log("pricefilterCompare = " + (fData.totalPrice?.toInt()) + " == " + pricefilterCompare + " == " + pricefilterCompareMax)
                // The price is truncated to Int before comparing, and a null price counts as 0. A
                // car whose price lies between the two bounds, inclusive, stays. One above the
                // maximum is removed.
                if ((fData.totalPrice?.toInt() ?: 0) >= pricefilterCompare) {  // if the price is more than min and less than max
                    if ((fData.totalPrice?.toInt() ?: 0) > pricefilterCompareMax) {
                        mutableTempList.remove(mIntTempFilter)
                    }
                } else {
                    // a truncated price one below the minimum still counts
                    if (((fData.totalPrice?.toInt() ?: 0) + 1) >= pricefilterCompare
                    ) {
                        if (((fData.totalPrice?.toInt() ?: 0) + 1) > pricefilterCompareMax
                        ) mutableTempList.remove(mIntTempFilter)
                    } else {
                        // Example with a minimum of 100: a price of 98.7 truncates to 98, 98 + 1 =
                        // 99 is below 100, and the car is removed. A price of 99.5 truncates to
                        // 99, 99 + 1 = 100 passes, and the result is then checked against the
                        // maximum.
                        mutableTempList.remove(mIntTempFilter)
                    }
                }
                // The car's passengers value is an index into passengers.values, and the entry at
                // that index is compared with the selected passenger count. A null index reads
                // entry 0. Bags work the same way below.
                val passengersVal =
                    (carFilter?.passengers?.values?.get(
                        fData.filter?.passengers ?: 0
                    ) ?: 0)
                AppLogger.logger.log(
                    StringUtils.format(
                        "passengerfilterCompare = ",
                        passengers,
                        " == ",
                        passengersVal
                    )
                )
                if (passengersVal < passengers) {
                    // remove takes the index value as an element, not as a position, so it drops
                    // the entry equal to mIntTempFilter. If selectedFilters holds that value once,
                    // later removals for the same car change nothing.
                    mutableTempList.remove(mIntTempFilter)
                }
                val bagsVal =
                    (carFilter?.bags?.values?.get(fData.filter?.bags ?: 0) ?: 0)
                AppLogger.logger.log(
                    StringUtils.format(
                        "bagsfilterCompare = ",
                        bags,
                        " == ",
                        bagsVal
                    )
                )
                if (bagsVal < bags) {
                    mutableTempList.remove(mIntTempFilter)
                }
                // A car passes an active category if any of its codes points to a selected option
                // in that category's list. A car with a null code list is removed. A code outside
                // the list throws before the removal step, and the catch then leaves the car in
                // place.
                if (totalCarTypes != 0) {
                    var removeItem = true
                    try {
                        fData.filter?.carClass?.let {
                            for (carClassCode in it) {
                                if (cTypes[carClassCode].selected == true) {
                                    removeItem = false
                                }
                            }
                        }
                        if (removeItem) mutableTempList.remove(mIntTempFilter)
                    } catch (catchAll: java.lang.Exception) {
                        catchAll.printStackTrace()
                    }
                }
                if (totalPol != 0) {
                    var removeItem = true
                    try {
                        fData.filter?.policies?.let {
                            for (policiesIndex in it) {
                                if (pol[policiesIndex].selected == true) {
                                    removeItem = false
                                }
                            }
                        }
                        if (removeItem) mutableTempList.remove(mIntTempFilter)
                    } catch (catchAll: java.lang.Exception) {
                        catchAll.printStackTrace()
                    }
                }
                if (totalFoption != 0) {
                    var removeItem = true
                    try {
                        fData.filter?.agency?.let {
                            for (foptCode in it) {
                                if (foption[foptCode].selected == true) {
                                    removeItem = false
                                }
                            }
                        }
                        if (removeItem) {
                            mutableTempList.remove(mIntTempFilter)
                        }
                    } catch (catchAll: java.lang.Exception) {
                        catchAll.printStackTrace()
                    }
                }
                if (totalPoption != 0) {
                    var removeItem = true
                    try {
                        // The car's options codes are matched against the filter's features list.
                        fData.filter?.options?.let {
                            for (poptCode in it) {
                                if (poption[poptCode].selected == true) {
                                    removeItem = false
                                }
                            }
                        }
                        if (removeItem) mutableTempList.remove(mIntTempFilter)
                    } catch (catchAll: java.lang.Exception) {
                        catchAll.printStackTrace()
                    }
                }
                if (totalSites != 0) {
                    var removeItem = true
                    try {
                        fData.filter?.sites?.let {
                            for (siteValue in it) {
                                if (sites[siteValue].selected == true) {
                                    removeItem = false
                                }
                            }
                        }
                        if (removeItem) mutableTempList.remove(mIntTempFilter)
                    } catch (catchAll: java.lang.Exception) {
                        catchAll.printStackTrace()
                    }
                }
                // When airport options are selected, a car stays if it matches a selected airport
                // location. Failing that, it stays if it matches a selected non-airport location,
                // provided any are selected. When no non-airport option is selected, a car without
                // an airport match is removed.
                if (totalAirport != 0) {
                    var removeItem = true
                    try {
                        fData.filter?.pickUpAirportLocation?.let {
                            for (airportCode in it) {
                                if (airportOptions[airportCode].selected == true) {
                                    removeItem = false
                                }
                            }
                        }
                        if (removeItem) {  // no selected airport location matched
                            if (totalNonAirport != 0) {
                                removeItem = true
                                try {
                                    fData.filter?.pickUpNonAirportLocation?.let {
                                        for (airportCode in it) {
                                            if (nonAirportOptions[airportCode].selected == true) {
                                                removeItem = false
                                            }
                                        }
                                    }
                                    if (removeItem) mutableTempList.remove(mIntTempFilter)
                                } catch (catchAll: java.lang.Exception) {
                                    // Here, unlike the other category checks, an out-of-range
                                    // non-airport code removes the car instead of keeping it.
                                    catchAll.printStackTrace()
                                    try {
                                        mutableTempList.remove(mIntTempFilter)
                                    } catch (catchAll2: java.lang.Exception) {
                                        catchAll2.printStackTrace()
                                    }
                                }
                            } else {
                                try {
                                    mutableTempList.remove(mIntTempFilter)
                                } catch (catchAll: java.lang.Exception) {
                                    catchAll.printStackTrace()
                                }
                            }
                        }
                    } catch (catchAll: java.lang.Exception) {
                        catchAll.printStackTrace()
                    }
                } else if (totalNonAirport != 0) {
                    // When only non-airport options are selected, the check works like the other
                    // categories and keeps the car on any selected match.
                    var removeItem = true
                    try {
                        fData.filter?.pickUpNonAirportLocation?.let {
                            for (airportCode in it) {
                                if (nonAirportOptions[airportCode].selected == true) {
                                    removeItem = false
                                }
                            }
                        }
                        if (removeItem) mutableTempList.remove(mIntTempFilter)
                    } catch (catchAll: java.lang.Exception) {
                        catchAll.printStackTrace()
                    }
                }
            }
        }

        // All removals have finished before this launch, so observers of kayakState receive the
        // complete filtered list, wrapped so that it can be consumed.
        viewModel.scope.launch(Dispatchers.Main) {
            viewModel.kayakState.value = ConsumableValue(mutableTempList)
        }
    }
}
