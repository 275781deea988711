package app.startup;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component (ScopedComponent) over the singleton component.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final ReminderReceiverComponent singletonComponent;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(ReminderReceiverComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ScopedComponent(this.singletonComponent);
    }
}
