/*
 * Parcelable that travels as a binder: writing it puts a ResultCallbackStub built around this
 * object into the parcel. onResult is an empty hook that subclasses can override.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.W_2;

public class BinderParcelable implements Parcelable {
    public static final Parcelable.Creator<BinderParcelable> CREATOR = new W_2(4);
    public ResultCallback stub;

    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent writers share one lazily created stub rather than each making
        // its own.
        synchronized (this) {
            if (this.stub == null) {
                this.stub = new ResultCallbackStub(this);
            }
            parcel.writeStrongBinder(this.stub.asBinder());
        }
    }
}
