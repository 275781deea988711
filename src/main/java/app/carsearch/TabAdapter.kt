/*
 * Shows a row of key tabs and highlights the one at selectedIndex. A tap on any tab goes to a
 * click listener that receives this adapter, the tab's position and its model.
 */
package app.carsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import ads.ui.MultiClickListener
import app.databinding.KeyTabBinding
import com.zennoto.rentalcars.dataprovider.KeyTabModel
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennoto.rentalcars.R

class TabAdapter(val searchActivity: SearchMainActivity4) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tabs = ArrayList<Any?>()
    /**
     * Only the row whose position equals this index is bound as selected, and it starts at the
     * first tab.
     */
    var selectedIndex = 0


    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tabHolder = holder as ItemViewHolder
        val model = tabs[position] as KeyTabModel
        val isSelected = selectedIndex == position
        val binding = tabHolder.binding
        binding.setKeyTab(model)
        binding.setSelected(isSelected)
        // Applies the model and the selection right away instead of waiting for the next frame, so
        // the row shows them when it is first drawn.
        binding.executePendingBindings()
        binding.root.setOnClickListener(MultiClickListener(this, position, model))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val li = LayoutInflater.from(parent.context)
        // The view is not attached to the parent here, since RecyclerView adds the row itself.
        val itemView = DataBindingUtil.inflate<KeyTabBinding>(li, R.layout.tab_key_item, parent, false)
        return ItemViewHolder(itemView)
    }


}
