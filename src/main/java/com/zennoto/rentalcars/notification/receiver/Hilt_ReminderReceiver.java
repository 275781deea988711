/*
 * Injects ReminderReceiver's fields from the component behind the broadcast's context. This
 * happens at most once per receiver instance, before any subclass code in onReceive runs.
 */
package com.zennoto.rentalcars.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of ReminderReceiver: injects the receiver's fields from the singleton component the
 * first time a broadcast arrives.
 */
public abstract class Hilt_ReminderReceiver extends BroadcastReceiver {
    /**
     * The flag is volatile so that a thread seeing true also sees the finished injection. It is
     * checked once outside the lock so later broadcasts skip locking.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ReminderReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectReminderReceiver((ReminderReceiver) this);
                    injected = true;
                }
            }
        }
    }

    /**
     * Subclasses must call this super first, or their injected fields are still unset when used.
     */
    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
