/*
 * Wraps a TouchCallback in an ItemTouchHelper and exposes its drag and swipe switches. The
 * callback reads them on every gesture, so a change applies at once.
 */
package com.easy.test.ui.view

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * An ItemTouchHelper whose drag and swipe can be switched on and off.
 */
class BookShelfTouchHelper(private val callback: TouchCallback) : ItemTouchHelper(callback) {
    val enableDrag: Boolean
        get() = callback.isEnableDrag

    fun setEnableDrag(enable: Boolean) {
        callback.isEnableDrag = enable
    }

    fun setEnableSwipe(enable: Boolean) {
        callback.isEnableSwipe = enable
    }
}
