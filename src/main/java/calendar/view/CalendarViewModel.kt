/*
 * Holds calendar screen state as live data fields. No logic runs here, and the context argument is
 * not stored.
 */
package calendar.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennoto.rentalcars.dataprovider.TimeModel

class CalendarViewModel(context: Application) : ViewModel()  {

   val selectedDate  = MutableLiveData<String>()
    /**
     * This is the same object as selectedDate, not a copy.
     */
    val selectedDateView = selectedDate
    val startDate = MutableLiveData<List<TimeModel>>()
    val endDate =  MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()


}
