package flight.itinerary

import app.databinding.FlightItineraryBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder

/**
 * Holds the itinerary row binding so the adapter can reach its views directly.
 */
class FlightViewHolder(val binding: FlightItineraryBinding) : RecyclerViewHolder(binding.root)
