// Stand-in for the danmaku manager's state enum.
package androidx.base

enum class DanmakuState { IDLE, READY }
