package app.startup;

/**
 * Returns a fresh D6.g_2 on every get call.
 */
public final class SingletonProvider implements H6.d_2 {

    @Override
    public final Object get() {
        return new D6.g_2();
    }
}
