// Stands in for an internal class of the measurement SDK behind Firebase Analytics (not served),
// used only by the kind≠0 half of app.startup.LifecycleDispatcher, which the app never creates.
package R4;

public class F0_2 implements Runnable {
    public F0_2(G0 screens, int kind) {}
    @Override public void run() {}
}
