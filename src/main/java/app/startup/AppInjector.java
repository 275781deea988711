/*
 * SingletonCImpl implements this, filling preferences, notification and reminderAlarm from its
 * cached providers.
 */
package app.startup;

import com.zennoto.rentalcars.online.CarRentalBase;

/**
 * The singleton component as CarRentalBase's injector sees it: fills the application's fields.
 */
public interface AppInjector {
    void injectCarRentalBase(CarRentalBase carRentalBase);
}
