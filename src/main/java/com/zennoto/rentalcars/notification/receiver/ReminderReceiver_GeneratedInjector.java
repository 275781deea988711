/*
 * Lets the base receiver inject ReminderReceiver without knowing the concrete component type.
 */
package com.zennoto.rentalcars.notification.receiver;

/**
 * The singleton component as ReminderReceiver's injector sees it.
 */
public interface ReminderReceiver_GeneratedInjector {
    void injectReminderReceiver(ReminderReceiver reminderReceiver);
}
