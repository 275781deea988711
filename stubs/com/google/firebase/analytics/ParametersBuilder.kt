// Stand-in for the Firebase Analytics Kotlin extensions (not served by any registry):
// logEvent(name) { param(key, value) } builds the Bundle and logs it.
package com.google.firebase.analytics

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
