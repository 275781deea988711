/*
 * Acts as the application-wide root: it owns one cached provider per service and fills the
 * application and the reminder receiver from them. The ActivityRetainedCBuilder instances made
 * here pass this component down, so activity and fragment components reach the same provider
 * instances. No service is created until its provider's first get.
 */
package app.startup;

import app.store.Preferences;

import com.zennoto.rentalcars.online.CarRentalBase;

import com.zennoto.rentalcars.notification.ReminderAlarm;
import com.zennoto.rentalcars.notification.ReminderNotification;
import com.zennoto.rentalcars.notification.receiver.ReminderReceiver;
import com.zennoto.rentalcars.notification.receiver.ReminderReceiver_GeneratedInjector;
import com.zennoto.rentalcars.notification.receiver.ReminderReceiver_MembersInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

/**
 * Root component built from the application context module. Every service provider is created
 * once, here in the constructor.
 */
public final class SingletonCImpl implements ReminderReceiver_GeneratedInjector, AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final SingletonCImpl singletonComponent;
    public final ApplicationContextModule applicationContextModule;
    public final Provider notificationManagerProvider;
    public final Provider reminderNotificationProvider;
    public final Provider sharedPreferencesProvider;
    public final Provider preferencesProvider;
    public final Provider alarmManagerProvider;
    public final Provider reminderAlarmProvider;
    public final Provider tabEventBusProvider;
    public final Provider moshiProvider;
    public final Provider retrofitProvider;
    public final Provider apiServiceProvider;
    public final Provider appDataBaseProvider;
    public final Provider repositoryProvider;

    /**
     * Each SingletonCImpl holds its own providers, so a second instance would hold separate
     * service instances rather than shared ones.
     */
    public SingletonCImpl(ApplicationContextModule applicationContext) {
        this.singletonComponent = this;
        this.applicationContextModule = applicationContext;
        // Each field is assigned from its own factory id, not in id order. For example, id 0 is
        // reminderNotificationProvider and id 2 is preferencesProvider. When reordering, keep each
        // id paired with its field.
        this.notificationManagerProvider = DoubleCheck.provider(new ServiceFactory(this, 1, 0));
        // DoubleCheck.provider builds the service on the first get and returns that same instance
        // afterwards, on any thread.
        this.reminderNotificationProvider = DoubleCheck.provider(new ServiceFactory(this, 0, 0));
        this.sharedPreferencesProvider = DoubleCheck.provider(new ServiceFactory(this, 3, 0));
        this.preferencesProvider = DoubleCheck.provider(new ServiceFactory(this, 2, 0));
        this.alarmManagerProvider = DoubleCheck.provider(new ServiceFactory(this, 5, 0));
        this.reminderAlarmProvider = DoubleCheck.provider(new ServiceFactory(this, 4, 0));
        this.tabEventBusProvider = DoubleCheck.provider(new ServiceFactory(this, 6, 0));
        this.moshiProvider = DoubleCheck.provider(new ServiceFactory(this, 10, 0));
        this.retrofitProvider = DoubleCheck.provider(new ServiceFactory(this, 9, 0));
        this.apiServiceProvider = DoubleCheck.provider(new ServiceFactory(this, 8, 0));
        this.appDataBaseProvider = DoubleCheck.provider(new ServiceFactory(this, 11, 0));
        // No factory's get runs during construction, because DoubleCheck calls it only on the
        // provider's first get.
        this.repositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 7, 0));
    }

    @Override
    public final void injectReminderReceiver(ReminderReceiver receiver) {
        // The Provider is raw, so get returns Object, and the cast fails at run time if the
        // factory for that id returns another type.
        ReminderReceiver_MembersInjector.injectNotification(receiver, (ReminderNotification) this.reminderNotificationProvider.get());
        // The receiver gets the same Preferences and ReminderNotification instances as the
        // application, because both injectors read these cached providers.
        ReminderReceiver_MembersInjector.injectPreferences(receiver, (Preferences) this.preferencesProvider.get());
    }

    @Override
    public final void injectCarRentalBase(CarRentalBase carRentalBase) {
        // The application's fields are assigned directly, so they must stay accessible,
        // non-private fields of CarRentalBase.
        carRentalBase.preferences = (Preferences) this.preferencesProvider.get();
        carRentalBase.notification = (ReminderNotification) this.reminderNotificationProvider.get();
        carRentalBase.reminderAlarm = (ReminderAlarm) this.reminderAlarmProvider.get();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no flag value, so Hilt's fragment context fix keeps its default
        // setting.
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this root.
        return new ActivityRetainedCBuilder(this);
    }
}
