// Stands in for an internal class of the measurement SDK behind Firebase Analytics (not served),
// used only by the kind≠0 half of app.startup.LifecycleDispatcher, which the app never creates.
package R4;

public class q0_2 implements Runnable {
    public q0_2(G0 screens, D0_2 screen, long time) {}
    @Override public void run() {}
}
