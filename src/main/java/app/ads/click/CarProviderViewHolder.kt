/*
 * Binds one ProviderModel into a ProviderBinding row. bind stores the model on the binding and
 * attaches an AdClickListener to the price view, built from the callback, the model, this holder
 * and the code 1. It then makes the four text views visible and sets their text. VIEW_TYPE 0 is
 * the mode value DestinationAdapter compares against to build and bind this holder.
 */
package app.ads.click

import android.view.View
import app.carsearch.ProviderCallback
import app.databinding.ProviderBinding
import com.zennoto.rentalcars.dataprovider.ProviderModel
import androidx.recyclerview.widget.RecyclerView

/** Shows one car rental provider row. */
class CarProviderViewHolder(val binding: ProviderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /** Binds the provider and wires the select button. */
    fun bind(data: ProviderModel, carInterface: ProviderCallback) {
        binding.provider = data
        val myClickListener = AdClickListener(
            carInterface,
            data,
            this,
            1
        )
        binding.priceView.setOnClickListener(myClickListener)
        binding.priceView.setVisibility(
            View.VISIBLE
        )
        binding.subtitleView.setVisibility(View.VISIBLE)
        binding.detailView.setVisibility(View.VISIBLE)
        binding.titleView.setVisibility(View.VISIBLE)
        // The price label comes from a string resource resolved through the view's own context, so
        // bind needs no Context argument.
        binding.priceView.setText(binding.priceView.getContext().getString(2131951679))
        binding.titleView.setText(if (data.name != null) data.name else "")
    }

    companion object {
        /**
         * DestinationAdapter compares its mode against this value to pick provider rows.
         */
        const val VIEW_TYPE = 0
    }
}
