package androidx.base

import java.util.Date

/** One programme of a channel's EPG on [date]: its title, its start and end ("HH:mm") and its position in the day's list. */
data class EpgItem(val date: Date, val title: String, val date2: Date, val start: String, val end: String, val index: Int)
