package app.filter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OptionBinding

/** Holds one option row (radio_item) of an OptionListAdapter. */
class OptionViewHolder(val binding: OptionBinding) : RecyclerView.ViewHolder(binding.root)
