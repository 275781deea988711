/*
 * Holds a single observable flag that signals the calendar selection changed.
 */
package app.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class CalendarViewModel : ViewModel() {
    val selectionChanged = MutableLiveData<Boolean>()
}
