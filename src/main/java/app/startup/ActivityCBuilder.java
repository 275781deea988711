package app.startup;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component (AppComponent) for one activity.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    private final ReminderReceiverComponent singletonComponent;
    private final ScopedComponent retainedComponent;
    private Activity activity;

    public ActivityCBuilder(ReminderReceiverComponent singletonComponent, ScopedComponent retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new AppComponent(this.singletonComponent, this.retainedComponent);
    }
}
