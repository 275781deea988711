// Stands in for an internal class of the measurement SDK behind Firebase Analytics (not served),
// used only by the kind≠0 half of app.startup.LifecycleDispatcher, which the app never creates.
package R4;

public class G0 {
    public final Object t = new Object();
    public android.app.Activity o;
    public java.util.Map<android.app.Activity, D0_2> n = new java.util.HashMap<>();
    public boolean s;
    public boolean p;
    public D0_2 l;
    public D0_2 k;
    public D0_2 q;
    public Object e_3;
    public void Y0(android.app.Activity activity, android.os.Bundle bundle) {}
    public D0_2 Z0(android.app.Activity activity) { return null; }
    public void T0(android.app.Activity activity, D0_2 screen, boolean force) {}
}
