/*
 * Fetches a live source's text through HttpClient, then parse splits it into named channel groups.
 * The format is chosen by the first non-blank line. In M3U, each #EXTINF line gives a group-title
 * and a name, and the next non-comment line gives that channel's url. Otherwise, each line is
 * "name,value", and a value of "#genre#" opens a new group. Groups keep their order of first
 * appearance, and empty ones are dropped.
 */
package com.github.tvbox.osc.data

import androidx.base.LiveSourceConfig
import com.github.tvbox.osc.net.HttpClient

/** Downloads a live source's channel list and parses it: the "group,#genre#" / "name,url" text list or an M3U list. */
object LiveSourceLoader {

    class Channel(val name: String, val url: String)

    class Group(val name: String) {
        val channels: MutableList<Channel> = mutableListOf()
    }

    class Result(val groups: List<Group>)

    suspend fun loadChannels(sub: LiveSourceConfig): Result = Result(parse(HttpClient.requestString(sub.url)))

    fun parse(text: String): List<Group> {
        val groups = mutableListOf<Group>()
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.firstOrNull()?.startsWith("#EXTM3U") == true) {
            var pending: Pair<String, String>? = null
            for (line in lines) {
                if (line.startsWith("#EXTINF")) {
                    val group = Regex("group-title=\"([^\"]*)\"").find(line)?.groupValues?.get(1).orEmpty()
                    // The name is taken after the last comma. A missing group-title puts the
                    // channel in the group named "".
                    pending = group to line.substringAfterLast(',').trim()
                } else if (!line.startsWith("#") && pending != null) {
                    val (groupName, name) = pending
                    // In M3U, groups with the same name are merged. In the text form, a repeated
                    // "#genre#" line starts a separate group.
                    val group = groups.firstOrNull { it.name == groupName } ?: Group(groupName).also { groups.add(it) }
                    group.channels.add(Channel(name, line))
                    pending = null
                }
            }
        } else {
            for (line in lines) {
                val name = line.substringBefore(',').trim()
                val value = line.substringAfter(',', "").trim()
                if (value == "#genre#") groups.add(Group(name))
                else if (value.isNotEmpty()) (groups.lastOrNull() ?: Group("").also { groups.add(it) }).channels.add(Channel(name, value))
            }
        }
        /**
         * Removes groups that received no channels, such as a "#genre#" line with nothing after
         * it.
         */
        return groups.filter { it.channels.isNotEmpty() }
    }
}
