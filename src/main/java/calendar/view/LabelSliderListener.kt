/*
 * Shows the time label for the seek bar's current step in the activity's end label, formatted by
 * the activity.
 */
package calendar.view

import android.widget.SeekBar
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4

class LabelSliderListener(private val labels: Array<String>, val activity: CalendarActivity4) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean){
        // Progress is used as an index, so the bar's max must not exceed labels.size - 1.
        val time = labels[progress]
        activity.binding.endLabel.text = CalendarActivity4.formatTime(time)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

}
