/*
 * The card fills the content area inside the padding and is drawn before the children. The padding
 * is therefore what leaves room for the shadow to show.
 */
package com.easy.test.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that draws a soft shadow round a white card behind its content (inside its padding).
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val radius = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // ViewGroups skip onDraw by default; this turns it back on.
        setWillNotDraw(false)
        // Shadow layers on shapes need software rendering on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.color = Color.WHITE
        paint.setShadowLayer(radius, 0f, radius / 2, 0x33000000)
    }

    override fun onDraw(canvas: Canvas) {
        val card = RectF(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        canvas.drawRoundRect(card, radius, radius, paint)
        super.onDraw(canvas)
    }
}
