/*
 * Turns a list of dated prices into a curved, filled line chart on a hellocharts LineChartView.
 * getAxisXLables rebuilds the shared point list, x-label list and running maximum price from the
 * input, then hands off to initLineChart. initLineChart reads those fields to build the line and
 * axes, and uses maxPrice to set the visible y range, so it must run only after the fields are
 * filled.
 */
package com.easy.test.utils

import android.graphics.Color
import android.util.Log

import com.easy.test.bean.AtcPriceList

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter
import lecho.lib.hellocharts.gesture.ContainerScrollType
import lecho.lib.hellocharts.gesture.ZoomType
import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.AxisValue
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.model.PointValue
import lecho.lib.hellocharts.model.ValueShape
import lecho.lib.hellocharts.model.Viewport
import lecho.lib.hellocharts.view.LineChartView

class ChatViewUtils {
    val mPointValues: ArrayList<PointValue> = ArrayList()
    val mAxisXValues: ArrayList<AxisValue> = ArrayList()
    var maxPrice = 0.0

    fun getAxisXLables(list: List<AtcPriceList.Bean>, lineChart: LineChartView) {
        mPointValues.clear()
        mAxisXValues.clear()
        maxPrice = 0.0
        val size = list.size
        for (i in 0 until size) {
            val bean: AtcPriceList.Bean = list[i]
            // Point i and label i share x = i, so each date sits under its own price; for example,
            // the third item is drawn at x = 2.
            mAxisXValues.add(AxisValue(i.toFloat()).setLabel(bean.date))
            mPointValues.add(PointValue(i.toFloat(), bean.price.toFloat()))
            // maxPrice is reset at the start of each call, so it keeps the highest price of this
            // list, and it stays 0 for an empty list.
            if (bean.price > maxPrice) {
                maxPrice = bean.price
            }
            Log.e("XXXX", "XXXXXX趋势图=$i=${bean.price.toFloat()}")
        }
        initLineChart(lineChart)
    }

    /**
     * 图表的每个点的显示
     */
    private fun initLineChart(lineChart: LineChartView) {
        // Point labels are formatted with two decimal digits.
        val formatter = SimpleLineChartValueFormatter(2)
        val line = Line(mPointValues).setColor(Color.parseColor("#ff5b5b"))
        val lines = ArrayList<Line>()
        line.apply {
            setStrokeWidth(1)
            setAreaTransparency(50)
            setShape(ValueShape.CIRCLE)
            setCubic(true)
            setFilled(true)
            setHasLabels(true)
            setPointRadius(3)
            setFormatter(formatter)
            setHasLines(true)
            setHasPoints(true)
        }
        lines.add(line)
        val data = LineChartData()
        data.setLines(lines)
        //坐标轴
        val axisX = Axis()
        axisX.apply {
            setHasTiltedLabels(false)
            setTextColor(Color.parseColor("#ff5b5b"))//设置字体颜色
            setTextSize(8) //设置字体大小
            setMaxLabelChars(2) //标签最多字符数
            setValues(mAxisXValues)  //填充X轴的坐标名称
            setHasLines(true)
        }
        data.setAxisXBottom(axisX)  //x 轴在底部
        val axisY = Axis()  //y轴属性
        axisY.apply {
            setName("")
            setTextSize(8)
            setMaxLabelChars(2)
            setTextColor(Color.parseColor("#ff5b5b"))//设置字体颜色
        }
        data.setAxisYLeft(axisY)  //Y轴在左边
        //设置行为属性，支持缩放、滑动以及平移
        lineChart.isInteractive = true
        lineChart.isZoomEnabled = true
        lineChart.zoomType = ZoomType.VERTICAL
        lineChart.maxZoom = 1f//最大方法比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL)
        lineChart.lineChartData = data
        // The viewport is copied from the maximum viewport after the data is set, so its left and
        // right edges follow the data's x range, and only top and bottom are replaced.
        val v = Viewport(lineChart.maximumViewport)
        // The top is the truncated maximum plus a margin: maxPrice 7.8 gives 7 + 2 = 9, and
        // maxPrice 25.5 gives 25 + 10 = 35.
        if (maxPrice < 10) {
            v.top = maxPrice.toInt() + 2f
        } else {
            v.top = maxPrice.toInt() + 10f
        }
        v.bottom = 0f
        // Both viewports get the same bounds, so the chart opens showing the whole range from 0 up
        // to that top.
        lineChart.maximumViewport = v
        lineChart.currentViewport = v
        //给定点一个选中事件
        lineChart.onValueTouchListener = OnValueTouchListener()
    }
}
