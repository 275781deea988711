/*
 * Gives the view-model factory its lookup table. The constructor makes nineteen ServiceFactory
 * objects over the singleton component, with ids 0 to 18 and 1 as the second argument.
 * getHiltViewModelMap then ties each view-model class name to one of these objects, and
 * getHiltViewModelAssistedMap reports none. The slots are made once per component, but the map is
 * rebuilt from those same slots on every call.
 */
package app.startup;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * View-model component: nineteen ServiceFactory slots, one per view model (type 1, by id), filled
 * when the component is built, and the map from view-model class to slot that the view-model
 * factory reads.
 */
public final class ViewModelCImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The ordinal in a field's name is one more than the id it is built with: firstFactory has id
     * 0 and nineteenthFactory has id 18.
     */
    public ServiceFactory firstFactory;
    public ServiceFactory secondFactory;
    public ServiceFactory thirdFactory;
    public ServiceFactory fourthFactory;
    public ServiceFactory fifthFactory;
    public ServiceFactory sixthFactory;
    public ServiceFactory seventhFactory;
    public ServiceFactory eighthFactory;
    public ServiceFactory ninthFactory;
    public ServiceFactory tenthFactory;
    public ServiceFactory eleventhFactory;
    public ServiceFactory twelfthFactory;
    public ServiceFactory thirteenthFactory;
    public ServiceFactory fourteenthFactory;
    public ServiceFactory fifteenthFactory;
    public ServiceFactory sixteenthFactory;
    public ServiceFactory seventeenthFactory;
    public ServiceFactory eighteenthFactory;
    public ServiceFactory nineteenthFactory;

    public ViewModelCImpl(SingletonCImpl singletonComponent) {
        // Ids run from 0 to 18 in field order, and the map below must name the matching class for
        // each slot. Moving a line here without moving its put would hand a view model another
        // one's factory.
        this.firstFactory = new ServiceFactory(singletonComponent, 0, 1);
        this.secondFactory = new ServiceFactory(singletonComponent, 1, 1);
        this.thirdFactory = new ServiceFactory(singletonComponent, 2, 1);
        this.fourthFactory = new ServiceFactory(singletonComponent, 3, 1);
        this.fifthFactory = new ServiceFactory(singletonComponent, 4, 1);
        this.sixthFactory = new ServiceFactory(singletonComponent, 5, 1);
        this.seventhFactory = new ServiceFactory(singletonComponent, 6, 1);
        this.eighthFactory = new ServiceFactory(singletonComponent, 7, 1);
        this.ninthFactory = new ServiceFactory(singletonComponent, 8, 1);
        this.tenthFactory = new ServiceFactory(singletonComponent, 9, 1);
        this.eleventhFactory = new ServiceFactory(singletonComponent, 10, 1);
        this.twelfthFactory = new ServiceFactory(singletonComponent, 11, 1);
        this.thirteenthFactory = new ServiceFactory(singletonComponent, 12, 1);
        this.fourteenthFactory = new ServiceFactory(singletonComponent, 13, 1);
        this.fifteenthFactory = new ServiceFactory(singletonComponent, 14, 1);
        this.sixteenthFactory = new ServiceFactory(singletonComponent, 15, 1);
        this.seventeenthFactory = new ServiceFactory(singletonComponent, 16, 1);
        this.eighteenthFactory = new ServiceFactory(singletonComponent, 17, 1);
        this.nineteenthFactory = new ServiceFactory(singletonComponent, 18, 1);
    }

    @Override
    public Map getHiltViewModelMap() {
        // Sized for the nineteen puts that follow.
        MapBuilder map = MapBuilder.newMapBuilder(19);
        // Keys are fully qualified class names held as strings. For example, a request for
        // app.hotels.HotelViewModel finds eleventhFactory, which was built with id 10.
        map.put("app.filter.FilterViewModel", this.firstFactory);
        map.put("app.ads.click.ProviderViewModel", this.secondFactory);
        map.put("app.ads.search.AdSearchViewModel", this.thirdFactory);
        map.put("calendar.view.CalendarViewModel", this.fourthFactory);
        map.put("app.carsearch.SearchViewModel", this.fifthFactory);
        map.put("app.destination.DestinationViewModel", this.sixthFactory);
        map.put("app.flight.destination.FlightLocViewModel", this.seventhFactory);
        map.put("app.flightsearch.ui.FlightViewModel", this.eighthFactory);
        map.put("app.hotels.GuestsViewModel", this.ninthFactory);
        map.put("app.hotels.HotelSearchViewModel", this.tenthFactory);
        map.put("app.hotels.HotelViewModel", this.eleventhFactory);
        map.put("app.usersession.UserSessionViewModel", this.twelfthFactory);
        map.put("booking.BookingDetailViewModel", this.thirteenthFactory);
        map.put("flight.passengers.PassengerCountViewModel", this.fourteenthFactory);
        map.put("region.ui.RegionViewModel", this.fifteenthFactory);
        map.put("currency.viewmodel.CurrencyViewModel", this.sixteenthFactory);
        map.put("app.ads.search.MainViewModel", this.seventeenthFactory);
        map.put("about.AboutViewModel", this.eighteenthFactory);
        map.put("ads.ui.AdsViewModel", this.nineteenthFactory);
        // LazyClassKeyMap lets the map be looked up by Class while it holds only the name strings,
        // because it finds a Class key by the class's name.
        return LazyClassKeyMap.of(map.build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        // The assisted map has no entries, and the empty map returned is immutable.
        return Collections.emptyMap();
    }

}
