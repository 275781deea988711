/*
 * DEFAULT and EMPTY are two separate instances that behave the same, but a reference comparison
 * tells them apart.
 */
package flow.core;

// Lifecycle whose callbacks do nothing.
public final class NoOpListener implements Lifecycle {
    public static final NoOpListener DEFAULT = new NoOpListener();

    public static final NoOpListener EMPTY = new NoOpListener();

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
