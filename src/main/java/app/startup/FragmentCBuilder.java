package app.startup;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component (ActivityComponent) for one fragment.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ReminderReceiverComponent singletonComponent;
    private final AppComponent activityComponent;
    private Fragment fragment;

    public FragmentCBuilder(ReminderReceiverComponent singletonComponent, AppComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new ActivityComponent(this.singletonComponent, this.activityComponent);
    }
}
