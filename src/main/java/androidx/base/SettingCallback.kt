package androidx.base

/** What the settings page keeps in SettingActivity.callback to reach its open settings fragment. */
interface SettingCallback
