/*
 * Provides constants that mirror the android.util.Log levels, plus static v/d/i/w/e overloads that
 * Java can call. Every body that does work first checks IS_DEBUG, which is the constant false, so
 * those calls return at once. With the flag on, the message overloads build text (the vararg ones
 * through formatArgs) and pass it to logCallerLocation, which scans the calling thread's stack
 * frames.
 */
package com.github.tvbox.osc.util

import android.util.Log

object LogUtil {
    @JvmField
    val VERBOSE: Int = Log.VERBOSE
    @JvmField
    val DEBUG: Int = Log.DEBUG
    @JvmField
    val INFO: Int = Log.INFO
    @JvmField
    val WARN: Int = Log.WARN
    @JvmField
    val ERROR: Int = Log.ERROR

    /**
     * This single switch is read by isDebug, by isLoggable and by every logging overload that has
     * a body.
     */
    @JvmField
    val IS_DEBUG = false

    @JvmStatic
    /**
     * Gets the current debug state.
     */
    val isDebug: Boolean
        get() = IS_DEBUG

    @JvmStatic
    /**
     * Checks if a specific log level is loggable.
     */
    fun isLoggable(tag: String, level: Int): Boolean {
        // Because of short-circuit evaluation, Log.isLoggable is never consulted while IS_DEBUG is
        // false.
        return IS_DEBUG && Log.isLoggable(tag, level)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        if (!IS_DEBUG) return
        logCallerLocation(msg)
    }
    @JvmStatic
    fun d(tag: String, msg: String) {
        if (!IS_DEBUG) return
        logCallerLocation(msg)
    }
    @JvmStatic
    fun i(tag: String, msg: String) {
        if (!IS_DEBUG) return
        logCallerLocation(msg)
    }
    @JvmStatic
    fun w(tag: String, msg: String) {
        if (!IS_DEBUG) return
        logCallerLocation(msg)
    }
    @JvmStatic
    fun e(tag: String, msg: String) {
        if (!IS_DEBUG) return
        logCallerLocation(msg)
    }
    @JvmStatic
    fun w(tag: String, msg: String, tr: Throwable) {
        if (!IS_DEBUG) return
        logCallerLocation(msg)
    }
    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
        if (!IS_DEBUG) return
        logCallerLocation(msg)
    }

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any?) {
        if (!IS_DEBUG) return
        // Formatting happens only after the debug check passes, so a disabled call never pays for
        // String.format.
        val formattedMessage = formatArgs(format, *args)
        logCallerLocation(formattedMessage)
    }
    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any?) {
        if (!IS_DEBUG) return
        val formattedMessage = formatArgs(format, *args)
        logCallerLocation(formattedMessage)
    }
    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any?) {
        if (!IS_DEBUG) return
        val formattedMessage = formatArgs(format, *args)
        logCallerLocation(formattedMessage)
    }
    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any?) {
        if (!IS_DEBUG) return
        // A trailing Throwable is not used as a format argument.
        if (args.isNotEmpty() && args.last() is Throwable) {
            // Drops only the last element. For example, w(tag, "%s failed", name, ex) formats the
            // text with name alone.
            val messageArgs = args.copyOfRange(0, args.size - 1)
            val message = formatArgs(format, *messageArgs)
            logCallerLocation(message)
        } else {
            // No Throwable at the end, so format all arguments.
            val message = formatArgs(format, *args)
            logCallerLocation(message)
        }
    }
    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any?) {
        if (!IS_DEBUG) return
        // A trailing Throwable is not used as a format argument.
        if (args.isNotEmpty() && args.last() is Throwable) {
            val t = args.last()
            if (t is Throwable) {
                val messageArgs = args.copyOfRange(0, args.size - 1)
                val message = formatArgs(format, *messageArgs)
                logCallerLocation(message)
            }
        } else {
            // No Throwable at the end, so format all arguments.
            val message = formatArgs(format, *args)
            logCallerLocation(message)
        }
    }

    @JvmStatic
    fun d(msg: String) {
    }
    @JvmStatic
    fun i(msg: String) {
    }
    @JvmStatic
    fun v(msg: String) {
    }
    @JvmStatic
    fun w(msg: String) {
    }
    @JvmStatic
    fun e(msg: String) {
    }

    @JvmStatic
    fun w(tr: Throwable) {
    }
    @JvmStatic
    fun e(tr: Throwable) {
    }

    @JvmStatic
    fun w(tag: String, tr: Throwable) {
        if (!IS_DEBUG) return
        // The Throwable-only overloads pass an empty message when the flag is on.
        logCallerLocation("")
    }
    @JvmStatic
    fun e(tag: String, tr: Throwable) {
        if (!IS_DEBUG) return
        logCallerLocation("")
    }

    @JvmStatic
    fun json(tag: String, json: String?) {
        // A null json returns before the "JSON:" text is built.
        if (!IS_DEBUG || json == null) return
        try {
            logCallerLocation("JSON: $json")
        } catch (ignored: Exception) {
            // Ignore errors while logging.
        }
    }

    @JvmStatic
    fun obj(tag: String, obj: Any?) {
        if (!IS_DEBUG) return
        // A null obj gets a fixed text instead of the word null.
        val message = if (obj == null) "对象为null" else "对象: $obj"
        logCallerLocation(message)
    }

    @JvmStatic
    fun line(tag: String) {
    }

    @JvmStatic
    fun line() {
    }

    /**
     * 内部方法，查找调用者的位置信息。
     */
    private fun logCallerLocation(message: String) {
        // Only frames 4 to 9 are examined. The method returns at the first frame whose class is
        // not LogUtil.
        val stackTrace = Thread.currentThread().stackTrace
        // minOf keeps a stack shorter than ten frames from being indexed past its end. With five
        // or fewer frames the loop does not run.
        val end = minOf(stackTrace.size, 10)
        // Skip the stack frames of the thread and of this class itself
        for (i in 4 until end) {
            val element = stackTrace[i]
            val className = element.className
            if (className != LogUtil::class.java.name) {
                return
            }
        }
    }

    /**
     * 内部方法，格式化消息参数。
     */
    private fun formatArgs(format: String, vararg args: Any?): String {
        return try {
            // With no args the format is returned untouched, so a lone % in a plain message cannot
            // make String.format throw.
            if (args.isEmpty()) format else String.format(format, *args)
        } catch (e: Exception) {
            // 格式化失败时不显示错误，直接组合参数
            val sb = StringBuilder(format)
            sb.append(" [格式化失败，原始参数: ")
            var i = 0
            for (arg in args) {
                // The separator is added before every argument except the first, so the args "x"
                // and 3 appear as "x, 3".
                if (i++ > 0) sb.append(", ")
                sb.append(arg)
            }
            sb.append("]")
            sb.toString()
        }
    }
}
