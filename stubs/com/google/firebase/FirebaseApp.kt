// Stand-in for the Firebase core app (not served by any registry): holds the application
// context that the other Firebase stand-ins keep their data in. FirebaseAnalytics.getInstance
// initializes it; a new Application (a new process, or a new Robolectric test) gets a new app.
package com.google.firebase

import android.app.Application
import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var default: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp {
            val app = applicationOf(context)
            default?.let { if (it.applicationContext === app) return it }
            return FirebaseApp(app).also { default = it }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = default ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. " +
                "Make sure to call FirebaseApp.initializeApp(Context) first."
        )

        /** The Application behind a context; wrapped contexts answer it on a later step. */
        private fun applicationOf(context: Context): Context {
            var current = context
            repeat(3) {
                if (current is Application) return current
                current = current.applicationContext ?: return current
            }
            return current
        }
    }
}
