/*
 * Draws its own column of 26 letters in place of button text and maps a touch's y to one of 26
 * equal cells. selected is the highlighted cell, or -1 when there is none. The listener hears a
 * letter only when the cell under the finger changes.
 */
package com.easy.test.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton

/**
 * The A-Z index at the side of a list: touching or sliding over it reports the letter under the
 * finger, and lifting the finger reports the end.
 */
class AssortView(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private var selected = -1
    private var listener: OnTouchAssortListener? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setOnTouchAssortListener(l: OnTouchAssortListener) {
        listener = l
    }

    override fun onDraw(canvas: Canvas) {
        // A height of 520 gives cells of 20. Letter i's baseline sits at 20i + 10, plus a third of
        // the text size to roughly centre the glyph.
        val cell = height / ASSORT.size.toFloat()
        for (i in ASSORT.indices) {
            paint.color = if (i == selected) Color.BLACK else Color.GRAY
            canvas.drawText(ASSORT[i], width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A y of 105 in a 520 px view gives 105 / 520 * 26 = 5.25, so cell 5, which is F. A finger
        // above or below the view is held to A or Z.
        val index = if (height == 0) 0 else (event.y / height * ASSORT.size).toInt().coerceIn(0, ASSORT.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> if (index != selected) {
                selected = index
                listener?.onTouchAssortListener(ASSORT[index])
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                listener?.onTouchAssortUP()
                invalidate()
            }
        }
        // Returning true keeps the rest of the gesture coming here after ACTION_DOWN. super is not
        // called, so button click listeners never fire.
        return true
    }

    interface OnTouchAssortListener {
        fun onTouchAssortListener(str: String)

        fun onTouchAssortUP()
    }

    companion object {
        private val ASSORT = ('A'..'Z').map { it.toString() }
    }
}
