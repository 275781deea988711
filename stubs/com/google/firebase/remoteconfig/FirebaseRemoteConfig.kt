// Stand-in for Firebase Remote Config (not served by any registry). Values come from a local
// JSON file of key/values: the file named by the system property "remote.config.file", else
// stubs/remote_config.json under the working directory. fetchAndActivate reads the file and
// activates its values (the task fails when there is no file, as a fetch fails offline); until
// then, and for keys the file lacks, the getters answer the in-app defaults ("", false, 0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var active: Map<String, String> = emptyMap()

    /** The code sets no options, so there is nothing to keep. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> =
        Tasks.forResult(null)

    /** Answers true when the activated values differ from those active before. */
    fun fetchAndActivate(): Task<Boolean> {
        val file = configFile()
        if (!file.isFile) {
            return Tasks.forException(FileNotFoundException("No remote config file at $file"))
        }
        return try {
            val json = JSONObject(file.readText())
            val fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
            val changed = fetched != active
            active = fetched
            Tasks.forResult(changed)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun getString(key: String): String = active[key] ?: ""

    fun getBoolean(key: String): Boolean =
        active[key]?.trim()?.lowercase() in setOf("true", "1")

    fun getLong(key: String): Long = active[key]?.trim()?.toLongOrNull() ?: 0L

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = active.mapValues { FirebaseRemoteConfigValue(it.value) }

    private fun configFile(): File =
        File(System.getProperty(FILE_PROPERTY) ?: File("stubs", "remote_config.json").path)

    companion object {
        const val FILE_PROPERTY = "remote.config.file"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
