/*
 * Wraps an IBinder and descriptor via the zza base and adds the RemoteObject type.
 */
package app.maps;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class MapsCreatorProxy extends zza implements RemoteObject {

    public MapsCreatorProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
