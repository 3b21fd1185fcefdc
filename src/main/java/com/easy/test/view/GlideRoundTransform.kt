/*
 * Paints the whole source through a BitmapShader into a same-size bitmap from Glide's pool. The
 * rounded rectangle drawn is the size of the image, so only the corners are cut.
 */
package com.easy.test.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Glide 3 transformation: the image with rounded corners (4dp unless given).
 */
class GlideRoundTransform(context: Context, dp: Int = 4) : BitmapTransformation(context) {
    /**
     * Corner radius in pixels: 4 dp at density 3 is 12.
     */
    private val radius = context.resources.displayMetrics.density * dp

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
        Canvas(result).drawRoundRect(rect, radius, radius, paint)
        return result
    }

    /**
     * Adding the radius to the key keeps images with different radii from sharing a cache entry;
     * at radius 12 the key is the class name followed by 12.0.
     */
    override fun getId(): String = javaClass.name + radius
}
