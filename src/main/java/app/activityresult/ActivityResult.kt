package app.activityresult

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.W_2

/**
 * The result of an activity: the integer result code and the returned [Intent].
 *
 * @property resultCode Integer result code, such as [android.app.Activity.RESULT_OK],
 * [android.app.Activity.RESULT_CANCELED] or any custom result code.
 * @property data The result [Intent], if any.
 *
 */
class ActivityResult(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {
    override fun describeContents() = 0
    override fun toString(): String {
        // Only the two standard codes are shown by name. Any other code is printed as its number.
        val resultCodeString = when (resultCode) {
            android.app.Activity.RESULT_OK -> "RESULT_OK"
            android.app.Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
        return "ActivityResult{" +
                "resultCode=" + resultCodeString +
                ", data=" + data +
                '}'
    }

    /**
     * The parcel layout is the result code, then a 0/1 flag, then the Intent only when the flag is
     * 1. A reader must consume the fields in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The flag lets a reader tell null data apart without reading further.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator< ActivityResult?> = W_2(5)
    }
}
