package androidx.base

/** Receives the label of a key pressed on the search keyboard. */
fun interface kz1 {
    fun onSearchKey(key: String)
}
