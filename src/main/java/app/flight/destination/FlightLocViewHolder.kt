package app.flight.destination

import app.databinding.FlightLocItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder

/**
 * Holds the item binding so the adapter can set the model and the click listener.
 */
class FlightLocViewHolder(val binding: FlightLocItemBinding)
    : RecyclerViewHolder(binding.root)
