/*
 * Holds one cabin class radio binding for ClassAdapter to fill.
 */
package flight.passengers

import app.databinding.ClassRadioBinding
import androidx.recyclerview.widget.RecyclerView

class ClassRadioViewHolder(val binding: ClassRadioBinding) : RecyclerView.ViewHolder(binding.root)
