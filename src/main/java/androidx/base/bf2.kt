package androidx.base

/** TrackSwitchHelper's companion. */
class bf2
