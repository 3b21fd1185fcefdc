/*
 * Gives a Toast subclass a factory that sets only the duration and leaves the view to the caller.
 */
package com.easy.test.widget

import android.content.Context
import android.widget.Toast

/**
 * A toast whose view the caller sets (Ext.kt's toastOld).
 */
class ToastX(context: Context) : Toast(context) {
    companion object {
        fun makeText(context: Context?, duration: Int): ToastX {
            // A null context throws NullPointerException here.
            val toast = ToastX(context!!)
            toast.duration = duration
            return toast
        }
    }
}
