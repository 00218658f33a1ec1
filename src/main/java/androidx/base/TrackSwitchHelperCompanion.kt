package androidx.base

/** TrackSwitchHelper's companion. */
class TrackSwitchHelperCompanion
