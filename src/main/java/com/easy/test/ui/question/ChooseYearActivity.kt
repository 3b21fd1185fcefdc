/*
 * Shows a full-width year picker anchored to the bottom of the screen and returns the chosen year
 * to the caller. initView fills a wheel with the last ten years, adding a blank entry at each end.
 * The wheel's callback stores the selected position in index, and the confirm button reads
 * yearList at that position. It then finishes with result code 200 and a "year" extra.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.easy.test.R
import com.easy.test.ui.view.WheelView1
import java.util.Calendar
import java.util.LinkedList

class ChooseYearActivity : Activity() {

    /**
     * Stays 0 until the wheel reports a selection, so confirming without scrolling returns the
     * leading blank entry.
     */
    var index = 0
    var yearList = LinkedList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mold_choose_year)
        val params = window.attributes // 获取对话框当前的参数值
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM) // 设置重力
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, 0)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.btn_sure).setOnClickListener { onClickListener(it.id) }
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Adds ten entries, newest first: for current year Y these are Y, Y-1, … Y-9.
        for (i in 0..9) {
            yearList.add("${year - i}")
        }
        yearList.add(0, "")
        yearList.add("")
        findViewById<WheelView1>(R.id.wheel).setItems(yearList)
        findViewById<WheelView1>(R.id.wheel).setOnWheelViewListener(object : WheelView1.OnWheelViewListener() {   //滚轮回调
            override fun onSelected(selectedIndex: Int, item: String) {
                index  = selectedIndex
            }
        })
    }

    fun onClickListener(id: Int){
        when(id){
            R.id.btn_sure -> {
                val intent = Intent()
                intent.putExtra("year",yearList[index])
                this.setResult(200, intent)
                finish()
            }
        }
    }

}
