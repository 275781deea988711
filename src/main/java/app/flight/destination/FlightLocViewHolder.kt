/*
 * Holds the inflated row binding that FlightLocAdapter binds each model into.
 */
package app.flight.destination

import app.databinding.FlightLocItemBinding
import androidx.recyclerview.widget.RecyclerView

class FlightLocViewHolder(val binding: FlightLocItemBinding)
    : RecyclerView.ViewHolder(binding.root)
