/*
 * A value pairing a player type, codec, render and scale, compared field by field.
 */
package androidx.base

data class PlayerConfig(val playerType: Int, val codec: String, val render: Int, val scale: Int)
