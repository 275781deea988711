/*
 * Creates a new RetainedLifecycleImpl on each get. ActivityRetainedCImpl wraps it in DoubleCheck,
 * so each component keeps a single lifecycle.
 */
package app.startup;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

/**
 * Returns a fresh RetainedLifecycleImpl on every get call.
 */
public final class RetainedLifecycleProvider implements Provider {

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
