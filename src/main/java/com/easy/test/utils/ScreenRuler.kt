/*
 * Converts dp to whole pixels for layout code.
 */
package com.easy.test.utils

import android.content.Context
import android.util.TypedValue

object ScreenRuler {
    /**
     * dp in pixels of the given context's screen, rounded.
     */
    fun dp2Px(context: Context?, dp: Float): Int {
        val metrics = context!!.resources.displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f).toInt()
    }
}
