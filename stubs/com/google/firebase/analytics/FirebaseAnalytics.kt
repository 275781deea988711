// Stand-in for Firebase Analytics (not served by any registry): records the events it is given
// in memory (readable through `events`) and makes the app-instance id once, keeping it in the
// app's SharedPreferences.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAnalytics private constructor(private val context: Context) {

    private val logged = mutableListOf<Pair<String, Bundle?>>()

    /** The events logged so far, oldest first: name and parameters. */
    val events: List<Pair<String, Bundle?>>
        get() = synchronized(logged) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(logged) { logged.add(name to params?.let { Bundle(it) }) }
    }

    val appInstanceId: Task<String>
        get() {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            synchronized(FirebaseAnalytics::class.java) {
                val id = prefs.getString(KEY_INSTANCE_ID, null)
                    ?: UUID.randomUUID().toString().replace("-", "").also {
                        prefs.edit().putString(KEY_INSTANCE_ID, it).apply()
                    }
                return Tasks.forResult(id)
            }
        }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val CONTENT_TYPE = "content_type"
    }

    companion object {
        private const val PREFS = "analytics"
        private const val KEY_INSTANCE_ID = "app_instance_id"
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics {
            val app = FirebaseApp.initializeApp(context).applicationContext
            instance?.let { if (it.context === app) return it }
            return FirebaseAnalytics(app).also { instance = it }
        }
    }
}
