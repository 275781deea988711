/*
 * Serves as the activity-level component that every listed activity's injector casts to. It
 * supplies the view-model factory input and starts fragment components. Scoped objects come from
 * the singleton and activity-retained components passed in, and those are handed again to
 * ViewModelCBuilder and FragmentCBuilder, so the whole chain reaches the same parents.
 */
package app.startup;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Component behind every listed activity injector. It keeps the singleton and scoped components it
 * was built from.
 */
public final class ActivityCImpl implements ads.ui.AdComponent, calendar.view.CalendarViewComponent, app.ads.click.AdClickComponent, currency.viewmodel.CurrencyComponent, app.destination.DestinationComponent, app.filter.FilterComponent, app.calendar.FlightCalendarComponent, app.flight.destination.FlightDestinationComponent, flight.passengers.PassengerComponent, app.hotels.HotelCalendarComponent, app.hotels.GuestsComponent, app.hotels.HotelLocComponent, app.login.LoginComponent, app.login.NotificationComponent, app.usersession.UserSessionComponent, region.ui.RegionComponent, app.carsearch.CarSearchComponent, app.splash.SplashComponent, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final ActivityCImpl activityComponent;
    public final SingletonCImpl singletonComponent;
    public final ActivityRetainedCImpl retainedComponent;

    public ActivityCImpl(SingletonCImpl singletonComponent, ActivityRetainedCImpl retainedComponent) {
        // activityComponent refers to this object, like the self-reference fields of the singleton
        // and retained components.
        this.activityComponent = this;
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    /**
     * Builds the view-model factory input from a fixed key set and a builder over the singleton
     * and activity components.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every key maps to TRUE, so only the presence of a key matters.
        Boolean present = Boolean.TRUE;
        // class names of the injectable view models
        Map keys = new LinkedHashMap(19);
        // The capacity of 19 becomes a 32-slot table with a resize threshold of 24 at the default
        // load factor of 0.75, so these nineteen puts never resize it.
        keys.put("app.filter.FilterViewModel", present);
        keys.put("app.ads.click.ProviderViewModel", present);
        keys.put("app.ads.search.AdSearchViewModel", present);
        keys.put("calendar.view.CalendarViewModel", present);
        keys.put("app.carsearch.SearchViewModel", present);
        keys.put("app.destination.DestinationViewModel", present);
        keys.put("app.flight.destination.FlightLocViewModel", present);
        keys.put("app.flightsearch.ui.FlightViewModel", present);
        keys.put("app.hotels.GuestsViewModel", present);
        keys.put("app.hotels.HotelSearchViewModel", present);
        keys.put("app.hotels.HotelViewModel", present);
        keys.put("app.usersession.UserSessionViewModel", present);
        keys.put("booking.BookingDetailViewModel", present);
        keys.put("flight.passengers.PassengerCountViewModel", present);
        keys.put("region.ui.RegionViewModel", present);
        keys.put("currency.viewmodel.CurrencyViewModel", present);
        keys.put("app.ads.search.MainViewModel", present);
        keys.put("about.AboutViewModel", present);
        keys.put("ads.ui.AdsViewModel", present);
        // With nineteen keys the map is never empty, so the unmodifiable branch always runs and
        // callers cannot add keys.
        Map viewModelKeys = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
        // LazyClassKeyMap looks a view model class up by its name, so each key must equal that
        // class's getName() exactly. A renamed or moved view model needs its key changed here.
        Map keyMap = LazyClassKeyMap.of(viewModelKeys);
        // A new ViewModelCBuilder over the same two parents is made on every call, so nothing is
        // cached between calls.
        ViewModelCBuilder componentBuilder = new ViewModelCBuilder(this.singletonComponent, this.retainedComponent);
        // The key map tells the factory which view models are injectable, and the builder makes
        // their components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, componentBuilder);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing this lets each fragment component reach this activity component, and
        // FragmentCImpl uses it to return the same view-model factory input.
        return new FragmentCBuilder(this.singletonComponent, this);
    }
}
