/*
 * A step: run performs it, getStateCode gives its integer code.
 */
package app.maps;

public interface LifecycleDelegate {

    public abstract int getStateCode();

    public abstract void run();
}
