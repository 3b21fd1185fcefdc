/*
 * WheelView reads the count and every item's text only while rebuilding its rows.
 */
package com.easy.test.ui.view.wheel

/**
 * The rows of a WheelView.
 */
interface WheelViewAdapter {
    fun getItemsCount(): Int

    fun getItemText(index: Int): CharSequence
}
