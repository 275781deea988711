/*
 * Two clicks share one listener, split on kind: 0 goes back, and any other kind signs out of
 * Firebase Auth and then finishes the screen.
 */
package profile

import android.view.View
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zennoto.rentalcars.ui.setting.EditProfileActivity

/**
 * The profile screen's clicks: the back arrow (kind 0) leaves as back does; the account card
 * (kind 1) signs the user out and closes the screen.
 */
class ProfileClickListener(val activity: EditProfileActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.onBackPressed()
        } else {
            Firebase.auth.signOut()
            activity.finish()
        }
    }
}
