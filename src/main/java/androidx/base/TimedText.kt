package androidx.base

import java.util.TreeMap

/** A parsed subtitle file: its captions by start time. */
class TimedText {
    @JvmField
    val captions = TreeMap<Long, SubtitleCaption>()

    companion object {
        private val timeLine = Regex("""(\d+):(\d+):(\d+)[,.](\d+)\s*-->\s*(\d+):(\d+):(\d+)[,.](\d+)""")

        /** Parses SubRip (SRT) text: blocks of index, "hh:mm:ss,mmm --> hh:mm:ss,mmm" and the text lines. */
        @JvmStatic
        fun parseSrt(text: String): TimedText {
            val tt = TimedText()
            for (block in text.removePrefix("\uFEFF").replace("\r", "").split(Regex("\n\\s*\n"))) {
                val lines = block.trim().lines()
                val at = lines.indexOfFirst { timeLine.containsMatchIn(it) }
                if (at < 0) continue
                val g = timeLine.find(lines[at])!!.groupValues.drop(1).map { it.toLong() }
                val start = ((g[0] * 60 + g[1]) * 60 + g[2]) * 1000 + g[3]
                val end = ((g[4] * 60 + g[5]) * 60 + g[6]) * 1000 + g[7]
                tt.captions[start] = SubtitleCaption(start, end, lines.drop(at + 1).joinToString("\n"))
            }
            return tt
        }
    }
}
