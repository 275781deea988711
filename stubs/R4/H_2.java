// Stands in for an internal class of the measurement SDK behind Firebase Analytics (not served),
// used only by the kind≠0 half of app.startup.LifecycleDispatcher, which the app never creates.
package R4;

public class H_2 {
    public Channel v = new Channel();
    public Channel n = new Channel();

    public static class Channel {
        public void a(String message) {}
        public void b(Throwable t, String message) {}
    }
}
