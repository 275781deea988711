package app.flight.destination

import app.databinding.FlightLocItemBinding
import l1.f0_2

/**
 * Holds the item binding so the adapter can set the model and the click listener.
 */
class FlightLocViewHolder(val binding: FlightLocItemBinding)
    : f0_2(binding.root)
