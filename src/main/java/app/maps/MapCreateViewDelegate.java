/*
 * Builds a view through a remote call and places it in a container. run clears the container,
 * sends the inflater, parent and a state bundle with code 4 via zzJ, and turns the returned binder
 * into a RemoteObject. It then adds that object's unwrapped View to the container. getStateCode
 * always reports 2.
 */
package app.maps;

import B.u_2;

import C5.k_2;

import D5.r_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

public final class MapCreateViewDelegate implements LifecycleDelegate {

    public final u_2 host;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;

    public MapCreateViewDelegate(u_2 wrapper, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.host = wrapper;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedInstanceState;
    }

    @Override
    public final int getStateCode() {
        return 2;
    }

    @Override
    public final void run() {
        // Clearing happens before the try, so if the remote call fails the container is left empty
        // and the exception propagates as r_2.
        this.container.removeAllViews();
        k_2 mapDelegate = (k_2) this.host.c;
        RemoteObject mapView;
        try {
            Bundle bundle = new Bundle();
            // savedState and a fresh bundle pass through N4.b_2.K before the call and in reverse
            // order after it; the reverse step runs only on success.
            N4.b_2.K(this.savedState, bundle);
            // permit everything while the remote view is created, then restore the old policy
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                zza remote = (N4.e_2) mapDelegate.i;
                WrappedValue wrappedInflater = new WrappedValue(this.inflater);
                WrappedValue wrappedParent = new WrappedValue(this.parent);
                Parcel parcel = remote.zza();
                zzc.zzg(parcel, wrappedInflater);
                zzc.zzg(parcel, wrappedParent);
                zzc.zze(parcel, bundle);
                Parcel reply = remote.zzJ(4, parcel);
                // The strong binder must be read before reply is recycled.
                mapView = WrappedValue.fromBinder(reply.readStrongBinder());
                reply.recycle();
            } finally {
                // Restoring in finally puts the caller's original policy back even when zzJ
                // throws.
                StrictMode.setThreadPolicy(threadPolicy);
            }
            N4.b_2.K(bundle, this.savedState);
        } catch (RemoteException e) {
            throw new r_2(e);
        }
        this.container.addView((View) WrappedValue.unwrap(mapView));
    }
}
