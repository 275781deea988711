// Stand-in for a Firebase Remote Config value (not served by any registry): one active value.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString(): String = value
}
