/*
 * Stateless helpers built on BigDecimal and DecimalFormat.
 */
package com.easy.test.utils

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Money arithmetic without the rounding noise of Double.
 */
object CountUtils {
    /**
     * Going through toString keeps the shortest decimal form, so sub(0.3, 0.1) gives 0.2, not
     * 0.19999999999999998.
     */
    fun sub(v1: Double, v2: Double): Double {
        return BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString())).toDouble()
    }

    /**
     * Two decimals: 3 gives "3.00".
     */
    fun decimalFormat(d: Double): String {
        // Rounds half-even and uses the default locale's decimal separator.
        return DecimalFormat("0.00").format(d)
    }
}
