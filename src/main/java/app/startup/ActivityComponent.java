package app.startup;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component. The second constructor argument, an AppComponent, is stored as
 * activityComponent.
 */
public final class ActivityComponent implements app.flightsearch.ui.FragmentInjector, app.hotels.FragmentInjector, app.ads.search.FragmentInjector, e3.FragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final ReminderReceiverComponent singletonComponent;
    public final AppComponent activityComponent;

    public ActivityComponent(ReminderReceiverComponent step, AppComponent singletonComponent) {
        this.singletonComponent = step;
        this.activityComponent = singletonComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}
