/*
 * Latin letters come back upper-cased and a few place characters come from a fixed table. Other
 * characters go through their two-byte GB2312 code, which is looked up in STARTS.
 */
package com.easy.test.utils

import java.nio.charset.Charset

/**
 * First pinyin letter of a name, from the GB2312 code of its first character (the level-1
 * characters are sorted by pinyin, so each letter starts at a known code).
 */
object FirstPinYinHelper {
    private val LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ"
    private val STARTS = intArrayOf(
        45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896,
        50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481
    )
    private const val END = 55290

    /** characters whose place-name reading is not the one GB2312 sorts them by (重庆: chong) */
    private val PLACE_READINGS = mapOf('重' to 'C')

    /**
     * 'A'..'Z' for a Latin letter or a level-1 Chinese character, '#' otherwise.
     */
    fun getFirstChar(s: String?): Char {
        if (s.isNullOrEmpty()) return '#'
        val c = s[0]
        if (c in 'a'..'z' || c in 'A'..'Z') return c.uppercaseChar()
        PLACE_READINGS[c]?.let { return it }
        val bytes = c.toString().toByteArray(Charset.forName("GB2312"))
        if (bytes.size < 2) return '#'
        // Bytes are signed, so each one is masked to 0..255 before they are joined, high byte
        // first.
        val code = (bytes[0].toInt() and 0xff shl 8) or (bytes[1].toInt() and 0xff)
        if (code < STARTS[0] || code >= END) return '#'
        var i = STARTS.size - 1
        // Stops at the last start not above code: STARTS[1] itself maps to 'B', one less maps to
        // 'A'. The guard above keeps i from falling below 0.
        while (code < STARTS[i]) i--
        return LETTERS[i]
    }
}
