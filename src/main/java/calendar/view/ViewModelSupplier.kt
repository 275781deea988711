package calendar.view

import com.zennoto.rentalcars.ui.calendar.CalendarActivity4

// The selector picks which of the activity's view model providers is returned
class ViewModelSupplier(private val activity: CalendarActivity4, private val selector: Int) : Function0<Any> {
    /**
     * Any selector other than 0 or 1 returns the default creation extras.
     */
    override fun invoke(): Any = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
