/*
 * Shows each FlightModel as an itinerary card with its departure and arrival locations, its
 * formatted start date, a "Flight N" title, and an opacity set by enabled. Taps on the location
 * and date fields go to FlightFieldClickListener, which tells the adapter's listener which field
 * was picked. The swap icon goes to SwapFlightClickListener with the row's position. The listener
 * and enabled are read from this adapter, so changes to them reach cards that are already shown
 * only after they bind again.
 */
package flight.itinerary

import ads.ui.ActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FlightItineraryBinding
import app.ui.AppUtils
import app.ui.setOnSafeClickListener
import app.ui.DateTimeUtils
import calendar.view.ClickListener
import com.zennoto.rentalcars.dataprovider.FlightModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.flight.destination.FlightLocDiffCallback

class FlightAdapter(diffCallback: DiffUtil.ItemCallback<FlightModel> = FlightLocDiffCallback(1)) :
    ListAdapter<FlightModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Called by FlightFieldClickListener with a FlightType and the tapped flight; while null, taps
     * on fields do nothing.
     */
    var listener: ActionHandler? = null
    /**
     * Read only in onBindViewHolder, so rows already shown keep their old alpha until they are
     * bound again.
     */
    var enabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FlightItineraryBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return FlightViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flight = currentList[position]
        (holder as FlightViewHolder).binding.apply {
            textView7.text = AppUtils.formatLocation(flight.departure)
            textView14.text = AppUtils.formatLocation(flight.arrival)
            // Disabled cards are drawn at a quarter of full opacity.
            card.alpha = if (enabled) 1.0f else 0.25f

            val start = flight.date?.start
            val startDate = DateTimeUtils.formatDate(start)
            textView16.text = startDate

            card.setOnClickListener(ClickListener(this@FlightAdapter, flight, 2))
            // Action codes for FlightFieldClickListener: 0 on the arrival text gives ARRIVAL, 1 on
            // the departure text gives DEPARTURE, and 2 on the date gives DATES.
            textView14.setOnSafeClickListener(FlightFieldClickListener(this@FlightAdapter, flight, 0))
            textView7.setOnSafeClickListener(FlightFieldClickListener(this@FlightAdapter, flight, 1))
            textView16.setOnSafeClickListener(FlightFieldClickListener(this@FlightAdapter, flight, 2))
            imageView12.setOnSafeClickListener(SwapFlightClickListener(this@FlightAdapter, position))
            // Position is zero-based, so the first row reads "Flight 1".
            titleText.text = "Flight ${position + 1}"
        }
    }
}
