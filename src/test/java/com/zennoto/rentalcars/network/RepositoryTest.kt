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
import com.zennoto.rentalcars.room_db.db.AppDataBase
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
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
            val api = Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(OkHttpClient.Builder().addInterceptor(UserAgentInterceptor()).build())
                .baseUrl(ServerAddress.url("https://connect.rentals.example/v1/api/"))
                .build().create(ApiService::class.java)
            val app = RuntimeEnvironment.getApplication()
            val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))
            return Repository(api, NoDataBase(), app, prefs)
        }
    }

    /** The location calls don't touch the database. */
    class NoDataBase : AppDataBase() {
        override fun dao() = throw UnsupportedOperationException()
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = InvalidationTracker(this, "location_table")
        override fun clearAllTables() {}
    }

    @Test
    fun locationSearchReturnsTheMatchingPlaces() = runBlocking {
        val results = repository().getLocationList("81", "en", "Mun", "de").toList()
        assertTrue(results.first() is NetworkResult.Loading)
        val places = ((results.last() as NetworkResult.Success).value as Response<*>).body() as List<*>
        assertTrue(places.isNotEmpty())
        places.forEach { place ->
            val p = place as com.zennoto.rentalcars.dataprovider.LocationListModel
            assertTrue(p.displayname, p.displayname!!.contains("Munich"))
        }
    }
}
