/*
 * Handles taps for several screens with one View.OnClickListener: `kind` chooses the branch, and
 * `target` and `data` are cast to the types that branch expects, so a caller must pair each kind
 * with matching objects or the click throws ClassCastException. Kind 0 picks calendar dates, 1
 * stores a chosen pick-up or drop-off location, 2 clears a flight, 3 applies a chosen region and
 * its language, 4 forwards an ad tap, 5 signs the user out, and any other kind runs a Snackbar
 * action. Only the Snackbar branch uses the clicked view; every other branch works on the objects
 * given at construction.
 */
package calendar.view

import android.content.Intent
import android.view.View

import androidx.lifecycle.viewModelScope

import app.account.AccountFragment
import app.ads.click.SearchOptionsAdapter
import app.destination.InsertLocationContinuation
import app.flightsearch.ui.FlightType
import app.locale.LocaleHelper
import app.store.SharedPrefsStore
import app.ui.ViewUtils
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.dataprovider.LanguageModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4
import com.zennoto.rentalcars.ui.destination.DestinationActivity4
import com.zennoto.rentalcars.ui.login.LoginActivity
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.region.RegionActivity4
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal

import flight.itinerary.FlightAdapter

import kotlinx.coroutines.launch

import com.kizitonwose.calendar.core.DayPosition

import region.ui.LanguageSelectListener

import java.util.Locale

/**
 * `target` and `data` are typed as Any so one class can serve every kind; their real types are
 * fixed by `kind` inside onClick.
 */
class ClickListener(val target: Any, val data: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Builds the ad-tap listener: the third argument is ignored and kind is always 4, the branch
     * that calls onAdClick.
     */
    constructor(target: SearchMainActivity4, data: AdsData?, ignored: Int) : this(target as Any, data, 4)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = target as CalendarDayViewHolder
                val dayState = target.day
                // Days shown from the previous or next month are ignored, so only the current
                // month's own dates respond.
                if (dayState.position != DayPosition.MonthDate) return

                val activity = data as CalendarActivity4
                // Only days on or after the default pick-up date can be selected.
                if (dayState.date.equals(activity.defaultPickUpDate) || dayState.date.isAfter(activity.defaultPickUpDate)) {
                    val dayState = target.day
                    val adapter = activity
                    val pickUpDate = adapter.pickUpDate
                    // The first tap sets pick-up; a tap before pick-up, or any tap once a return
                    // date exists, starts over from that day; a tap after pick-up sets the return.
                    // Example: pick-up 10th, tap 12th gives return 12th; then tap 15th gives
                    // pick-up 15th with no return; tapping the pick-up day itself changes nothing.
                    if (pickUpDate == null) {
                        adapter.pickUpDate = dayState.date
                    } else if (dayState.date < pickUpDate || adapter.returnDate != null) {
                        adapter.pickUpDate = dayState.date
                        adapter.returnDate = null
                    } else if (dayState.date != adapter.pickUpDate) {
                        adapter.returnDate = dayState.date
                    }
                    // The calendar is redrawn so the new selection shows, then setUpPickUpTimes
                    // runs against the updated dates.
                    adapter.binding.calendarView.notifyCalendarChanged()
                    adapter.setUpPickUpTimes()
                }
            }

            1 -> {
                val target = target as DestinationActivity4
                val data = data as LocationListModel
                target.backPressed = true
                // The caller receives result code 103 with the current tab position under
                // "tabpos".
                val result = Intent()
                result.putExtra("tabpos", target.tabPosition)
                target.setResult(103, result)
                // Position 0 stores a pick-up location with the "carsFrom" tags; any other
                // position stores the drop-off location with the "carsTo" tags.
                if (target.position == 0) {
                    val sharedPrefsStore = target.preferences as SharedPrefsStore
                    sharedPrefsStore.getPickUpLoc()

                    val viewModel = target.viewModel
                    // The try covers only starting the coroutine; an exception thrown inside
                    // InsertLocationContinuation goes to the scope's handling, not to this catch.
                    try {
                        viewModel.viewModelScope.launch(
                            block = InsertLocationContinuation(
                                viewModel, data, null
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val city = data.cityonly
                    // The city and its display type are sent to OneSignal as tags; the type value
                    // is null when displayType is missing.
                    OneSignal.sendTag("carsFrom", city)

                    OneSignal.sendTag("carsFromType", data.displayType?.type)
                    (target.preferences as SharedPrefsStore).savePickUpLoc(data)
                    target.finish()
                } else {
                    val sharedPrefsStore = target.preferences as SharedPrefsStore
                    sharedPrefsStore.getDropOffLoc()
                    val viewModel2 = target.viewModel
                    try {
                        viewModel2.viewModelScope.launch(
                            block = InsertLocationContinuation(
                                viewModel2, data, null
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val city2 = data.cityonly
                    OneSignal.sendTag("carsTo", city2)
                    OneSignal.sendTag("carsToType", data.displayType?.type)
                    (target.preferences as SharedPrefsStore).saveDropOffLoc(data)
                    target.finish()
                }
            }

            2 -> {
                val target = target as FlightAdapter
                val data = data as FlightModel
                // Taps are ignored while the adapter is disabled, and nothing happens when no
                // listener is set.
                if (target.enabled) {
                    target.listener?.invoke(FlightType.CLEAR_FLIGHT, data)
                }
            }

            3 -> {
                // The adapter's source must be the RegionActivity4 that shows the region list.
                val target = (target as SearchOptionsAdapter).source as RegionActivity4
                val data = data as RegionModel
                target.pending = true
                val sharedPrefsStore = target.preferences as SharedPrefsStore
                val preferredRegion = sharedPrefsStore.getRegion()
                target.pending = true
                val languages = data.supportedLanguages ?: emptyList()
                // languages.json is read from the app's assets and parsed with Gson on every tap,
                // giving the full list of known languages.
                val languageJson = ViewUtils.readAssetText(target, "languages.json")
                val languageModels: List<LanguageModel> = Gson().fromJson(
                    languageJson, object : TypeToken<List<LanguageModel>>() {}.type
                )
                // Keep the known languages in the order the region lists them.
                val filteredLanguages =
                    ArrayList<LanguageModel>()
                // Matching is exact and case-sensitive on language_code, and entries without a
                // code are skipped. Example: region codes [fr, en] against file entries en, fr, de
                // give [fr, en].
                for (elem in languages) {
                    val languages = ArrayList<LanguageModel>()
                    for (element in languageModels) {
                        val code = element.language_code
                        if (code == null) continue
                        if (code.equals(elem)) {
                            languages.add(element)
                        }
                    }
                    filteredLanguages.addAll(languages)
                }

                // The branch depends on how many codes the region lists, not on how many matched;
                // with two or more the user picks from a dialog whose item i is
                // filteredLanguages[i], the same list handed to the listener with the stored and
                // chosen regions.
                if (languages.size > 1) {
                    val languageCodes =
                        filteredLanguages.map { it.language }.toTypedArray()
                    val languageDialog = target.languageDialog
                    // Without a dialog instance nothing is shown and this branch saves nothing.
                    if (languageDialog != null) {
                        languageDialog.setTitle(target.getString(R.string.select_primary_language))
                        val listener: LanguageSelectListener =
                            LanguageSelectListener(filteredLanguages, preferredRegion, target, data)
                        languageDialog.setItems(languageCodes, listener)
                        languageDialog.create().show()
                    }
                } else {
                    // A region listing one language uses its match; no listed or no matched
                    // language falls back to English.
                    if (languages.isEmpty() || filteredLanguages.isEmpty()) {
                        LocaleHelper.setLocale(target, Locale("en"))
                    } else {
                        val primaryLanguageCode = filteredLanguages[0].language_code
                        LocaleHelper.setLocale(target, Locale(primaryLanguageCode ?: "en"))
                    }

                    (target.preferences as SharedPrefsStore).getRegion()

                    // The region is saved with adsAvailability set to true, and the stored ads
                    // list is replaced with an empty list before the main screen opens.
                    data.adsAvailability = true
                    (target.preferences as SharedPrefsStore).saveRegion(data)
                    target.regionAdapter.notifyDataSetChanged()
                    (target.preferences as SharedPrefsStore).saveAdsList(emptyList())
                    val intent = Intent(target, MainActivity4::class.java)
                    // An existing MainActivity4 in the task comes to the front, and the activities
                    // above it close.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    target.startActivity(intent)
                    // This screen finishes after starting the main one, so it does not stay in the
                    // back stack.
                    target.finish()
                }
            }

            4 -> {
                val promotion = data as AdsData
                val activity = target as SearchMainActivity4
                activity.onAdClick(promotion)
            }

            5 -> {
                val target = target as BottomSheetDialog
                val data = data as AccountFragment
                // The sheet closes first; signingOut is set before both the Google sign-in client
                // and `auth` sign out, and the login screen is then started from the fragment's
                // activity.
                target.dismiss()
                data.signingOut = true
                data.googleSignInClient.signOut()
                data.auth.signOut()
                data.signingOut = true
                data.startActivity(
                    Intent(
                        data.requireActivity(),
                        LoginActivity::class.java
                    )
                )
            }

            else -> {
                val target = target as Snackbar
                val data = data as View.OnClickListener
                // The wrapped action runs with the tapped view before the Snackbar is dismissed.
                data.onClick(view)

                target.dismiss()
            }
        }
    }
}
