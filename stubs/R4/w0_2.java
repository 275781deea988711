// Stands in for an internal class of the measurement SDK behind Firebase Analytics (not served),
// used only by the kind≠0 half of app.startup.LifecycleDispatcher, which the app never creates.
package R4;

public class w0_2 implements Runnable {
    public w0_2(Object callbacks, boolean isFirstCreate, android.net.Uri data, String source, String referrer) {}
    @Override public void run() {}
}
