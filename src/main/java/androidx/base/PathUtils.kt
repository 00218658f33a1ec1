package androidx.base

object PathUtils {
    /** Joins two path parts with exactly one "/" between them. */
    @JvmStatic
    fun join(parent: String, child: String?): String = parent.trimEnd('/') + "/" + child.orEmpty().trimStart('/')
}
