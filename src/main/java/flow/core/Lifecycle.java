/*
 * A pair of start and stop callbacks that take no arguments and return nothing.
 */
package flow.core;

public interface Lifecycle {
    void onStart();

    void onStop();
}
