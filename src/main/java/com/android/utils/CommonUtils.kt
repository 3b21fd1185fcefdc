/*
 * Validates typed input: isPhoneNumber rejects null and otherwise needs the whole string to match
 * PHONE, so extra characters fail.
 */
package com.android.utils

/**
 * Checks on what the user types.
 */
object CommonUtils {
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /**
     * A mainland mobile number: 11 digits starting with 13..19.
     */
    fun isPhoneNumber(phone: String?): Boolean {
        return phone != null && PHONE.matches(phone)
    }
}
