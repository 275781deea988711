/*
 * Drives one RecyclerView in one of three modes fixed by the constructor: provider rows (0) with
 * CarProviderViewHolder, offer rows (1) with OfferItemViewHolder over a list given at
 * construction, and location rows (2) with LocationViewHolder. The stored mode, not RecyclerView's
 * view type argument, decides which holder onCreateViewHolder builds and how onBindViewHolder
 * casts items and context. Modes 0 and 2 start empty and get rows through submitList. context
 * carries the screen or callback that each mode casts back to.
 */
package app.ads.click

import app.databinding.LocationItemBinding
import app.databinding.ProviderBinding
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.carsearch.ProviderCallback
import app.destination.LocationViewHolder
import calendar.view.ClickListener
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.OfferItem
import com.zennoto.rentalcars.dataprovider.ProviderModel
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4
import com.zennoto.rentalcars.ui.destination.DestinationActivity4
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import androidx.core.content.ContextCompat

/** A custom Recycler view adapter  */
class DestinationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed per instance to 0, 1 or 2, depending on the constructor used.
     */
    val viewType: Int
    /**
     * Modes 0 and 2 cast this to ArrayList when counting and binding. That holds because their
     * constructors and submitList always assign an ArrayList, while mode 1 keeps whatever List the
     * caller passed.
     */
    var items: List<*>
    /**
     * Typed Any so one field can hold a DestinationActivity4, CarDetailActivity4 or
     * ProviderCallback. Each bind branch casts it back to the type its mode's constructor stored.
     */
    val context: Any

    /** Constructor for location view types  */
    constructor(locInterface: DestinationActivity4) {
        viewType = 2
        context = locInterface
        items = ArrayList<Any?>()
    }

    /** Constructor for offer item view types  */
    constructor(context: CarDetailActivity4, offerItems: List<*>) {
        viewType = 1
        this.context = context
        // The caller's list is stored by reference, not copied.
        items = offerItems
    }

    /** Constructor for car provider view types  */
    constructor(carInterface: ProviderCallback) {
        viewType = 0
        context = carInterface
        items = ArrayList<Any?>()
    }

    /** Location rows use their position as view type. */
    override fun getItemViewType(position: Int): Int {
        // Only location mode returns the position, giving each row a distinct view type. The other
        // modes defer to the base class, and onCreateViewHolder ignores the value, so this only
        // changes how RecyclerView pools holders.
        return when (viewType) {
            CarProviderViewHolder.VIEW_TYPE -> {
                super.getItemViewType(position)
            }

            1 -> {
                super.getItemViewType(position)
            }

            2 -> {
                position
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // Every mode reads the current size of items. Mode 1 skips the cast because its list need
        // not be an ArrayList.
        return when (viewType) {
            CarProviderViewHolder.VIEW_TYPE -> {
                (items as ArrayList<*>).size
            }

            1 -> {
                items.size
            }

            2 -> {
                (items as ArrayList<*>).size
            }

            else -> {
                (items as ArrayList<*>).size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            CarProviderViewHolder.VIEW_TYPE -> {
                val currentHolder = holder as CarProviderViewHolder
                val view: View = currentHolder.itemView
                val displaylistitem = (items as ArrayList<*>)[position] as ProviderModel
                // Binding runs inside try, so an exception from bind collapses this one row
                // instead of propagating out of the layout pass.
                try {
                    AppLogger.log("displaylistitem = $displaylistitem")
                    currentHolder.bind(displaylistitem, context as ProviderCallback)
                    // Visibility and layout params are reset on success because a recycled holder
                    // may still carry the GONE state and 0x0 params set by the catch branch.
                    view.visibility = View.VISIBLE
                    view.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.visibility = View.GONE
                    // Zero width and height keep the hidden row from leaving a gap.
                    view.layoutParams = ViewGroup.LayoutParams(0, 0)
                }
            }

            1 -> {
                val currentHolder = holder as OfferItemViewHolder
                // No ArrayList cast here, since the offer list may be any List.
                val offerItem = items[position] as OfferItem

                //set name
                currentHolder.title!!.setText(offerItem.name)

                // set icon
                if (offerItem.icon != null) {
                    // The icon is used as a drawable resource id resolved against the detail
                    // activity; when icon is null the image view is left untouched.
                    val drawable: Drawable? = ContextCompat.getDrawable(
                        (context as CarDetailActivity4),
                        offerItem.icon
                    )
                    currentHolder.icon!!.setImageDrawable(drawable)
                }
            }

            else -> {
                // Reached for mode 2, the only other value the constructors set.
                val currentHolder = holder as LocationViewHolder
                val locationModel = (items as ArrayList<*>)[position] as LocationListModel
                val currentContent = context as DestinationActivity4
                // The listener gets the activity, this row's model and the code 1. It is attached
                // on every bind so a recycled row never keeps the previous row's model.
                currentHolder.binding.setLocationModel(locationModel)
                // set onclick listener
                currentHolder.binding.rootLayout.setOnClickListener(
                    ClickListener(
                        currentContent,
                        locationModel,
                        1
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Switches on the adapter's mode rather than the viewType parameter, so location mode's
        // per-position view types all still produce a LocationViewHolder.
        return when (this.viewType) {
            CarProviderViewHolder.VIEW_TYPE -> {
                LayoutInflater.from(parent.context).let {
                    CarProviderViewHolder(
                        ProviderBinding.inflate(it, parent, false)
                    )
                }
            }

            1 -> {
                // Offer rows inflate a layout by resource id into a plain view rather than through
                // a binding class.
                OfferItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        2131558467,
                        parent,
                        false
                    )
                )
            }

            2 -> {
                LayoutInflater.from(parent.context).let {
                    LocationViewHolder(
                        LocationItemBinding.inflate(it, parent, false)
                    )
                }
            }

            else -> {
                LayoutInflater.from(parent.context).let {
                    LocationViewHolder(
                        LocationItemBinding.inflate(it, parent, false)
                    )
                }
            }
        }
    }

    fun submitList(list: List<*>?) {
        // Null becomes an empty list. The copy into a fresh ArrayList keeps the casts in the count
        // and bind branches valid and detaches the adapter from later edits to the caller's list.
        items = ArrayList(list.orEmpty())
        // Every row is rebound, since no diff is computed.
        notifyDataSetChanged()
    }
}
