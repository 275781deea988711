/*
 * Holds one inflated itinerary card binding for FlightAdapter to fill.
 */
package flight.itinerary

import app.databinding.FlightItineraryBinding
import androidx.recyclerview.widget.RecyclerView

class FlightViewHolder(val binding: FlightItineraryBinding) : RecyclerView.ViewHolder(binding.root)
