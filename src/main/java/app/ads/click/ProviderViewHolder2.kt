package app.ads.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zennoto.rentalcars.R
import recycler.RecyclerViewHolder

/**
 * Looks up the provider icon and title views once, at construction.
 */
class ProviderViewHolder2(itemView: View): RecyclerViewHolder(itemView) {

    val icon: ImageView
    val title: TextView
    init {
        icon = itemView.findViewById(R.id.provider_list_item_icon)
        title = itemView.findViewById(R.id.provider_list_item_title)
    }
}
