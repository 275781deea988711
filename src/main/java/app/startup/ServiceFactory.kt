/*
 * Maps an integer id to a newly built object for dependency injection. ServiceFactory is a
 * javax.inject.Provider: its type picks between services and view models, and its id picks the
 * concrete class. Dependencies come from the shared singletonC holder, so Repository, for example,
 * is assembled from the ApiService, AppDataBase and Preferences providers it exposes. The
 * application is resolved again through the context module on each use, and an unknown id ends in
 * an AssertionError carrying that id.
 */
package app.startup

import about.AboutViewModel
import ads.ui.AdsViewModel
import app.ads.click.ProviderViewModel
import app.ads.search.AdSearchViewModel
import app.carsearch.SearchViewModel
import app.destination.DestinationViewModel
import app.filter.FilterViewModel
import app.flight.destination.FlightLocViewModel
import app.flightsearch.ui.FlightViewModel
import app.hotels.GuestsViewModel
import app.hotels.HotelSearchViewModel
import app.hotels.HotelViewModel
import app.network.UserAgentInterceptor
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.TabEventBus
import app.usersession.UserSessionViewModel
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import booking.BookingDetailViewModel
import com.zennoto.rentalcars.network.ApiService
import com.zennoto.rentalcars.network.Repository
import com.zennoto.rentalcars.notification.ReminderAlarm
import com.zennoto.rentalcars.notification.ReminderNotification
import com.zennoto.rentalcars.room_db.db.AppDataBase
import calendar.view.CalendarViewModel
import currency.viewmodel.CurrencyViewModel
import androidx.room.Room
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import flight.passengers.PassengerCountViewModel
import app.ads.search.MainViewModel
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.network.ServerAddress
import region.ui.RegionViewModel

/**
 * Nothing here caches results. Apart from the database of id 11 and the objects the context hands
 * back for ids 1, 3 and 5, each get() call constructs a new instance from the id and type fixed at
 * construction.
 */
class ServiceFactory<T>(
    val singletonC: SingletonCImpl,
    val id: Int,
    val type: Int,
) :
    javax.inject.Provider<T> {

    /**
     * The cast to T is unchecked because of erasure. Pairing an id with the wrong T therefore does
     * not fail here; it fails with a ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Type 0 provides the singleton services, any other type the view models.
        return when (type) {
            0 -> createService(id) as T
            else -> createViewModel(id) as T
        }
    }

    /**
     * Both getters resolve the Application from the context module on every access instead of
     * storing it. A property with a custom getter cannot be smart-cast, so callers copy the value
     * into a local before checkNotNull.
     */
    private val application
        get() = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule))

    private val context
        get() = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule))

    /**
     * For example, id 7 takes ApiService, AppDataBase and Preferences from singletonC and passes
     * them, with the application, into Repository. ApiService itself is created from a Retrofit,
     * which id 9 builds from a Moshi like the one id 10 builds.
     */
    private fun createService(serviceId: Int): Any? {
        return when (serviceId) {
            0 -> {
                val application = application
                checkNotNull(application)
                val notificationManager =
                    singletonC.notificationManagerProvider.get() as NotificationManager
                ReminderNotification(application, notificationManager)
            }

            1 -> {
                val context = context
                checkNotNull(context)
                // Fails fast with an IllegalStateException if the platform returns no
                // NotificationManager.
                checkNotNull(context.getSystemService(NotificationManager::class.java))
            }

            2 -> {
                SharedPrefsStore(singletonC.sharedPreferencesProvider.get() as SharedPreferences)
            }

            3 -> {
                val context = context
                checkNotNull(context)
                // Android returns the same SharedPreferences instance for a given name within the
                // process, and MODE_PRIVATE keeps the file readable only by this app.
                checkNotNull(context.getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE))
            }

            4 -> {
                val application = application
                checkNotNull(application)
                ReminderAlarm(application, singletonC.alarmManagerProvider.get() as AlarmManager)
            }

            5 -> {
                val context = context
                checkNotNull(context)
                checkNotNull(context.getSystemService(AlarmManager::class.java))
            }

            6 -> {
                TabEventBus()
            }

            7 -> {
                val application = application
                checkNotNull(application)
                Repository(
                    singletonC.apiServiceProvider.get() as ApiService,
                    singletonC.appDataBaseProvider.get() as AppDataBase,
                    application,
                    singletonC.preferencesProvider.get() as Preferences,
                )
            }

            8 -> {
                // Retrofit.create generates an implementation of the ApiService interface whose
                // calls go through the configured client and converters.
                checkNotNull(
                    (singletonC.retrofitProvider
                        .get() as Retrofit).create(ApiService::class.java),
                )
            }

            9 -> {
                val moshi = singletonC.moshiProvider.get() as Moshi
                // Bodies carry personal and booking data, so they are logged only by a debuggable build.
                val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                val logging = HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.HEADERS
                    // BODY logs the headers and bodies of requests and responses, while NONE turns
                    // logging off for builds that are not debuggable.
                    level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                }
                // The timeouts are 20 s to connect, 60 s to read and 120 s to write. Interceptors
                // run in the order they are added, so the logging interceptor sees each request
                // before UserAgentInterceptor acts on it.
                val client = OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .addInterceptor(UserAgentInterceptor())
                    .build()
                val retrofitBuilder = Retrofit.Builder()
                // Converter factories first, then the call adapter factory.
                retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
                // Retrofit asks converter factories in the order they were added and uses the
                // first one that accepts a type, so Moshi is offered each type before the scalars
                // converter.
                retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
                // Lets ApiService methods declare Deferred return types that coroutines can await.
                retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory())
                retrofitBuilder.client(client)
                // Retrofit rejects a base URL whose path does not end in a slash, and relative
                // endpoint paths are resolved against it.
                retrofitBuilder.baseUrl(ServerAddress.url("https://connect.rentals.example/v1/api/"))
                retrofitBuilder.build()
            }

            10 -> {
                val moshiBuilder = Moshi.Builder()
                // KotlinJsonAdapterFactory builds reflection-based adapters that respect Kotlin
                // nullability and default parameter values.
                moshiBuilder.add(KotlinJsonAdapterFactory())
                moshiBuilder.build()
            }

            11 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
                checkNotNull(context)
                // Double-checked creation of the single database instance.
                AppDataBase.instance ?: synchronized(AppDataBase.lock) {
                    // The instance is checked again under the lock. A thread that waited while
                    // another built the database then takes that instance instead of opening a
                    // second one.
                    AppDataBase.instance ?: run {
                        // The application context is used so that the database, which outlives any
                        // screen, holds no shorter-lived context.
                        val applicationContext = context.applicationContext
                        val builder = Room.databaseBuilder(applicationContext, AppDataBase::class.java, "rental_cars_db")
                        // If the stored schema version has no migration path, Room drops and
                        // recreates the tables, discarding saved data instead of crashing.
                        builder.fallbackToDestructiveMigration()
                        builder.build().also {
                            // The instance is published before the lock is released, so later
                            // callers return at the outer null check without synchronizing.
                            AppDataBase.instance = it
                        }
                    }
                }
            }

            else -> throw AssertionError(serviceId)
        }
    }

    /**
     * Every call constructs a new ViewModel, and most draw Preferences and Repository from
     * singletonC. A missing application fails as an IllegalStateException where checkNotNull is
     * used and as a NullPointerException where !! is used. For example, get() with type 1 and id
     * 16 reaches this method and builds MainViewModel from the application, Repository,
     * Preferences and TabEventBus.
     */
    private fun createViewModel(viewModelId: Int): ViewModel {
        return when (viewModelId) {
            0 -> FilterViewModel(application!!)

            1 -> {
                val application = application
                checkNotNull(application)
                ProviderViewModel(singletonC.preferencesProvider.get() as Preferences, application, singletonC.repositoryProvider.get() as Repository)
            }

            2 -> {
                val application = application
                checkNotNull(application)
                AdSearchViewModel(
                    singletonC.preferencesProvider.get() as Preferences,
                    application,
                    singletonC.repositoryProvider.get() as Repository,
                )
            }

            3 -> {
                val application = application
                checkNotNull(application)
                CalendarViewModel(application)
            }

            4 -> {
                SearchViewModel(
                    singletonC.preferencesProvider.get() as Preferences,
                    application!!,
                    singletonC.repositoryProvider.get() as Repository,
                )
            }

            5 -> {
                val application = application
                checkNotNull(application)
                DestinationViewModel(singletonC.preferencesProvider.get() as Preferences, singletonC.repositoryProvider.get() as Repository)
            }

            6 -> {
                FlightLocViewModel(
                    singletonC.preferencesProvider.get() as Preferences,
                    singletonC.repositoryProvider.get() as Repository,
                )
            }

            7 -> {
                FlightViewModel(
                    context = application!!,
                    preferences = singletonC.preferencesProvider.get() as Preferences,
                )
            }

            8 -> {
                GuestsViewModel(singletonC.preferencesProvider.get() as Preferences)
            }

            9 -> {
                HotelSearchViewModel(
                    singletonC.preferencesProvider.get() as Preferences,
                    singletonC.repositoryProvider.get() as Repository,
                )
            }

            10 -> {
                val application = application
                checkNotNull(application)
                HotelViewModel(
                    application,
                    singletonC.preferencesProvider.get() as Preferences,
                )
            }

            11 -> {
                UserSessionViewModel(
                    singletonC.preferencesProvider.get() as Preferences,
                    application!!,
                    singletonC.repositoryProvider.get() as Repository,
                )
            }

            12 -> {
                BookingDetailViewModel(
                    preferences = singletonC.preferencesProvider.get() as Preferences,
                    application = application!!,
                    repository = singletonC.repositoryProvider.get() as Repository,
                )
            }

            13 -> {
                PassengerCountViewModel(singletonC.preferencesProvider.get() as Preferences)
            }

            14 -> {
                val application = application
                checkNotNull(application)
                RegionViewModel(application)
            }

            15 -> {
                CurrencyViewModel(
                    application!!,
                )
            }

            16 -> {
                val application = application
                checkNotNull(application)
                // This is the only view model built here that also takes a TabEventBus.
                MainViewModel(
                    application,
                    singletonC.repositoryProvider.get() as Repository,
                    singletonC.preferencesProvider.get() as Preferences,
                    singletonC.tabEventBusProvider.get() as TabEventBus,
                )
            }

            17 -> {
                val application = application
                checkNotNull(application)
                AboutViewModel(application)
            }

            18 -> {
                val application = application
                checkNotNull(application)
                AdsViewModel(
                    singletonC.preferencesProvider.get() as Preferences,
                    application,
                    singletonC.repositoryProvider.get() as Repository,
                )
            }

            else -> throw AssertionError(viewModelId)
        }
    }
}
