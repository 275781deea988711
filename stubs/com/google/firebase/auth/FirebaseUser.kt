// Stand-in for the Firebase Auth user (not served by any registry): the signed-in user's id,
// e-mail and display name.
package com.google.firebase.auth

class FirebaseUser(val uid: String, val email: String?, val displayName: String?)
