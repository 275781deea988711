/*
 * Sends a remote call chosen by a stored code, using a parcel from zza() with nothing added. Code
 * 0 reports state 4 and passes 15 to zzc, while any other code reports 5 and passes 5.
 */
package app.maps;

import B.u_2;

import C5.k_2;

import D5.r_2;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

public final class MapLifecycleDelegate implements LifecycleDelegate {

    public final int stateCode;
    public final u_2 host;

    public MapLifecycleDelegate(u_2 wrapper, int fragmentStateCode) {
        this.stateCode = fragmentStateCode;
        this.host = wrapper;
    }

    @Override
    public final int getStateCode() {
        // Case 1 and the default both give 5; for example stateCode 1 or 7 yields 5, and only 0
        // yields 4.
        switch (this.stateCode) {
        case 0:
            return 4;
        case 1:
            return 5;
        }
        return 5;
    }

    @Override
    public final void run() {
        switch (this.stateCode) {
        case 0:
            {
                k_2 mapDelegate = (k_2) this.host.c;
                try {
                    zza remote = (N4.e_2) mapDelegate.i;
                    // The parcel is sent with nothing written into it; a RemoteException becomes
                    // r_2.
                    remote.zzc(15, remote.zza());
                    return;
                } catch (RemoteException e) {
                    throw new r_2(e);
                }
            }
        default:
            {
                k_2 mapDelegate = (k_2) this.host.c;
                try {
                    zza remote = (N4.e_2) mapDelegate.i;
                    remote.zzc(5, remote.zza());
                    return;
                } catch (RemoteException e) {
                    throw new r_2(e);
                }
            }
        }
    }
}
