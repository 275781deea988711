/*
 * Handles four kinds of car detail screen callbacks, picked by the branch given at construction: 0
 * takes an Int action, 1 a nullable list of deals, 2 a list of offers, and any other value a
 * CarDetailModel. Each branch casts the untyped receiver to the type it expects, so passing the
 * wrong type for a branch throws a ClassCastException. Branch 1 and the last branch each build a
 * fresh adapter and install it on the same rvCarDeals view, so whichever runs later replaces the
 * other's adapter.
 */
package app.ads.click

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.zennoto.rentalcars.dataprovider.CarDetailModel
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class CarDetailCallback(
    val activity: CarDetailActivity4,
    val branch: Int,
) : Function1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        when (branch) {
            0 -> {
                val action = receiver as Int
                with(activity) {
                    // 1: back, 2: share, 4/5/6: show the matching provider displays
                    when (action) {
                        1 -> {
                            onBackPressed()
                        }

                        2 -> {
                            // Set for share and for actions 4 to 6, but not for back.
                            navigatingAway = true
                            // The link is the region's full domain name followed by the car's
                            // share path; a missing region contributes nothing to the front.
                            val shareUrl =
                                StringBuilder().append(preferences.region?.fullDomainName ?: "")
                                    .append(carModel?.shareURL).toString()

                            val sendIntent: Intent = Intent().apply {
                                this.action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, shareUrl)
                                type = "text/plain"
                            }

                            // A null title lets the system chooser use its default heading.
                            val shareIntent = Intent.createChooser(sendIntent, null)
                            startActivity(shareIntent)
                        }

                        4 -> {
                            bindProviderDisplays(payNowIndex)
                            navigatingAway = true
                        }

                        5 -> {
                            bindProviderDisplays(otherTabIndex)
                            navigatingAway = true
                        }

                        6 -> {
                            bindProviderDisplays(navigationIndex)
                            navigatingAway = true
                        }

                        else -> Unit
                    }
                }
            }
            1 -> {
                // The cast accepts null, and a null list leaves the new adapter empty once it is
                // cleared below.
                val dealList = receiver as List<Any?>?
                activity.binding.providerLoader.visibility = View.GONE
                DestinationAdapter(activity).also {
                    activity.carDealNonIndexedAdapter = it
                    activity.binding.rvCarDeals.adapter = it
                    (it.items as ArrayList<Any?>).apply {
                        // Cleared before refilling so the adapter shows only this delivery.
                        clear()
                        if (dealList != null) addAll(dealList)
                    }
                    it.notifyDataSetChanged()
                }
                with(activity.viewModel) {
                    // Runs in the view model's scope, so after 1500 ms it still lowers
                    // resultLiveData for as long as the view model lives, even if the activity has
                    // gone.
                    viewModelScope.launch {
                        delay(1500)
                        resultLiveData.value = false
                    }
                }
                AppLogger.logger.debug("providerlist*** = $dealList")
            }
            2 -> {
                val dealList = receiver as List<Any>
                with(activity) {
                    // distinct keeps the first of each equal item in its original order; for
                    // example [a, b, a] becomes [a, b].
                    val buffer_list = dealList.distinct()
                    if (buffer_list != null) {
                        detailsOfferPageAdapter.apply {
                            items = buffer_list
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                // A null model gives an empty provider list and null providerDisplays, and the
                // view is then bound from index 0.
                val carDetailModel = receiver as CarDetailModel?
                with(activity) {
                    SearchOptionsAdapter(activity).also {
                        carDealIndexedAdapter = it
                        binding.rvCarDeals.adapter = it
                        val providers = carDetailModel?.providers
                        it.items.clear()
                        if (providers != null) it.items.addAll(providers)
                        it.notifyDataSetChanged()
                    }

                    providerDisplays = carDetailModel?.providerDisplays
                    // Called after providerDisplays is replaced, so binding reads the list that
                    // just arrived.
                    bindProviderDisplays(0)
                }
            }
        }
    }
}
