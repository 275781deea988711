/*
 * Tests Repository's session and car-search calls over HTTP against the local app server, using a
 * Retrofit client built in the same way here. The server starts once for the whole class with a
 * latency scale of 0, and ServerAddress turns the default base URL towards it. The test gets one
 * session id and runs two searches on it, one for one day and one for four days. Each search goes
 * from initialise to a completed list. The test checks that every car is priced and that the
 * longer rental's cheapest car costs more. A database subclass that throws on any real use stands
 * behind the Repository.
 */
package com.zennoto.rentalcars.network

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.network.ServerAddress
import app.network.UserAgentInterceptor
import app.store.SharedPrefsStore
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zennoto.rentalcars.dataprovider.CarListResponse
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.room_db.db.AppDataBase
import java.time.LocalDate
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import server.AppServers

/** Repository against the stubs/server stand-in, reached through the server-address setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // The latency scale is set before the server starts and holds for every test in the
            // class.
            System.setProperty("appservers.latencyScale", "0")
            System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            AppServers.stop()
            System.clearProperty(ServerAddress.PROPERTY)
        }

        /** The client as ServiceFactory builds it (ids 8-10). */
        fun repository(): Repository {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // The base URL is passed through ServerAddress.url, which the property set in
            // startServer steers at the local server.
            val api = Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(OkHttpClient.Builder().addInterceptor(UserAgentInterceptor()).build())
                .baseUrl(ServerAddress.url("https://connect.rentals.example/v1/api/"))
                .build().create(ApiService::class.java)
            val app = RuntimeEnvironment.getApplication()
            // Mode 0 is MODE_PRIVATE, and this is the same preferences file the other tests read
            // as the app's store.
            val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))
            return Repository(api, NoDataBase(), app, prefs)
        }
    }

    /** The location calls don't touch the database. */
    class NoDataBase : AppDataBase() {
        /**
         * Only the invalidation tracker is real, because RoomDatabase builds it while the object
         * is constructed; dao() and the open helper throw, so any database use by the tested calls
         * fails the test.
         */
        override fun dao() = throw UnsupportedOperationException()
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = InvalidationTracker(this, "location_table")
        override fun clearAllTables() {}
    }

    /** The cars of one search from initialise to the completed results, for a rental of [days]. */
    private fun searchCars(repository: Repository, sid: String, days: Long): List<CarModel> = runBlocking {
        // Pick-up is ten days from today, so the dates stay in the future whenever the test runs;
        // with days = 4 the rental runs from day 10 to day 14.
        val from = LocalDate.now().plusDays(10)
        // Each repository call returns a flow; last() takes its final emission, and the cast
        // throws if that emission isn't a Success.
        val init = (repository.getCarSearchInitialise(
            from.plusDays(days).toString(), 9, "15830", from.toString(), 9, sid, "us", "", "JFK", ""
        ).toList().last() as NetworkResult.Success).value.body()!!
        assertEquals(false, init.error)
        var list: CarListResponse
        // Polls the list with the same search id until completed is true; carset is read only from
        // the completed response.
        do {
            list = (repository.getCarSearchList(init.searchid!!, sid, true, true, true, true, 30, "USD", "us")
                .toList().last() as NetworkResult.Success).value.body()!!
        } while (list.completed != true)
        list.carset!!
    }

    @Test
    fun carSearchReturnsCarsPricedForTheDates() {
        val repository = repository()
        // A single session id serves both searches.
        val sid = runBlocking {
            (repository.getSessionId("fallback_m4ac", "us").toList().last() as NetworkResult.Success).value.body()!!.sid!!
        }
        val oneDay = searchCars(repository, sid, 1)
        val fourDays = searchCars(repository, sid, 4)
        assertTrue(oneDay.isNotEmpty())
        assertTrue(oneDay.all { (it.totalPrice ?: 0.0) > 0 })
        // The four-day rental's cheapest car must cost more than the one-day rental's, so prices
        // follow the dates; totalPrice!! throws on any unpriced car.
        assertTrue(fourDays.minOf { it.totalPrice!! } > oneDay.minOf { it.totalPrice!! })
    }
}
