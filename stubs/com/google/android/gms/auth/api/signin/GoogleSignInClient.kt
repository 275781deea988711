// Stand-in for Google Sign-In's client (play-services-auth, not served by Maven Central): no
// Google account is signed in here, so signing out has nothing to clear.
package com.google.android.gms.auth.api.signin

class GoogleSignInClient {
    fun signOut() {
    }
}
