/*
 * Holds one shared T0_2, created at class load from NullSupplier.INSTANCE.
 */
package app.scheduling;

import B.T0_2;

public abstract class SchedulerHolder {
    public static final T0_2 scheduler;
    static {
        final NullSupplier instance = NullSupplier.INSTANCE;
        scheduler = new T0_2(instance);
    }
}
