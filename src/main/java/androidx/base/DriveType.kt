package androidx.base

/** Kind of a saved drive; only the ordinal is stored in DriveData.type. */
enum class DriveType { LOCAL, WEBDAV, ALISTWEB }
