package app.destination

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocationItemBinding

/** Holds one location row (location_item) of a DestinationAdapter. */
class LocationViewHolder(val binding: LocationItemBinding) : RecyclerView.ViewHolder(binding.root)
