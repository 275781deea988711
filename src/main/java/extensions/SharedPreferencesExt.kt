/*
 * Saves one string preference in a single call. apply writes asynchronously and returns no success
 * result.
 */
package extensions

import android.content.SharedPreferences

/**
 * Writes one string and applies the change.
 */
fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
