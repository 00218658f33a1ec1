package androidx.base

/** A live-source subscription from the configuration's "lives": its name and the address of its channel list. */
data class LiveSourceConfig(val name: String?, val url: String)
