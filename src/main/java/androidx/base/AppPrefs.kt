package androidx.base

/** The type of App.prefs; nothing reads a member of it. */
class AppPrefs
