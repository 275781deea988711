/*
 * Builds ActivityCImpl instances, passing each one the singleton and activity-retained components
 * this builder was made with.
 */
package app.startup;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component (ActivityCImpl) for one activity.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonComponent;
    private final ActivityRetainedCImpl retainedComponent;
    private Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonComponent, ActivityRetainedCImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        // Returns this so the call chains into build().
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each build makes a new component, and all of them share the same two parent components.
        return new ActivityCImpl(this.singletonComponent, this.retainedComponent);
    }
}
