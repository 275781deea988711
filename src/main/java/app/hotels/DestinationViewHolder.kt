package app.hotels

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DestinationItemBinding

/** Holds a hotel destination row's binding for DestinationAdapter. */
class DestinationViewHolder(val binding: DestinationItemBinding) : RecyclerView.ViewHolder(binding.root)
