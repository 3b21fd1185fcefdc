/*
 * Line-chart selection listener that only logs the selected point's line index, point index and y
 * value; deselection does nothing.
 */
package com.easy.test.utils

import android.util.Log
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener
import lecho.lib.hellocharts.model.PointValue

class OnValueTouchListener : LineChartOnValueSelectListener {
    override fun onValueSelected(lineIndex: Int, pointIndex: Int, value: PointValue) {
        Log.e("BBB=", "XXXXXXXXX==" + "lineIndex=" + lineIndex + "=====" + "pointIndex=" + pointIndex + "====" + value.y)
    }

    override fun onValueDeselected() {}
}
