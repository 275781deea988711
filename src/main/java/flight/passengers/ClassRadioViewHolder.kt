package flight.passengers

import app.databinding.ClassRadioBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder

/**
 * Holds the class radio row binding so the adapter can reach its button.
 */
class ClassRadioViewHolder(val binding: ClassRadioBinding) : RecyclerViewHolder(binding.root)
