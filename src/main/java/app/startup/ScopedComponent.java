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
 * SingletonProvider.
 */
public final class ScopedComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final ScopedComponent scopedComponent;
    public final ReminderReceiverComponent singletonComponent;
    public final Provider provider;

    public ScopedComponent(ReminderReceiverComponent step) {
        this.scopedComponent = this;
        this.singletonComponent = step;
        this.provider = DoubleCheck.provider(new SingletonProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(this.singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.provider.get();
    }
}
