/*
 * Serves four option screens from one class, picking provider (0), currency (1), filter (2) or
 * region (3) mode by constructor. items holds the raw rows from submitList, while data holds
 * mode-specific state. In provider mode that state is a display list whose entries point into
 * items by providerIndex. Currency and region modes keep Preferences there to mark the saved
 * region, and filter mode keeps the FilterModel from setFilterModel. onCreateViewHolder picks the
 * holder class by mode, and onBindViewHolder casts items, data and source to that mode's types.
 */
package app.ads.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.carsearch.ProviderCallback
import app.databinding.CurrencyItemBinding
import app.databinding.FilterItemBinding
import app.databinding.IconTextBinding
import app.databinding.ProviderBinding
import app.filter.FilterViewHolder
import app.filter.OptionClickListener
import app.store.Preferences
import calendar.view.ClickListener
import com.zennoto.rentalcars.dataprovider.CurrencyModel
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.ProviderDisplayModel
import com.zennoto.rentalcars.dataprovider.ProviderModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.currency.CurrencyActivity4
import com.zennoto.rentalcars.ui.filter.FilterActivity4
import com.zennoto.rentalcars.ui.region.RegionActivity4
import currency.viewmodel.CurrencyViewHolder
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import region.ui.RegionViewHolder

class SearchOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor to a value from 0 to 3. Every switch uses it instead of
     * RecyclerView's view type.
     */
    val viewType: Int
    /**
     * Only provider mode casts this back, to ProviderCallback. The other modes pass this adapter
     * itself to their listeners.
     */
    val source: Any
    /**
     * Raw rows from submitList. In provider mode they are ProviderModel entries looked up by
     * index, not shown in order.
     */
    val items = ArrayList<Any?>()
    /**
     * Holds a different type in each mode: display list (0), Preferences (1, 3) or FilterModel
     * (2). Each branch casts data to its own type.
     */
    var data: Any? = null

    constructor(carInterface: ProviderCallback) {
        this.viewType = 0
        this.source = carInterface
        // Provider mode starts with an empty display list, so getItemCount and the list getter can
        // cast data right away.
        data = ArrayList<Any>()
    }


    constructor(filterInterface: FilterActivity4) {
        this.viewType = 2
        // data stays null until setFilterModel is called; until then each row counts zero
        // selections.
        this.source = filterInterface
    }
    constructor(regionInterface: RegionActivity4, preferences: Preferences) {
        this.viewType = 3
        this.source = regionInterface
        data = preferences
    }

    constructor(regionInterface: CurrencyActivity4, preferences: Preferences) {
        this.viewType = 1
        this.source = regionInterface
        data = preferences
    }


    /** Each position is its own view type. */
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder ignores this value, so the per-position types only stop RecyclerView
        // from reusing a holder at a different position.
        return position
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Provider mode counts the display list in data, not items, so the row count can
            // differ from the number of providers.
            0 -> {
                (data as ArrayList<ProviderDisplayModel>).size
            }
            1 -> {
                items.size
            }
            2 -> {
                items.size
            }
            else -> {
                items.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val currentHolder = holder as ProviderViewHolder
                val view: View = currentHolder.itemView
                // Each display entry names a provider by providerIndex, and a null index falls
                // back to the first provider. For example, entries with indexes 2 and 0 show
                // items[2] and then items[0].
                val displaylistitem = (data as ArrayList<ProviderDisplayModel>)[position]
                // An index past the end of items, an entry that is not a ProviderModel, or an
                // exception from bind is caught here, and the row collapses to GONE at 0x0.
                try {
                    val displaylistitemSize = items[displaylistitem.providerIndex ?: 0] as ProviderModel
                    AppLogger.log("displaylistitem = $displaylistitem and size = $displaylistitemSize")
                    currentHolder.bind(displaylistitemSize, source as ProviderCallback, displaylistitem)
                    // Restored on success because a recycled holder may still carry the collapsed
                    // state from the catch branch.
                    view.visibility = View.VISIBLE
                    view.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.visibility = View.GONE
                    view.layoutParams = ViewGroup.LayoutParams(0, 0)
                }
            }
            1 -> {
                val currentHolder = holder as CurrencyViewHolder
                val currency = items[position] as CurrencyModel

                //set icon (checked / unchecked drawable)
                val currentRegion = (data as Preferences).region
                // A row gets the first image only when a region is saved and its currency code
                // equals this row's abbreviation. With no saved region, every row gets the second
                // image.
                if (currentRegion != null && currentRegion.currencyCode == currency.abbreviation) {
                    currentHolder.binding.iconView.setImageResource(2131230935)
                } else {
                    currentHolder.binding.iconView.setImageResource(2131231303)
                }
                //set currency
                currentHolder.binding.currencyView.setText(if (currency.currency != null) currency.currency else "")
                //set abreviation
                currentHolder.binding.abbreviationView.setText(if (currency.abbreviation != null) currency.abbreviation else "")
                // set onclick listener
                currentHolder.itemView.setOnClickListener(AdClickListener(this, currentRegion, currency, 2))
            }
            2 -> {
                val currentHolder = holder as FilterViewHolder
                val filterString = items[position] as String
                var count = 0
                val filterModel = data as FilterModel?

                //set selected count next to description
                val text = currentHolder.binding.titleView.getContext()
                // The row title is compared with four string resources to decide which FilterModel
                // lists to count. The first match sums selected airport and non-airport pick-up
                // locations; for example, 2 airport and 1 non-airport selections give 3. A null
                // model or list counts as 0, and an entry counts only when selected is exactly
                // true.
                count = if (filterString == text.getString(2131951872)) {
                    ((filterModel?.pickUpAirportLocation?.count { it.selected == true } ?: 0)
                            + (filterModel?.pickUpNonAirportLocation?.count { it.selected == true } ?: 0))
                } else if (filterString == text.getString(2131952142)) {
                    filterModel?.agency?.count { it.selected == true } ?: 0
                } else if (filterString == text.getString(2131952057)) {
                    filterModel?.features?.count { it.selected == true } ?: 0
                } else if (filterString == text.getString(2131951680)) {
                    filterModel?.sites?.count { it.selected == true } ?: 0
                } else {
                    0
                }
                // A zero count shows the bare title. Otherwise the count is appended, so 3
                // selections read as the title followed by " (3)".
                if (count == 0) {
                    currentHolder.binding.titleView.setText(filterString)
                } else {
                    currentHolder.binding.titleView.setText(filterString + " (" + count + ")")
                }


                val dataSize = items.size
                // Visibility is set in both branches so that a recycled holder last used for the
                // final row gets its divider back.
                if (position == dataSize - 1) {
                    //hide horizontal divider for last rows
                    currentHolder.binding.dividerView.setVisibility(View.GONE)
                } else {
                    //show horizontal divider for other rows
                    currentHolder.binding.dividerView.setVisibility(View.VISIBLE)
                }
                //set onlick listener
                currentHolder.itemView.setOnClickListener(OptionClickListener(this, filterString, 0))
                // The action view gets its own listener, which differs from the row's only in the
                // code 1 instead of 0.
                currentHolder.binding.actionView.setOnClickListener(OptionClickListener(this, filterString, 1))

            }

            else -> {
                // Reached for mode 3, the only other value the constructors set.
                val currentHolder = holder as RegionViewHolder
                val country = items[position] as RegionModel

                //set icon (checked / unchecked drawable)
                val currentRegion = (data as Preferences).region
                // A row is marked when the saved region's country code equals this row's, using
                // the same two images as currency mode.
                if (currentRegion != null && currentRegion.countryCode == country.countryCode) {
                    currentHolder.binding.imageView.setImageResource(2131230935)
                } else {
                    currentHolder.binding.imageView.setImageResource(2131231303)
                }
                //set country name
                currentHolder.binding.textView.setText(if (country.countryName != null) country.countryName else "")
                // set onclick listener
                currentHolder.itemView.setOnClickListener(ClickListener(this, country, 3))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Chosen by mode, not by the per-position viewType argument, so every row in one adapter
        // uses the same holder class.
        return when (this.viewType) {
            0 -> {
                LayoutInflater.from(parent.context).let {
                    ProviderViewHolder(
                        ProviderBinding.inflate(it, parent, false)
                    )
                }
            }

            1 -> {
                LayoutInflater.from(parent.context).let {
                    CurrencyViewHolder(
                        CurrencyItemBinding.inflate(it, parent, false)
                    )
                }
            }

            2 -> {
                LayoutInflater.from(parent.context).let {
                    FilterViewHolder(
                        FilterItemBinding.inflate(it, parent, false)
                    )
                }
            }

            else -> {
                LayoutInflater.from(parent.context).let {
                    RegionViewHolder(
                        IconTextBinding.inflate(it, parent, false)
                    )

                }
            }
        }
    }

    fun setFilterModel(filterModel2: FilterModel?) {
        // Filter-mode binding reads this value as the FilterModel.
        this.data = filterModel2
        // Every row is rebound so the selection counts refresh.
        notifyDataSetChanged()
    }

    /** The rows shown in provider mode. */
    val list: ArrayList<Any?>
        get() = data as ArrayList<Any?>

    fun submitList(list: List<Any?>) {
        // Clears and refills the same list instead of replacing it. The display list in data is
        // left unchanged.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
