package app.activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.W_2

/**
 * Request to launch an [IntentSender].
 *
 * @property intentSender The IntentSender to launch.
 * @property fillInIntent Optional fill-in intent.
 * @property flagsMask Mask of the intent flags to change.
 * @property flagsValues Values for the bits set in [flagsMask].
 */
class IntentSenderRequest @JvmOverloads constructor(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun describeContents() : Int {
        return 0
    }

    /**
     * The parcel layout is the sender, the optional fill-in intent, the mask, then the values.
     * writeParcelable accepts a null fill-in intent. A reader must read the fields in this exact
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator< IntentSenderRequest?> = W_2(6)
    }
}
