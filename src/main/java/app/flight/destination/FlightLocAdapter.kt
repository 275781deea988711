package app.flight.destination

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FlightLocItemBinding
import app.ui.setOnSafeClickListener
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import l1.D_2
import l1.c_2
import l1.f0_2

class FlightLocAdapter(diffCallback: c_2<Any>) :
    D_2<Any, f0_2>(diffCallback) {

    var clickHandler:FlightLocHandler? = null

    override fun f(holder: f0_2, position: Int) {
        (holder as FlightLocViewHolder).apply {
            // Every item is cast to FlightLocModel, so the list must hold only those.
            val model = this@FlightLocAdapter.d.f[position] as FlightLocModel
            binding.model = model
            // clickHandler is read at click time, so a handler set after binding still gets
            // clicks; while it is null, clicks do nothing.
            binding.root.setOnSafeClickListener { clickHandler?.cardClicked(model) }
        }
    }
    /**
     * The row is not attached here; the list attaches it itself.
     */
    override fun h(parent: ViewGroup): f0_2 {
        return FlightLocViewHolder(
            FlightLocItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
