package app.startup;

import app.store.Preferences;

import com.zennoto.rentalcars.notification.ReminderNotification;
import com.zennoto.rentalcars.notification.receiver.ReminderReceiver;
import com.zennoto.rentalcars.notification.receiver.ReminderReceiver_GeneratedInjector;
import com.zennoto.rentalcars.notification.receiver.ReminderReceiver_MembersInjector;

/**
 * Root component built from the application context module. Every service provider is created
 * once, here in the constructor.
 */
public final class ReminderReceiverComponent implements ReminderReceiver_GeneratedInjector, AppInjector, B6.a_2, E6.c_2, G6.a_2 {
    public final ReminderReceiverComponent reminderReceiverComponent;
    public final F6.a_2 applicationContextModule;
    public final H6.d_2 providerForId1;
    public final H6.d_2 reminderNotificationProvider;
    public final H6.d_2 providerForId3;
    public final H6.d_2 preferencesProvider;
    public final H6.d_2 providerForId5;
    public final H6.d_2 providerForId4;
    public final H6.d_2 providerForId6;
    public final H6.d_2 providerForId10;
    public final H6.d_2 providerForId9;
    public final H6.d_2 providerForId8;
    public final H6.d_2 providerForId11;
    public final H6.d_2 providerForId7;

    public ReminderReceiverComponent(F6.a_2 applicationContext) {
        this.reminderReceiverComponent = this;
        this.applicationContextModule = applicationContext;
        // Field names follow the factory id, not the order of assignment. For example, id 0 is
        // reminderNotificationProvider and id 2 is preferencesProvider. When reordering, keep each
        // id paired with its field.
        this.providerForId1 = H6.a_2.a(new ServiceFactory(this, 1, 0));
        this.reminderNotificationProvider = H6.a_2.a(new ServiceFactory(this, 0, 0));
        this.providerForId3 = H6.a_2.a(new ServiceFactory(this, 3, 0));
        this.preferencesProvider = H6.a_2.a(new ServiceFactory(this, 2, 0));
        this.providerForId5 = H6.a_2.a(new ServiceFactory(this, 5, 0));
        this.providerForId4 = H6.a_2.a(new ServiceFactory(this, 4, 0));
        this.providerForId6 = H6.a_2.a(new ServiceFactory(this, 6, 0));
        this.providerForId10 = H6.a_2.a(new ServiceFactory(this, 10, 0));
        this.providerForId9 = H6.a_2.a(new ServiceFactory(this, 9, 0));
        this.providerForId8 = H6.a_2.a(new ServiceFactory(this, 8, 0));
        this.providerForId11 = H6.a_2.a(new ServiceFactory(this, 11, 0));
        this.providerForId7 = H6.a_2.a(new ServiceFactory(this, 7, 0));
    }

    @Override
    public final void injectReminderReceiver(ReminderReceiver receiver) {
        ReminderReceiver_MembersInjector.injectNotification(receiver, (ReminderNotification) this.reminderNotificationProvider.get());
        ReminderReceiver_MembersInjector.injectPreferences(receiver, (Preferences) this.preferencesProvider.get());
    }
}
