package androidx.base

/** PlayProgressCache's companion. */
class vn1
