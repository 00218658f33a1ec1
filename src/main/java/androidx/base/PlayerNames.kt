/*
 * Display names for each setting's index. Every getter falls back to the first name when the index
 * is outside its list.
 */
package androidx.base

/** Names of the player settings: "play_scale", "play_type" and "play_render" indexes. */
object PlayerNames {
    @JvmField
    val scaleNames = listOf("默认", "16:9", "4:3", "填充", "原始", "裁剪")

    @JvmField
    val playerNames = listOf("系统播放器", "IJK播放器", "Exo播放器")

    @JvmField
    val renderNames = listOf("TextureView", "SurfaceView")

    /**
     * For example, index 6 or -1 returns scaleNames[0].
     */
    @JvmStatic
    fun getScaleName(index: Int): String = scaleNames.getOrElse(index) { scaleNames[0] }

    @JvmStatic
    fun getPlayerName(index: Int): String = playerNames.getOrElse(index) { playerNames[0] }

    /**
     * There are only two render names, so an index of 2 already falls back to "TextureView".
     */
    @JvmStatic
    fun getRenderName(index: Int): String = renderNames.getOrElse(index) { renderNames[0] }
}
