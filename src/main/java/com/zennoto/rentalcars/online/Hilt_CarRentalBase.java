/*
 * Owns the application's single component and injects CarRentalBase from it when the application
 * starts. componentManager builds SingletonCImpl from the application context only when
 * generatedComponent is first asked for, and every later call returns that same object. onCreate
 * injects before the platform's onCreate runs, so a subclass that calls super first already sees
 * its fields set.
 */
package com.zennoto.rentalcars.online;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.startup.AppInjector;
import app.startup.SingletonCImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of CarRentalBase: creates the singleton component (SingletonCImpl) once,
 * on first use, and injects the application's fields before its onCreate body runs.
 */
public abstract class Hilt_CarRentalBase extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new SingletonCImpl(new ApplicationContextModule(Hilt_CarRentalBase.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set before the injection call, so a second call does nothing, even after
            // a failed injection.
            injected = true;
            ((AppInjector) generatedComponent()).injectCarRentalBase((CarRentalBase) this);
        }
    }
}
