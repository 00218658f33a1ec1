package androidx.base

import android.content.Context

/** Caches the chosen theme index ("theme_select") until it is invalidated. */
class ThemeState {
    @Volatile
    private var themeIndex = -1

    fun getThemeIndex(): Int {
        if (themeIndex < 0) themeIndex = Prefs.get("theme_select", 0)
        return themeIndex
    }

    fun invalidateThemeIndex() {
        themeIndex = -1
    }

    /** The system navigation mode: 0 three buttons, 1 two buttons, 2 gestures (edge to edge). */
    fun isEdgeToEdgeEnabled(context: Context): Int {
        val id = context.resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        return if (id > 0) context.resources.getInteger(id) else 0
    }
}
