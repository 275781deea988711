/*
 * Sits between the singleton component and the activity components. It keeps one retained
 * lifecycle and hands itself to every ActivityCBuilder it creates.
 */
package app.startup;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Scoped component over the singleton component. Its one provider is built around
 * RetainedLifecycleProvider.
 */
public final class ActivityRetainedCImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final ActivityRetainedCImpl retainedComponent;
    public final SingletonCImpl singletonComponent;
    public final Provider provider;

    public ActivityRetainedCImpl(SingletonCImpl singletonComponent) {
        this.retainedComponent = this;
        this.singletonComponent = singletonComponent;
        // DoubleCheck caches the result of the first get. Although RetainedLifecycleProvider makes
        // a new object on each call, this component returns the same lifecycle for its whole life.
        this.provider = DoubleCheck.provider(new RetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Makes a new builder on each call, and every one shares this retained component and its
        // lifecycle.
        return new ActivityCBuilder(this.singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because RetainedLifecycleImpl is an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) this.provider.get();
    }
}
