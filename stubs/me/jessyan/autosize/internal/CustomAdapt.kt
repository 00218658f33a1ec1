// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt (a screen with its own design size).
package me.jessyan.autosize.internal

interface CustomAdapt {
    /** The design size in dp, across the width or the height. */
    fun getDesignDimension(): Float

    fun isDesignBaseOnWidth(): Boolean
}
