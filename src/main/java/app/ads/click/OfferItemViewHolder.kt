/*
 * Keeps one offer row's icon and title views so the adapter can fill them without looking them up
 * again.
 */
package app.ads.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zennoto.rentalcars.R
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks up the provider icon and title views once, at construction.
 */
class OfferItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are nullable because findViewById returns null when the row layout lacks the id.
     */
    val icon: ImageView?
    val title: TextView?
    init {
        icon = itemView.findViewById(R.id.chipIcon)
        title = itemView.findViewById(R.id.subtitleText)
    }
}
