package app.startup;

/**
 * Fragment-level component. The second constructor argument, an AppComponent, is stored as
 * activityComponent.
 */
public final class ActivityComponent implements U2.FragmentInjector, X2.FragmentInjector, app.ads.search.FragmentInjector, e3.FragmentInjector, D6.b_2, G6.a_2 {
    public final ReminderReceiverComponent singletonComponent;
    public final AppComponent activityComponent;

    public ActivityComponent(ReminderReceiverComponent step, AppComponent singletonComponent) {
        this.singletonComponent = step;
        this.activityComponent = singletonComponent;
    }
}
