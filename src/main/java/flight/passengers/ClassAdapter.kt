/*
 * Lists the cabin classes as radio buttons, each labelled from its string resource and checked
 * only if it equals selectedClass. A tap hands this adapter and the class to RadioClickListener.
 * selectedClass is read only while binding, so moving the check to another button needs the rows
 * to be bound again.
 */
package flight.passengers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ClassRadioBinding
import app.ui.setOnSafeClickListener
import app.ui.handlers.RadioClickListener
import com.zennoto.rentalcars.dataprovider.ClassEnum
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.flight.destination.FlightLocDiffCallback

class ClassAdapter(diffCallback: DiffUtil.ItemCallback<ClassEnum> = FlightLocDiffCallback(2)) : ListAdapter<ClassEnum, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null leaves every button unchecked; PassengerActionHandler reads it with !! when confirming,
     * so it must be set by then.
     */
    var selectedClass : ClassEnum? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ClassRadioBinding.inflate(layoutInflater, parent, false)
        return ClassRadioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cabinClass = currentList[position]
        (holder as ClassRadioViewHolder).binding.apply {
            rbClass.text = root.context.getString(cabinClass.titleRes)
            // Set on every bind because a recycled holder still has the checked state of the class
            // it showed before.
            rbClass.isChecked = selectedClass == cabinClass
            rbClass.setOnSafeClickListener(
                RadioClickListener(
                    this@ClassAdapter,
                    cabinClass,
                    3
                )
            )
        }
    }
}
