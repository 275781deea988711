// Stand-in for Firebase Installations (not served by any registry): the installation id is made
// once and kept in the app's SharedPreferences; getId() answers it as a Task.
package com.google.firebase.installations

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.nio.ByteBuffer
import java.util.UUID

class FirebaseInstallations private constructor(private val context: Context) {

    val id: Task<String>
        get() {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            synchronized(FirebaseInstallations::class.java) {
                val id = prefs.getString(KEY_ID, null) ?: newId().also {
                    prefs.edit().putString(KEY_ID, it).apply()
                }
                return Tasks.forResult(id)
            }
        }

    /** 22 characters: a random UUID in URL-safe base64. */
    private fun newId(): String {
        val uuid = UUID.randomUUID()
        val bytes = ByteBuffer.allocate(16)
            .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    companion object {
        private const val PREFS = "installations"
        private const val KEY_ID = "installation_id"
        private var instance: FirebaseInstallations? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseInstallations {
            val app = FirebaseApp.getInstance().applicationContext
            instance?.let { if (it.context === app) return it }
            return FirebaseInstallations(app).also { instance = it }
        }
    }
}
