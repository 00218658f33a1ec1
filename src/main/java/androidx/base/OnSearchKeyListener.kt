package androidx.base

/** Receives the label of a key pressed on the search keyboard. */
fun interface OnSearchKeyListener {
    fun onSearchKey(key: String)
}
