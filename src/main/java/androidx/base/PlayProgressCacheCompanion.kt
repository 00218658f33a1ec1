package androidx.base

/** PlayProgressCache's companion. */
class PlayProgressCacheCompanion
