package app.carsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import ads.ui.MultiClickListener
import app.databinding.KeyTabBinding
import com.zennoto.rentalcars.dataprovider.KeyTabModel
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import l1.H_2
import l1.f0_2

class TabAdapter(val searchActivity: SearchMainActivity4) :
    H_2() {
    val tabs = ArrayList<Any?>()
    /**
     * This starts at 0, so the first tab shows as selected before any click.
     */
    var selectedIndex = 0


    override fun a(): Int {
        return tabs.size
    }

    override fun c(position: Int): Int {
        return position
    }

    override fun f(holder: f0_2, position: Int) {
        val tabHolder = holder as ItemViewHolder
        val model = tabs[position] as KeyTabModel
        val isSelected = selectedIndex == position
        val binding = tabHolder.binding
        binding.setModel(model)
        binding.setIsSelected(isSelected)
        // This applies the model and selection at once instead of on the next frame, so a recycled
        // row shows the right tab state.
        binding.executePendingBindings()
        binding.tabContainer.setOnClickListener(MultiClickListener(this, position, model))
    }

    override fun h(parent: ViewGroup): f0_2 {

        val li = LayoutInflater.from(parent.context)
        val itemView = KeyTabBinding.inflate(li, parent, false)
        return ItemViewHolder(itemView)
    }


}
