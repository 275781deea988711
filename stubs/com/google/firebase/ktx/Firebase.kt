// Stand-in for the Firebase Kotlin entry object (not served by any registry): the receiver of
// the extension properties Firebase.auth and Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
