/*
 * Builds two-colour text by splitting a string at one index: characters before splitIndex get the
 * first colour and the rest get the second. All four methods follow that pattern and differ only
 * in the colour pair: grey then near-black, or near-black then blue, yellow or red. splitIndex
 * must lie from 0 to the string length, or setSpan throws. Both spans are exclusive at both ends,
 * so text inserted later at the split point or at either end takes neither colour.
 */
package com.easy.test.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

object TextColorUtils {
    //改变字体颜色
    fun getTextColor(str: String, splitIndex: Int): SpannableStringBuilder {
        // Example: for "Total: 12" (length 9) with splitIndex 7, the span [0,7) covers "Total: "
        // in grey and [7,9) covers "12" in near-black.
        val len = str.length
        val stringBuilder = SpannableStringBuilder(str)
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            0,
            splitIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This span starts at the same index where the first one ends, so the two never overlap
        // and together they cover the whole string.
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#010101")),
            splitIndex,
            len,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }

    /**
     * Reverses the emphasis of getTextColor: the head is near-black and the tail from splitIndex
     * on is blue.
     */
    fun getTextBlueColor(str: String, splitIndex: Int): SpannableStringBuilder {
        val len = str.length
        val stringBuilder = SpannableStringBuilder(str)
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#010101")),
            0,
            splitIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#212883")),
            splitIndex,
            len,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }

    /**
     * Same split, with a yellow tail.
     */
    fun getTextYellowColor(str: String, splitIndex: Int): SpannableStringBuilder {
        val len = str.length
        val stringBuilder = SpannableStringBuilder(str)
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#010101")),
            0,
            splitIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#f2b229")),
            splitIndex,
            len,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }

    /**
     * Same split, with a red tail; a splitIndex equal to the length leaves no red text.
     */
    fun getTextRedColor(str: String, splitIndex: Int): SpannableStringBuilder {
        val len = str.length
        val stringBuilder = SpannableStringBuilder(str)
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#010101")),
            0,
            splitIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#F03F39")),
            splitIndex,
            len,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }
}
