/*
 * Builds ActivityRetainedCImpl instances that all share the singleton component given at
 * construction.
 */
package app.startup;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component (ActivityRetainedCImpl) over the singleton component.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonComponent;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonComponent) {
        // The singleton is final and fixed at construction, so one builder always targets the same
        // root.
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Returns this so the setter chains into build().
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Every build makes a new retained component, and with it a new cached lifecycle provider.
        return new ActivityRetainedCImpl(this.singletonComponent);
    }
}
