/*
 * Builds five ImageViews in a row and keeps a score that setStar turns into lit and unlit system
 * star drawables. A star's click handler only acts once a listener is set. It then sets the score
 * to that star's count and reports it, so without a listener the bar is read-only.
 */
package com.easy.test.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Five stars showing a score; once a listener is set, tapping a star gives that many and tells
 * the listener.
 */
class RatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var listener: OnRatingChangeListener? = null
    private var star = 0f

    init {
        orientation = HORIZONTAL
        for (i in 0 until STARS) {
            val image = ImageView(context)
            image.setOnClickListener {
                if (listener != null) {
                    setStar((i + 1).toFloat())
                    listener!!.onRatingChange(star)
                }
            }
            addView(image)
        }
        setStar(0f)
    }

    /**
     * Lights the first star stars (rounded), up to five.
     */
    fun setStar(star: Float) {
        // Scores outside the range are clamped, so 7 becomes 5 and -1 becomes 0, and the clamped
        // value is what gets reported.
        this.star = star.coerceIn(0f, STARS.toFloat())
        // Math.round rounds halves up, so 2.5 lights 3 stars and 2.4 lights 2.
        val lit = Math.round(this.star)
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < lit) android.R.drawable.star_on else android.R.drawable.star_off
            )
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        this.listener = listener
    }

    interface OnRatingChangeListener {
        fun onRatingChange(ratingCount: Float)
    }

    companion object {
        private const val STARS = 5
    }
}
