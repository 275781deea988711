package app.destination

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.store.SharedPrefsStore
import app.ui.ConsumableValue
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.network.Repository
import com.zennoto.rentalcars.network.RepositoryTest
import com.zennoto.rentalcars.room_db.db.AppDataBase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The location search screen's view model on the stubs/server stand-in and the Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DestinationViewModelTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = RepositoryTest.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = RepositoryTest.stopServer()
    }

    /** As ServiceFactory builds it: service 11's database, the client of RepositoryTest. */
    private fun viewModel(): DestinationViewModel {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(app, AppDataBase::class.java, "rental_cars_db").fallbackToDestructiveMigration().build()
        val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))
        return DestinationViewModel(prefs, Repository(RepositoryTest.repository().apiService, db, app, prefs))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun typedSearchShowsTheMatchingPlaces() {
        val viewModel = viewModel()
        viewModel.searchLocations("Mun")
        waitFor { viewModel.destinations.value != null && viewModel.isLoading.value == false }
        val places = (viewModel.destinations.value as ConsumableValue<*>).take() as List<*>
        assertEquals(false, viewModel.isEmpty.value)
        assertTrue(places.isNotEmpty())
        assertTrue(places.all { (it as LocationListModel).displayname!!.contains("Munich") })
    }

    @Test
    fun pickedPlaceComesBackAsRecentAndClears() {
        val viewModel = viewModel()
        viewModel.insertLocation(LocationListModel(id = "m", name = "Munich Airport", ap = "MUC", displayType = DisplayTypeModel("ap")))
        waitFor { viewModel.recentLocations.value?.size == 1 }
        val recent = viewModel.recentLocations.value!![0]
        assertEquals("Munich Airport", recent.name)
        assertEquals("ap", recent.displayType?.type)
        viewModel.clearLocations()
        waitFor { viewModel.recentLocations.value?.isEmpty() == true }
    }
}
