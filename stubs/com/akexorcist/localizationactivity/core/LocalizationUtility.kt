// Stand-in for the localization library's LocalizationUtility (not served by any registry):
// applies the language stored in SharedPreferences "pref_language" to a context (and, as the
// library does, to the default locale) and to resources: the user's pick under "key_language",
// else the default under "key_default_language" (a Locale.toString() form such as "en_US"; the
// device locale when neither is stored).
package com.akexorcist.localizationactivity.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

object LocalizationUtility {
    private const val PREFS = "pref_language"
    private const val KEY_LANGUAGE = "key_language"
    private const val KEY_DEFAULT_LANGUAGE = "key_default_language"

    /**
     * A context whose resources and assets use the stored language: the given context itself when
     * they already do (so the Application stays one), else a wrapper of it, so getBaseContext()
     * chains still end at the Application.
     */
    @JvmStatic
    fun applyLocalizationContext(context: Context): Context {
        if (context.resources.configuration.locales.get(0) == storedLocale(context)) return context
        Locale.setDefault(storedLocale(context))
        val config = Configuration(context.resources.configuration)
        config.setLocale(storedLocale(context))
        val localized = context.createConfigurationContext(config)
        return object : ContextWrapper(context) {
            override fun getResources(): Resources = localized.resources
            override fun getAssets(): AssetManager = localized.assets
        }
    }

    /** The given resources, updated in place to the stored language when they differ. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getResources(context: Context, resources: Resources): Resources {
        val locale = storedLocale(context)
        val config = resources.configuration
        if (config.locales.get(0) != locale) {
            val updated = Configuration(config)
            updated.setLocale(locale)
            resources.updateConfiguration(updated, resources.displayMetrics)
        }
        return resources
    }

    private fun storedLocale(context: Context): Locale {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY_LANGUAGE, null) ?: prefs.getString(KEY_DEFAULT_LANGUAGE, null)
        if (stored.isNullOrEmpty()) return Locale.getDefault()
        val parts = stored.split('_')
        return when (parts.size) {
            1 -> Locale(parts[0])
            2 -> Locale(parts[0], parts[1])
            else -> Locale(parts[0], parts[1], parts[2])
        }
    }
}
