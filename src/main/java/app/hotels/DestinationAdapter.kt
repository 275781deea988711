/*
 * Feeds a list of destinations into a RecyclerView as data-bound rows, picks each row's icon from
 * the entry's display type, and hands the adapter and the entry to a DestinationClickHandler when
 * the row is tapped.
 */
package app.hotels

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DestinationItemBinding
import app.ui.AppUtils
import app.ui.handlers.DestinationClickHandler
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.DestinationModel
import androidx.recyclerview.widget.RecyclerView

class DestinationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * HotelLocActivityHandler fills this list from outside, and the adapter only reads it.
     */
    val destinations = ArrayList<DestinationModel>()
    lateinit var clickHandler: HotelLocActivityHandler

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: DestinationItemBinding = DestinationItemBinding.inflate(layoutInflater, parent, false)
        return DestinationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DestinationViewHolder
        val destination = destinations[position]
        val binding = viewHolder.binding
        binding.destination = destination
        // Only a display type of exactly "city" gets the city icon; a null display type or any
        // other value gets the airport icon.
        val isCity = destination.displayType?.type == "city"
        if (isCity) {
            binding.icon.setImageResource(R.drawable.ic_kayak_icon)
        } else {
            binding.icon.setImageResource(R.drawable.ic_airport)
        }
        AppUtils.setOnSafeClickListener(binding.root, DestinationClickHandler(this, destination, 5))
    }

    override fun getItemCount(): Int {
        return destinations.size
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
