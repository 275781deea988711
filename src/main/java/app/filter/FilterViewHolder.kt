package app.filter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterItemBinding

/** Holds one filter section row (title_item) of a SearchOptionsAdapter. */
class FilterViewHolder(val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root)
