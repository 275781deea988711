/*
 * Shows FlightLocModel rows in a RecyclerView list. By default the list is diffed with a type 0
 * FlightLocDiffCallback, so equal name and id mark the same item. Each bound row passes clicks to
 * clickHandler.cardClicked with that row's model.
 */
package app.flight.destination

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FlightLocItemBinding
import app.ui.setOnSafeClickListener
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class FlightLocAdapter(diffCallback: DiffUtil.ItemCallback<FlightLocModel> = FlightLocDiffCallback(0)) :
    ListAdapter<FlightLocModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Set from outside; while it is null, row clicks do nothing.
     */
    var clickHandler:FlightLocHandler? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FlightLocViewHolder).apply {
            val model = currentList[position]
            binding.model = model
            binding.root.setOnSafeClickListener { clickHandler?.cardClicked(model) }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FlightLocViewHolder(
            FlightLocItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
