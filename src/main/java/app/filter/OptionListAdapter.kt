/*
 * Shows OptionModel rows bound through OptionBinding: all of them, or at most the first three when
 * showAll is false. replaceItems swaps in the whole list and rebinds every row. Each row gets a
 * MultiClickListener built from its model, its position and this adapter.
 */
package app.filter

import ads.ui.MultiClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.OptionBinding
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.OptionModel
import androidx.recyclerview.widget.RecyclerView

class OptionListAdapter(val filterInterface: FilterInterface, val title: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val optionList = ArrayList<OptionModel>()
    /**
     * Changing this needs a notify call before getItemCount takes effect on screen.
     */
    var showAll = true

    override fun getItemCount(): Int {
        return if (showAll) {
            optionList.size
        } else {
            // For example, five options collapsed show three rows, while two options show two.
            if (optionList.size > 3) 3 else optionList.size
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionViewHolder = holder as OptionViewHolder
        val optionModel: OptionModel = optionList[position]
        val optionBinding: OptionBinding = optionViewHolder.binding
        optionBinding.setOption(optionModel)
        // selectedView is hidden only on the last visible row. When expanded that is the list's
        // last item; when collapsed it is row 2, or the list's last item if there are fewer than
        // three.
        if (showAll) {
            if (position == optionList.size - 1) {
                optionBinding.selectedView.visibility = View.GONE
            } else {
                optionBinding.selectedView.visibility = View.VISIBLE
            }

        } else {
            if (position == 2) {
                optionBinding.selectedView.visibility = View.GONE
            } else {
                if (position == optionList.size - 1) {
                    optionBinding.selectedView.visibility = View.GONE
                } else {
                    optionBinding.selectedView.visibility = View.VISIBLE
                }
            }

        }

        optionViewHolder.itemView.setOnClickListener(MultiClickListener(optionModel, position, this, 1))
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a recycled holder is reused
        // only for the same position.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: OptionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.radio_item,
            parent,
            false
        )
        return OptionViewHolder(binding)
    }


    /**
     * Copies the entries into optionList, so later additions or removals in the caller's list are
     * not seen until the next call.
     */
    fun replaceItems(it : List<OptionModel>) {
        this.optionList.clear()
        this.optionList.addAll(it)
        notifyDataSetChanged()
    }
}
