/*
 * WheelView calls this only when its current index really changes, passing both indexes after
 * clamping.
 */
package com.easy.test.ui.view.wheel

/**
 * Told when the current item of a wheel changes.
 */
interface OnWheelChangedListener {
    fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int)
}
