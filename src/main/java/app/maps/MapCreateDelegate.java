/*
 * Sends an activity, map options and a state bundle to a remote object in one parcel under code 2;
 * getStateCode always reports 0.
 */
package app.maps;

import B.u_2;

import C5.k_2;

import D5.r_2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

public final class MapCreateDelegate implements LifecycleDelegate {

    public final u_2 host;
    public final Activity activity;
    public final Bundle arguments;
    public final Bundle savedState;

    public MapCreateDelegate(u_2 wrapper, Activity activity, Bundle arguments, Bundle savedInstanceState) {
        this.host = wrapper;
        this.activity = activity;
        this.arguments = arguments;
        this.savedState = savedInstanceState;
    }

    @Override
    public final int getStateCode() {
        return 0;
    }

    @Override
    public final void run() {
        k_2 mapDelegate = (k_2) this.host.c;
        // arguments must be non-null here; if it lacks MapOptions, options is null and is still
        // written.
        GoogleMapOptions options = (GoogleMapOptions) this.arguments.getParcelable("MapOptions");
        try {
            Bundle bundle = new Bundle();
            // savedState and a fresh bundle go through N4.b_2.K here, then in reverse order once
            // the remote call returns.
            N4.b_2.K(this.savedState, bundle);
            zza remote = (N4.e_2) mapDelegate.i;
            WrappedValue wrappedActivity = new WrappedValue(this.activity);
            // A parcel is read back in write order, so activity, options, bundle must keep this
            // sequence.
            Parcel parcel = remote.zza();
            zzc.zzg(parcel, wrappedActivity);
            zzc.zze(parcel, options);
            zzc.zze(parcel, bundle);
            remote.zzc(2, parcel);
            N4.b_2.K(bundle, this.savedState);
        } catch (RemoteException e) {
            // run declares no checked exceptions, so a RemoteException leaves as r_2 and the
            // reverse N4.b_2.K call is skipped.
            throw new r_2(e);
        }
    }
}
