/*
 * Updates the range label whenever the end seek bar moves. Each progress step indexes a time
 * label, which the activity's formatter then formats for display.
 */
package calendar.view

import android.widget.SeekBar
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4
import java.time.LocalDate
import kotlin.math.max

class DateSliderListener(val activity: CalendarActivity4, val date: LocalDate,private val minIndex: Int,
                         private val labels: Array<String>) : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean){
      // On the pick-up date the progress is kept at or above minIndex
      if (activity.pickUpDate== date) {
         // Example: with minIndex 3 on the pick-up date, dragging to 1 moves the bar back to 3 and
         // shows labels[3].
         val shiftedProgress = max(progress, minIndex)
         // If this listener is on endSeekBar, the new progress calls it again, and that second
         // call is already at or above minIndex.
         activity.binding.endSeekBar.progress = shiftedProgress
         val shiftedTime = labels[shiftedProgress]
         activity.binding.rangeLabel.text =
            CalendarActivity4.formatTime(shiftedTime)
      }else{
         // Progress indexes labels directly, so the bar's max must stay below labels.size.
         val time = labels[progress]
         activity.binding.rangeLabel.text = CalendarActivity4.formatTime(time)
   }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

}
