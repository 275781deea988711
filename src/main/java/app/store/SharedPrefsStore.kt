/*
 * Persists app state in SharedPreferences, mostly as Gson JSON strings under fixed keys, and reads
 * it back as models. Most getters treat an empty or missing string as absent and return null or a
 * default. The flight and hotel getters also build defaults from today's date and from the stored
 * region, so their results change with the clock and with what saveRegion wrote. Flight and hotel
 * date ranges pass through custom Gson adapters and then through date checks, so the dates they
 * return never start in the past.
 */
package app.store

import android.content.SharedPreferences
import app.flights.FlightDefaults
import app.hotels.DefaultDestinations
import logging.AppLogger
import app.ui.FlightModelDeserializer
import app.ui.FlightModelSerializer
import app.ui.SelectDateModelDeserializer
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.GuestModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.NotifCall
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.dataprovider.SelectDateModel
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.dataprovider.Traveller
import com.zennoto.rentalcars.user_session.responses.Attribution
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import extensions.putString
import org.json.JSONObject
import java.time.LocalDate

class SharedPrefsStore(sharedPref: SharedPreferences) : Preferences {

    /**
     * Exposed as a plain JVM field, so Java callers can reach the underlying preferences directly.
     */
    @JvmField
    val prefs: SharedPreferences = sharedPref

    override fun saveClusterSetting(it: String) {
        // The value is logged before it is stored under cluster_val.
        AppLogger.logger.log("settingcluster = $it")
        prefs.putString("cluster_val", it)
    }

    override fun saveSessionIdAds(model: SidModel?) {
        // Gson writes a null model as the text null, which getSessionIdAds reads back as null
        // through fromJson rather than through the empty-string check.
        val json = Gson().toJson(model)
        prefs.putString("session_id_ads", json)
    }

    override fun getSessionIdAds(): SidModel? {
        // An absent key falls back to the empty string, which marks the model as not stored.
        val json = prefs.getString("session_id_ads", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, SidModel::class.java)
    }

    override fun saveSessionId(model: SidModel?) {
        val json = Gson().toJson(model)
        prefs.putString("session_id", json)
    }

    override fun getSessionId(): SidModel? {
        val json = prefs.getString("session_id", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, SidModel::class.java)
    }

    override fun getAttribution(): Attribution? {
        val json = prefs.getString("attribution_data", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, Attribution::class.java)
    }


    override fun saveRegion(it: RegionModel) {
        val json = Gson().toJson(it)
        prefs.putString("region_obj", json)
    }

    override fun getRegion(): RegionModel? {
        val json = prefs.getString("region_obj", "") ?: ""

        // The stored region drives the US defaults in getFlightData and getHotelDestination and
        // the result of getLanguage.
        return if (json == "") null else Gson().fromJson(json, RegionModel::class.java)
    }

    override fun getSelectedDate(): SelectedDateModel? {
        val json = prefs.getString("date_model", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, SelectedDateModel::class.java)
    }

    override fun getUserId(): Int {

        // -1 is returned when no user id has been stored.
        return prefs.getInt("SESSION_USER_ID", -1)
    }

    override fun savePickUpLoc(value: LocationListModel?) {
        // A null location is stored as the empty string, so getPickUpLoc reports it as absent.
        val json = if (value != null) Gson().toJson(value) else ""
        prefs.putString("pick_up_loc", json)
    }

    override fun getPickUpLoc(): LocationListModel? {
        val json = prefs.getString("pick_up_loc", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, LocationListModel::class.java)
    }

    override fun saveDropOffLoc(value: LocationListModel?) {
        // Same empty-string convention as savePickUpLoc, read back by getDropOffLoc.
        val json = if (value != null) Gson().toJson(value) else ""
        prefs.putString("drop_off_loc", json)
    }

    override fun getDropOffLoc(): LocationListModel? {
        val json = prefs.getString("drop_off_loc", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, LocationListModel::class.java)
    }


    override fun getTravellerDetails(): Traveller {
        val json = prefs.getString("traveller_details", "") ?: ""

        // A missing record yields a fresh Traveller() instead of null, so callers never receive
        // null from this getter.
        return if (json == "") Traveller() else Gson().fromJson(json, Traveller::class.java)!!
    }

    override fun saveFlight(flightModel: FlightModel) {
        // FlightModelSerializer decides the stored shape, and getFlightData reads it back with
        // FlightModelDeserializer, so the two must agree.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                FlightModel::class.java,
                FlightModelSerializer()
            ) // Register the custom serializer
            .create()

        val json = gson.toJson(flightModel)

        prefs.putString("flight_data", json)
    }

    override fun getFlightData(): FlightModel {
        val json = prefs.getString("flight_data", null)
        // With no stored flight, the dates default to one month from today through seven days
        // after that.
        var flightDetails = if (json == null || json.isEmpty()) {
            FlightModel(
                departure = null,
                arrival = null,
                date = SelectedFlightDateModel(
                    start = LocalDate.now().plusMonths(1),
                    end = LocalDate.now().plusMonths(1).plusDays(7),
                )
            ).let { newModel ->
                val region = getRegion()
                // If the stored region's country code is us, in any letter case, the default
                // origin and destination are filled in; any other or missing region leaves both
                // null.
                if (region?.countryCode?.equals("us", ignoreCase = true) == true) {
                    newModel.copy(departure = FlightDefaults.origin, arrival = FlightDefaults.destination)
                } else {
                    newModel
                }
            }
        } else {
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    FlightModel::class.java,
                    FlightModelDeserializer()
                ) // Register the custom deserializer
                .create()

            // Stored data goes through the matching deserializer.
            gson.fromJson(json, FlightModel::class.java)!!
        }

        // Reset to default dates when the start lies in the past or the end precedes the start
        val dateStart = flightDetails.date?.start
        // A past start resets the dates. Otherwise a missing end, or a missing date, returns the
        // model as it stands, and an end before the start also resets. For example, a start three
        // days ago becomes one month from today through seven days later.
        if ((dateStart != null && dateStart.isBefore(LocalDate.now()))
            || (flightDetails.date?.end ?: return flightDetails).isBefore(flightDetails.date?.start)
        ) {
            flightDetails = flightDetails.copy(
                date = SelectedFlightDateModel(
                    start = LocalDate.now().plusMonths(1),
                    end = LocalDate.now().plusMonths(1).plusDays(7),
                )
            )
        }

        return flightDetails
    }

    override fun getGclid(): String? {

        // Unlike getOrganic, an absent value gives null here.
        return prefs.getString("gclid", null)
    }

    override fun getOrganic(): String? {

        // An absent value gives an empty string, never null.
        return prefs.getString("organic", "") ?: ""
    }

    override fun getFlightHistory(): List<FlightLocModel>? {
        val json = prefs.getString("flight_history", null)
        // A missing key makes Gson return null, and malformed JSON is caught and also becomes
        // null, so callers must handle null in both cases.
        return try {
            Gson().fromJson<List<FlightLocModel>>(
                json,
                object : TypeToken<List<FlightLocModel>>() {}.type
            )
        } catch (_: Exception) {
            null
        }
    }

    override fun getHotelHistory(): List<DestinationModel>? {
        val json = prefs.getString("hotel_history", null)
        // Same null handling as getFlightHistory.
        return try {
            Gson().fromJson<List<DestinationModel>>(
                json,
                object : TypeToken<List<DestinationModel>>() {}.type
            )
        } catch (_: Exception) {
            null
        }
    }

    override fun getHotelDestination(): DestinationModel? {
        val json = prefs.getString("hotel_destination", "") ?: ""

        // With no stored destination, a us region gets DefaultDestinations.destination and every
        // other region gets null.
        return if (json == "") {
            if (getRegion()?.countryCode?.equals("us", ignoreCase = true) == true) {
                DefaultDestinations.destination
            } else {
                null
            }
        } else {
            Gson().fromJson(json, DestinationModel::class.java)
        }
    }

    override fun getHotelDateModel(): SelectDateModel {

        // A stored model is parsed with SelectDateModelDeserializer; with none, the range runs
        // from tomorrow to the day after.
        val dateModel = prefs.getString("hotel_date_model", null)?.let {
            (GsonBuilder()
                .registerTypeAdapter(
                    SelectDateModel::class.java,
                    SelectDateModelDeserializer()
                ) // Register the custom deserializer
                .create()
                .fromJson(it, SelectDateModel::class.java))!!
        } ?: run {
            SelectDateModel(
                start = LocalDate.now().plusDays(1),
                end = LocalDate.now().plusDays(2)
            )
        }

        // Both stored and default ranges pass through normalizeDateRange, so a stale stored start
        // is moved forward.
        return normalizeDateRange(dateModel.start, dateModel.end)
    }

    override fun getHotelGuests(): GuestModel {

        // A missing key, JSON null or any parse error all fall back to an empty GuestModel().
        return prefs.getString("hotel_guests", null)
            ?.let {
                try {
                    Gson().fromJson(it, GuestModel::class.java) ?: GuestModel()
                } catch (e: Exception) {
                    GuestModel()
                }
            }
            ?: GuestModel()
    }

    /**
     * Falls back to "en" when no region, or no language in its list, is stored.
     */
    override fun getLanguage(): String =
        getRegion()?.supportedLanguages?.firstOrNull() ?: "en"

    override fun getAgencyLogo(): JSONObject? {

        val agencyJson = prefs.getString("agencylogo_obj", "") ?: ""

        // An empty string means no logo; a non-empty but malformed value makes the JSONObject
        // constructor throw JSONException.
        return if (agencyJson == "") {
            null
        } else {
            AppLogger.logger.log("getAgencyLogo = $agencyJson")
            JSONObject(agencyJson)
        }

    }

    override fun saveNotifLabel(push: String) {
        prefs.putString("notif_label", push)
    }

    override fun getNotifLabel(): String {
        // normal is the label when none has been saved.
        val label = prefs.getString("notif_label", "normal") ?: "normal"

        return label
    }

    override fun saveAdsList(list: List<AdsData>) {
        // Written as an array, while getAdsList reads the same JSON back through a List type
        // token.
        val json = Gson().toJson(list.toTypedArray(), Array<AdsData>::class.java)
        prefs.putString("ads_list", json)
    }

    override fun getAdsList(): List<AdsData> {
        val json = prefs.getString("ads_list", "") ?: ""
        // An empty string means no list was saved, and it gives an empty list rather than null.
        return if (json == "") {
            emptyList()
        } else {
            val listType = object : TypeToken<List<AdsData>>() {}.type
            Gson().fromJson<List<AdsData>>(json, listType)!!
        }
    }

    override fun getCallAdsNotif(): NotifCall? {
        val json = prefs.getString("call_ads_notif", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, NotifCall::class.java)
    }

    override fun saveCallAdsNotif(value: NotifCall?) {
        // A null value is stored as the JSON text null and reads back as null.
        val json = Gson().toJson(value)
        prefs.putString("call_ads_notif", json)
    }

    override fun getCallLocalNotif(): NotifCall? {
        val json = prefs.getString("call_local_notif", "") ?: ""

        return if (json == "") null else Gson().fromJson(json, NotifCall::class.java)
    }

    override fun saveCallLocalNotif(value: NotifCall?) {
        // Same null round trip as saveCallAdsNotif, under its own key.
        val json = Gson().toJson(value)
        prefs.putString("call_local_notif", json)
    }

    override fun saveReviewRequestCount(count: Int) {
        val logger = AppLogger.logger
        logger.setTag("AppOpenCount")
        logger.log("Review Request Count SAVING== $count")
        // This writes through edit() directly: apply() updates the in-memory preferences at once
        // and writes to disk asynchronously.
        prefs.edit().putInt("req_at_count", count).apply()
    }

    companion object {
        /**
         * Used by getHotelDateModel. The cases are checked in order, so a past start takes
         * precedence over an inverted range.
         */
        @JvmStatic
        fun normalizeDateRange(
            start: LocalDate?,
            end: LocalDate?
        ): SelectDateModel {
            return when {
                // For a past start, the range becomes tomorrow to the day after, and end is
                // ignored: with today as T, a start of T-2 gives T+1 to T+2.
                start?.isBefore(LocalDate.now()) == true -> {
                    val tomorrow = LocalDate.now().plusDays(1)
                    SelectDateModel(
                        start = tomorrow,
                        end = tomorrow.plusDays(1),
                    )
                }
                // An end before the start keeps the start and sets the end one day later, so a
                // start of T+5 with an end of T+3 becomes T+5 to T+6.
                end?.isBefore(start) == true -> {
                    SelectDateModel(
                        start = start,
                        end = start?.plusDays(1)
                    )
                }
                else -> {
                    // Otherwise both values pass through unchanged, including nulls when both are
                    // null.
                    SelectDateModel(
                        start = start,
                        end = end,
                    )
                }
            }
        }
    }
}
