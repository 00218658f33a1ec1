package androidx.base

import android.app.Activity

/** The stack of live activities, oldest first (BaseActivity adds in onCreate and removes in onDestroy). */
object ActivityTracker {
    @JvmField
    val activities: MutableList<Activity> = ArrayList()

    /** A copy, so callers may finish activities while iterating. */
    @JvmStatic
    fun getStack(): List<Activity> = activities.toList()
}
