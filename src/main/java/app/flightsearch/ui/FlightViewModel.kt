/*
 * Holds the flight search form's state as observable fields for data binding, seeded in init from
 * the stored flight data. A trip-type tap goes through onTripTypeClick into clickEvent, which the
 * fragment copies into tripTypeField; flights and event are LiveData the fragment observes, and
 * updateFlightsCoroutine posts new leg lists into flights.
 */
package app.flightsearch.ui

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.AppUtils
import app.ui.DateTimeUtils
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.dataprovider.Traveller
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@HiltViewModel
class FlightViewModel @Inject constructor(
    val context: Application,
    val preferences: Preferences
) : ViewModel() {

    val defaultTripType = TripType.ONE_WAY
    val tripTypeField = ObservableField(defaultTripType)
    val departureText = ObservableField<String?>()
    val arrivalText = ObservableField<String?>()
    val startDateText = ObservableField<String?>()
    val endDateText = ObservableField<String?>()
    val travellersText = ObservableField<String?>()
    val clickEvent = MutableLiveData<TripType>()
    val flights = MutableLiveData<List<FlightModel>>()
    val event = MutableLiveData<Any>()

    /**
     * Falls back to ONE_WAY if the field was set to null.
     */
    val tripType: TripType
        get() = tripTypeField.get() ?: defaultTripType

    init {
        val flightData = (preferences as SharedPrefsStore).getFlightData()
        departureText.set(AppUtils.formatLocation(flightData.departure))
        arrivalText.set(AppUtils.formatLocation(flightData.arrival))
        startDateText.set(DateTimeUtils.formatDate(flightData.date?.start))
        endDateText.set(DateTimeUtils.formatDate(flightData.date?.end))
    }

    fun onTripTypeClick(click: TripType) {
        clickEvent.value = click
    }

    fun updateTravellers(
        ctx: Context,
        data: Traveller
    ) {
        // Adults, children and infants are summed: 2 adults, 1 child and 0 infants give "3 " plus
        // the plural label and the cabin class title; only a total of exactly 1 takes the singular
        // label, so 0 is plural too.
        val travellerTotal = data.adult + data.children + data.infants
        val txtTraveller = ctx.getString(if (travellerTotal == 1) R.string.label_traveller else R.string.label_travellers)
        val txtTravellerType = ctx.getString(data.classType.titleRes)

        travellersText.set("$travellerTotal $txtTraveller, $txtTravellerType")
    }

    val job = Job()
    /**
     * Work here runs on the IO dispatcher and is cancelled with job in onCleared; from this thread
     * LiveData must be updated with postValue.
     */
    val scope = CoroutineScope(job + Dispatchers.IO)

    override fun onCleared() {
        job.cancel()
    }
}
