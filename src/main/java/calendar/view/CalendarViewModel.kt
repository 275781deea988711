package calendar.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.LocalDate

class CalendarViewModel(context: Application) : ViewModel()  {

   val selectedDate  = MutableLiveData<LocalDate>()
    /**
     * This is the same object as selectedDate, not a copy, so updates through either name are
     * shared.
     */
    val selectedDateView = selectedDate
    val startDate = MutableLiveData<LocalDate>()
    val endDate =  MutableLiveData<LocalDate>()
    val errorMessage = MutableLiveData<String>()


}
