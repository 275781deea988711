/*
 * Fills a ReminderReceiver's notification and preferences fields from two providers, in that
 * order, calling each provider's get() once per injection. The static inject methods write the
 * fields directly, so a caller can set one field without going through the providers.
 */
package com.zennoto.rentalcars.notification.receiver;

import app.store.Preferences;

import javax.inject.Provider;

import com.zennoto.rentalcars.notification.ReminderNotification;

import dagger.MembersInjector;

public final class ReminderReceiver_MembersInjector implements MembersInjector {
    private final Provider notificationProvider;
    private final Provider preferencesProvider;

    @Override
    public void injectMembers(Object obj) {
        // Bridges the raw MembersInjector interface: passing anything other than a
        // ReminderReceiver throws ClassCastException here.
        injectMembers((ReminderReceiver) obj);
    }

    public void injectMembers(ReminderReceiver reminderReceiver) {
        injectNotification(reminderReceiver, (ReminderNotification) this.notificationProvider.get());
        injectPreferences(reminderReceiver, (Preferences) this.preferencesProvider.get());
    }

    private ReminderReceiver_MembersInjector(Provider notificationProvider, Provider preferencesProvider) {
        this.notificationProvider = notificationProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector create(Provider notificationProvider, Provider preferencesProvider) {
        return new ReminderReceiver_MembersInjector(notificationProvider, preferencesProvider);
    }

    public static void injectNotification(ReminderReceiver reminderReceiver, ReminderNotification reminderNotification) {
        // Writes the field with no null check, so a null notification is stored as it is.
        reminderReceiver.notification = reminderNotification;
    }

    public static void injectPreferences(ReminderReceiver reminderReceiver, Preferences preferences) {
        reminderReceiver.preferences = preferences;
    }
}
