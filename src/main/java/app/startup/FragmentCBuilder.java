/*
 * Builds FragmentCImpl instances tied to one activity component and the singleton component, both
 * fixed when the builder is made.
 */
package app.startup;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component (FragmentCImpl) for one fragment.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonComponent;
    private final ActivityCImpl activityComponent;
    private Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonComponent, ActivityCImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        // Returns this so the setter chains into build().
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Each build makes a new fragment component, and all of them share this builder's two
        // parents.
        return new FragmentCImpl(this.singletonComponent, this.activityComponent);
    }
}
