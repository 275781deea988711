package app.startup;

/**
 * Scoped component over the singleton component. Its one provider is built around
 * SingletonProvider.
 */
public final class ScopedComponent implements E6.a_2, E6.e_2, G6.a_2 {

    public final ScopedComponent scopedComponent;
    public final ReminderReceiverComponent singletonComponent;
    public final H6.d_2 provider;

    public ScopedComponent(ReminderReceiverComponent step) {
        this.scopedComponent = this;
        this.singletonComponent = step;
        this.provider = H6.a_2.a(new SingletonProvider());
    }
}
