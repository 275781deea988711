// Stands in for an internal class of the measurement SDK behind Firebase Analytics (not served),
// used only by the kind≠0 half of app.startup.LifecycleDispatcher, which the app never creates.
package R4;

public class S0_2 implements Runnable {
    public S0_2(W0_2 sessions, long time, int kind) {}
    @Override public void run() {}
}
