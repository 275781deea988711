/*
 * Sends a state bundle to a remote object with code 3. It first copies MapOptions from the
 * SupportMapFragment's m_2 bundle when present. getStateCode always reports 1.
 */
package app.maps;

import B.u_2;

import C5.k_2;

import D5.r_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.SupportMapFragment;

public final class MapResumeDelegate implements LifecycleDelegate {

    public final u_2 host;
    public final Bundle savedState;

    public MapResumeDelegate(u_2 wrapper, Bundle savedInstanceState) {
        this.host = wrapper;
        this.savedState = savedInstanceState;
    }

    @Override
    public final int getStateCode() {
        return 1;
    }

    @Override
    public final void run() {
        k_2 mapDelegate = (k_2) this.host.c;
        try {
            Bundle bundle = new Bundle();
            N4.b_2.K(this.savedState, bundle);
            // pass the fragment's map options on to the remote delegate
            Bundle fragmentArguments = ((SupportMapFragment) mapDelegate.e_3).m_2;
            // If m_2 is null or lacks the key, the bundle is sent without MapOptions; otherwise
            // N4.b_2.L receives it under the same key.
            if (fragmentArguments != null && fragmentArguments.containsKey("MapOptions")) {
                N4.b_2.L(bundle, "MapOptions", fragmentArguments.getParcelable("MapOptions"));
            }
            zza remote = (N4.e_2) mapDelegate.i;
            Parcel parcel = remote.zza();
            zzc.zze(parcel, bundle);
            remote.zzc(3, parcel);
            // Runs only when zzc returns normally; a RemoteException skips it and is rethrown as
            // r_2.
            N4.b_2.K(bundle, this.savedState);
        } catch (RemoteException e) {
            throw new r_2(e);
        }
    }
}
