package androidx.base

import java.security.MessageDigest

/** MD5 helper. */
object Md5Utils {
    /** Lower-case hex MD5 of the UTF-8 bytes, or null for a null string. */
    @JvmStatic
    fun string2MD5(s: String?): String? {
        if (s == null) return null
        val digest = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
