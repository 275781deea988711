/*
 * Injects dependencies into a fixed set of screens once the activity's context is available.
 * onContextAvailable switches on the id given to the constructor, casts the stored activity to the
 * screen class paired with that id and passes it to a static inject method. Most of these methods
 * take the activity's generated component, cast it to ActivityCImpl and copy the Preferences from
 * the singleton component's preferencesProvider into the activity's preferences field. Every
 * inject method checks and then sets a per-activity flag, so a repeated callback for the same
 * activity does nothing.
 */
package ads.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.startup.ActivityCImpl;
import app.startup.SingletonCImpl;
import app.store.Preferences;
import app.ads.click.AdClickComponent;
import app.destination.DestinationComponent;
import app.filter.FilterComponent;
import app.calendar.FlightCalendarComponent;
import app.flight.destination.FlightDestinationComponent;
import app.hotels.GuestsComponent;
import app.hotels.HotelCalendarComponent;
import app.hotels.HotelLocComponent;
import app.login.LoginComponent;
import app.login.NotificationComponent;
import app.splash.SplashComponent;
import app.usersession.UserSessionComponent;
import app.carsearch.CarSearchComponent;
import calendar.view.CalendarViewComponent;
import currency.viewmodel.CurrencyComponent;
import flight.passengers.PassengerComponent;
import region.ui.RegionComponent;

import com.zennoto.rentalcars.notification.ReminderAlarm;
import com.zennoto.rentalcars.ui.ad.ShowAdActivity;
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4;
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4;
import com.zennoto.rentalcars.ui.currency.CurrencyActivity4;
import com.zennoto.rentalcars.ui.destination.DestinationActivity4;
import com.zennoto.rentalcars.ui.filter.FilterActivity4;
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity;
import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity;
import com.zennoto.rentalcars.ui.flight.passengers.PassengerActivity;
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity;
import com.zennoto.rentalcars.ui.hotels.GuestsActivity;
import com.zennoto.rentalcars.ui.hotels.HotelLocActivity;
import com.zennoto.rentalcars.ui.login.LoginActivity;
import com.zennoto.rentalcars.ui.login.NotificationActivity;
import com.zennoto.rentalcars.ui.main.MainActivity4;
import com.zennoto.rentalcars.ui.region.RegionActivity4;
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4;
import com.zennoto.rentalcars.ui.splash.SplashActivity4;

/**
 * Both fields are final, so one instance is bound to one activity and one inject method for its
 * whole life.
 */
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Values 0 to 17 each select one inject method; for example 14 runs inject14 and requires
     * target to be a MainActivity4. Other values fall to the default branch.
     */
    public final int injectorId;
    /**
     * Kept as AppCompatActivity and narrowed to the concrete screen class only inside the switch.
     */
    public final AppCompatActivity target;
    public ActivityInjector(AppCompatActivity target, int injectorId) {
        this.injectorId = injectorId;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is not read; every branch works from target alone.
        switch(this.injectorId){
            // The cast runs before the inject method, so a mismatched id and activity fails with
            // ClassCastException before any field changes.
            case 0:inject0((ShowAdActivity) this.target);;break;
            case 1:inject1((CalendarActivity4) this.target);;break;
            case 2:inject2((CarDetailActivity4) this.target);;break;
            case 3:inject3((CurrencyActivity4) this.target);;break;
            case 4:inject4((DestinationActivity4) this.target);;break;
            case 5:inject5((FilterActivity4) this.target);;break;
            case 6:inject6((CalendarFlightActivity) this.target);;break;
            case 7:inject7((FlightLocActivity) this.target);;break;
            case 8:inject8((PassengerActivity) this.target);;break;
            case 9:inject9((CalendarHotelActivity) this.target);;break;
            case 10:inject10((GuestsActivity) this.target);;break;
            case 11:inject11((HotelLocActivity) this.target);;break;
            case 12:inject12((LoginActivity) this.target);;break;
            case 13:inject13((NotificationActivity) this.target);;break;
            case 14:inject14((MainActivity4) this.target);;break;
            case 15:inject15((RegionActivity4) this.target);;break;
            case 16:inject16((SearchMainActivity4) this.target);;break;
            case 17:inject17((SplashActivity4) this.target);;break;
            // Any other id skips injection. It installs the target delegate's view factory and
            // creates the delegate from the state saved under the key androidx:appcompat.
            default: {
                AppCompatActivity activity = this.target;
                AppCompatDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                // consumeRestoredStateForKey hands out the saved bundle only once and returns null
                // on later calls for the same key, so the delegate sees restored state on the
                // first run only.
                delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
            }
        }
    }


    private static void inject0(ShowAdActivity activity) {
        if (activity.injected) {
            return;
        }
        // The flag is set before the component lookup, so if the lookup throws, a later call still
        // returns early instead of retrying.
        activity.injected = true;
        // The component is cast to its screen interface and then to ActivityCImpl to reach
        // the singleton component's preferences provider.
        activity.preferences = ((Preferences) ((ActivityCImpl) (AdComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject1(CalendarActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // The cast to CalendarViewComponent only checks the type, since the value is taken after
        // the further cast to ActivityCImpl.
        activity.preferences = ((Preferences) ((ActivityCImpl) (CalendarViewComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject2(CarDetailActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // A component that implements AdClickComponent but is not an ActivityCImpl throws
        // ClassCastException here, after injected is already true.
        activity.preferences = ((Preferences) ((ActivityCImpl) (AdClickComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject3(CurrencyActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // As in the other screens, the Preferences instance comes from the singleton component's
        // provider rather than from anything specific to CurrencyComponent.
        activity.preferences = ((Preferences) ((ActivityCImpl) (CurrencyComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject4(DestinationActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        activity.preferences = ((Preferences) ((ActivityCImpl) (DestinationComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    /**
     * FilterActivity4 receives no fields; only the component cast runs, and getClass throws
     * NullPointerException if generatedComponent returns null.
     */
    private static void inject5(FilterActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((FilterComponent) activity.generatedComponent()).getClass();
    }

    private static void inject6(CalendarFlightActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // The flight calendar, flight location and passenger screens follow the same path,
        // differing only in the component interface they cast to.
        activity.preferences = ((Preferences) ((ActivityCImpl) (FlightCalendarComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject7(FlightLocActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        activity.preferences = ((Preferences) ((ActivityCImpl) (FlightDestinationComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject8(PassengerActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        activity.preferences = ((Preferences) ((ActivityCImpl) (PassengerComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject9(CalendarHotelActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // The hotel calendar, guests and hotel location screens likewise each cast to their own
        // component interface before reaching ActivityCImpl.
        activity.preferences = ((Preferences) ((ActivityCImpl) (HotelCalendarComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject10(GuestsActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        activity.preferences = ((Preferences) ((ActivityCImpl) (GuestsComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject11(HotelLocActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        activity.preferences = ((Preferences) ((ActivityCImpl) (HotelLocComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject12(LoginActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        Preferences preferences = (Preferences) ((ActivityCImpl) (LoginComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get();
    }

    /**
     * NotificationActivity, like FilterActivity4, only has its component type checked; no field
     * besides injected is written.
     */
    private static void inject13(NotificationActivity activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((NotificationComponent) activity.generatedComponent()).getClass();
    }

    private static void inject14(MainActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // MainActivity4 is paired with UserSessionComponent rather than a component named after
        // the screen, so its generated component must implement that interface.
        activity.preferences = ((Preferences) ((ActivityCImpl) (UserSessionComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject15(RegionActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        activity.preferences = ((Preferences) ((ActivityCImpl) (RegionComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    /**
     * This screen's guard field is isInitialized rather than injected; the check-then-set order is
     * the same.
     */
    private static void inject16(SearchMainActivity4 activity) {
        if (activity.isInitialized) {
            return;
        }
        activity.isInitialized = true;
        activity.preferences = ((Preferences) ((ActivityCImpl) (CarSearchComponent) activity.generatedComponent()).singletonComponent.preferencesProvider.get());
    }

    private static void inject17(SplashActivity4 activity) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // The singleton component is read once into appComponent and both providers below are
        // taken from it.
        SingletonCImpl appComponent = ((ActivityCImpl) (SplashComponent) activity.generatedComponent()).singletonComponent;
        ReminderAlarm reminderAlarm = (ReminderAlarm) appComponent.reminderAlarmProvider.get();
        activity.preferences = ((Preferences) appComponent.preferencesProvider.get());
    }
}
