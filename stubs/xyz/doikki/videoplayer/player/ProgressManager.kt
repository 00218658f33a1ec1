// Stand-in for DKPlayer's ProgressManager (same abstract API).
package xyz.doikki.videoplayer.player

abstract class ProgressManager {
    abstract fun saveProgress(url: String?, progress: Long)
    abstract fun getSavedProgress(url: String?): Long
}
