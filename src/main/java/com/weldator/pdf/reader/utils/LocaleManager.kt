/*
 * Reads the saved language and applies it in place to the given context. The context is returned
 * so it can be used in the caller's chain.
 */
package com.weldator.pdf.reader.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.preference.PreferenceManager
import java.util.Locale

/** Applies the language of "prefs_language": "device" or a language code. */
object LocaleManager {

    fun setLocale(context: Context): Context = setNewLocale(
        context,
        PreferenceManager.getDefaultSharedPreferences(context).getString("prefs_language", "device") ?: "device"
    )

    fun setNewLocale(context: Context, language: String): Context {
        val locale = if (language == "device") {
            // The system resources give the device's own locale, unaffected by any override
            // already applied to this app.
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()
        } else Locale(language)
        Locale.setDefault(locale)
        // Updating both the activity's and the application's resources makes strings loaded
        // through either one use the same language.
        listOf(context.resources, context.applicationContext.resources).forEach { resources ->
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return context
    }
}
