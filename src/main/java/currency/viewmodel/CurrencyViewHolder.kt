package currency.viewmodel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurrencyItemBinding

/** Holds one currency row (cash_item) of a SearchOptionsAdapter. */
class CurrencyViewHolder(val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)
