/*
 * Saves a locale and makes it current both for the process and for the given context's resources.
 */
package app.locale

import android.content.Context
import com.akexorcist.localizationactivity.core.LocalizationUtility
import java.util.Locale

/**
 * Makes a picked language the app's language: stored where the localization library reads it
 * (SharedPreferences "pref_language", key "key_language", apart from the device default that the
 * Application stores at each start) and applied to the resources.
 */
object LocaleHelper {
    fun setLocale(context: Context, locale: Locale) {
        context.getSharedPreferences("pref_language", Context.MODE_PRIVATE).edit()
            .putString("key_language", locale.toString()).apply()
        Locale.setDefault(locale)
        LocalizationUtility.getResources(context, context.resources)
    }
}
