/*
 * Draws seven white bars of random height standing on the bottom edge and keeps redrawing them.
 * Each onDraw posts a delayed message to a main-thread handler, and its callback invalidates the
 * view, so a new onDraw with fresh heights follows about every 300 ms. Bar sizes come from the
 * fields that onMeasure sets.
 */
package com.github.tvbox.osc.ui.tv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import java.util.Random

class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint: Paint = Paint()
    private val bars = Array(7) { RectF() }
    private val random = Random()
    private var viewWidth = 0
    private var viewHeight = 0
    private var barWidth = 0
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg -> mmHandler(msg) }

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barSpacing = 8
        for (i in 0..6) {
            // Bar height is viewHeight minus this top value, so every bar is at least one pixel
            // tall.
            val randomHeight: Int =
                random.nextInt(viewHeight) // 在0到(viewHeight)之间提供随机高度
            // Bar i starts at i*(barWidth+8). For example, barWidth 40 puts bar 2 from x 96 to
            // 136.
            bars[i].set(i * (barWidth + barSpacing).toFloat(), randomHeight.toFloat(),
                i * (barWidth + barSpacing).toFloat() + barWidth, viewHeight.toFloat())
            canvas.drawRect(bars[i], paint)
        }
        // This keeps the animation running, because each draw schedules the invalidate that causes
        // the next draw.
        handler.sendEmptyMessageDelayed(0, 300)
    }

    private fun mmHandler(msg: Message): Boolean {
        invalidate()
        return true
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Subtracting 48 leaves room for the six 8 px gaps between seven bars. For example, width
        // 328 gives bars 40 wide.
        barWidth = (viewWidth - 48) / 7
    }
}
