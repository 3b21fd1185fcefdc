/*
 * Hides the soft keyboard, or judges from the window's visible frame whether it is up.
 */
package com.easy.test.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.inputmethod.InputMethodManager

object SoftKeyboardUtils {
    fun hideSoftKeyboard(activity: Activity) {
        // With nothing focused, the decor view's token still identifies the window.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * True when the keyboard covers part of the screen (the visible frame is shorter than the
     * screen by more than the navigation bar could explain).
     */
    fun isSoftShowing(activity: Activity): Boolean {
        val screenHeight = activity.window.decorView.height
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // A height of 2000 and a bottom of 1200 leave 800, which is above 400, so the result is
        // true; a 130 px bar gives false. Before layout the height is 0, so the result is false.
        return screenHeight - rect.bottom > screenHeight / 5
    }
}
