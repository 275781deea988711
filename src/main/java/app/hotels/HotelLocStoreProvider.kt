package app.hotels

import com.zennoto.rentalcars.ui.hotels.HotelLocActivity
import kotlin.jvm.internal.Lambda

// Supplies the activity's view model factory (kind 0), store (kind 1) or creation extras
class HotelLocStoreProvider(private val activity: HotelLocActivity, private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kind 0 gives the factory, kind 1 the store, and any other kind the creation extras.
     */
    override fun invoke(): Any? {
        return when(kind){
            0 ->{
                activity.defaultViewModelProviderFactory
            }
            1 ->{
                activity.viewModelStore
            }
            else ->{
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
