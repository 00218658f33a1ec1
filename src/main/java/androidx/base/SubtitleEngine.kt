package androidx.base

import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.subtitle.SubtitleLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.doikki.videoplayer.player.AbstractPlayer
import java.io.File

/** Loads a subtitle file (local or http) for the playing media and keeps its captions. */
class SubtitleEngine {
    companion object {
        /** Cache key of the media that plays; the chosen subtitle is stored under its MD5. */
        @JvmField
        var currentPath: String? = null
    }

    @JvmField var currentSubtitles: List<SubtitleCaption>? = null
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField var currentView: SubtitleDisplay? = null
    /** The player whose position the captions follow. */
    @JvmField var player: AbstractPlayer? = null

    fun setSubtitlePath(path: String) {
        scope.launch {
            val content = runCatching {
                if (path.startsWith("http")) HttpClient.requestString(path) else File(path).readText()
            }.getOrNull() ?: return@launch
            val name = path.substringBefore('?').substringAfterLast('/')
            val result = SubtitleLoadResult(TimedText.parseSrt(content), path, name, content)
            withContext(Dispatchers.Main) { SubtitleLoadListener(this@SubtitleEngine, path).onSubtitleLoaded(result) }
        }
    }

    /** Shifts every caption by ms. */
    fun applyTimeDelay(ms: Long) {
        currentSubtitles?.forEach { it.start += ms; it.end += ms }
    }

    fun captionAt(position: Long): SubtitleCaption? = currentSubtitles?.firstOrNull { position >= it.start && position < it.end }
}
