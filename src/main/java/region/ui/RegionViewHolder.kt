package region.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding

/** Holds one country row (region_item) of a SearchOptionsAdapter. */
class RegionViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)
