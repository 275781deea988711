// Stands in for an internal class of the measurement SDK behind Firebase Analytics (not served),
// used only by the kind≠0 half of app.startup.LifecycleDispatcher, which the app never creates.
package R4;

public class b0_2 {
    public H_2 p;
    public Object s;
    public a0_2 q;
    public G0 v;
    public ScreenFlags n;
    public W0_2 r;
    public s_2 g() { return null; }
    public static void c(Object o) {}
    public static void d(Object o) {}
    public static void e(Object o) {}

    public static class ScreenFlags {
        public boolean Z0() { return false; }
    }
}
