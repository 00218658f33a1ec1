package androidx.base

/** The most used search sites for one api_url, remembered with the time they were computed. */
class SourceFrequency(val sources: MutableList<String>, val apiUrl: String) {
    val time: Long = System.currentTimeMillis()
}
