/*
 * setLocale changes the process default locale and updates the given context's resources in place.
 * onAttach changes neither of these and instead returns a new context whose configuration uses the
 * language.
 */
package androidx.base

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Applies the app language ("zh", or "" for the default resources) to a context. */
object LocaleHelper {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        // This updates the Resources object itself, so everything that shares it sees the new
        // locale.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    @JvmStatic
    fun onAttach(context: Context, language: String): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(language))
        // Only the returned context uses the language; the default locale stays as it was.
        return context.createConfigurationContext(config)
    }
}
