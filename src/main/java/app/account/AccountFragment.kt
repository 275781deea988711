/*
 * Holds the account page's sign-out flag and the Google sign-in and auth clients that its sign-out
 * confirm button uses.
 */
package app.account

import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth

/**
 * The account page. Its sign-out sheet's confirm button (calendar.view.ClickListener kind 5)
 * closes the sheet, signs out of Google and of auth, and opens the login screen.
 */
class AccountFragment : Fragment() {
    var signingOut = false
    val googleSignInClient = GoogleSignInClient()
    /**
     * This is the default FirebaseAuth instance for the app, so a sign-out made through it ends
     * the app-wide auth session.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
}
