/*
 * Implements the fragment injector interfaces of four packages and takes its view-model factory
 * input from its activity component.
 */
package app.startup;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component. The second constructor argument, an ActivityCImpl, is stored as
 * activityComponent.
 */
public final class FragmentCImpl implements app.flightsearch.ui.FragmentInjector, app.hotels.FragmentInjector, app.ads.search.FragmentInjector, about.FragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final SingletonCImpl singletonComponent;
    public final ActivityCImpl activityComponent;

    public FragmentCImpl(SingletonCImpl singletonComponent, ActivityCImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Because of this delegation, a fragment's view models use the same nineteen keys as its
        // activity. Each call still builds a fresh map and builder in ActivityCImpl.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}
