/*
 * Shows a picker anchored to the bottom of the screen where the user chooses a course label, and
 * with levelType "3" also a region, then hands the choice back to the caller. onCreate sizes the
 * window and reads the extras, and initDate builds levelInfo with one row per choice group.
 * ListAdapter draws each row as a header over a grid filled by typeAdapter. A click in typeAdapter
 * writes the sele flags in cityList or ceProductLabelList and sets chooseLabelId, cityName and
 * topicsPrice. The confirm button then puts those values into the result Intent.
 */
package com.easy.test.ui.my.course

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.easy.test.R
import com.easy.test.bean.RtCeLabelList
import com.easy.test.bean.levelNewInfo
import com.easy.test.ui.view.question.NoScrollListview

class ChooseNewCourseActivity : Activity() {

    lateinit var levelInfo: MutableList<levelNewInfo>

    lateinit var ceProductLabelList: ArrayList<RtCeLabelList.Data>
    /**
     * Class list used only when levelType is "3"; it holds the single placeholder entry added in
     * initDate, and no click branch changes its selection.
     */
    private lateinit var ceProductLabelList1: MutableList<RtCeLabelList.Data>
    lateinit var cityList: MutableList<RtCeLabelList.Data>
    private var listadapter: ListAdapter? = null
    private var adapter: typeAdapter? = null

    private var topicsName: String = ""
    var topicsPrice: String = ""
    /**
     * Set by clicking a level-2 item or by drawing an item that already has sele == 1; if neither
     * happens it stays empty and is returned as an empty labelId.
     */
    var chooseLabelId: String = ""
    /**
     * Set the same two ways as chooseLabelId, but from level-1 (region) items only.
     */
    var cityName: String = ""
    var levelType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_choose_course)
        val window = this.window
        val params = window.getAttributes()
        // A full-width, content-height window pinned to the bottom with no decor padding makes the
        // activity appear as a bottom panel over the caller.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setAttributes(params)
        window.getDecorView().setPadding(0, 0, 0, 0)
        // All three extras are required: !! throws if the caller leaves one out.
        levelType = intent.getStringExtra("levelType")!!
        topicsName = intent.getStringExtra("topicsName")!!
        topicsPrice = intent.getStringExtra("topicsPrice")!!

        initDate()
    }

    private fun initDate() {
        ceProductLabelList1 = ArrayList()
        levelInfo = ArrayList()
        findViewById<TextView>(R.id.tvCoursePrice).text = topicsPrice
        findViewById<TextView>(R.id.tvCourseName).text = topicsName
        // Result code 200 carries the current label id and city name; type is always sent as an
        // empty string.
        findViewById<Button>(R.id.btn_sure).setOnClickListener {
            val intent = Intent()
            intent.putExtra("labelId", chooseLabelId)
            intent.putExtra("type", "")
            intent.putExtra("cityName", cityName)
            setResult(200, intent)
            finish()
        }

        //获取数据 主题列表
        ceProductLabelList = intent.getSerializableExtra("ceProductLabelList") as ArrayList<RtCeLabelList.Data>
        // 地区 课程类型 班级
        if (levelType == "3") {
            //获取数地区
            cityList = intent.getSerializableExtra("cityList") as MutableList<RtCeLabelList.Data>
            ceProductLabelList1.add(RtCeLabelList.Data(1, "1班", "", "", "", ""))

            // With levelType "3" the rows are levels 1, 2 and 3 at positions 0, 1 and 2, which is
            // what ListAdapter's level - 1 check expects.
            levelInfo.add(levelNewInfo(1, "", "", "地区", cityList))
            levelInfo.add(levelNewInfo(2, "", "", "课程类型", ceProductLabelList))
            levelInfo.add(levelNewInfo(3, "", "", "班级", ceProductLabelList1))
        } else {
            // Other level types show only the course list, as a level-2 row at position 0, which
            // matches ListAdapter's level - 2 check.
            levelInfo.add(levelNewInfo(2, "", "", "请选择", ceProductLabelList))
        }
        listadapter = ListAdapter(this)
        findViewById<NoScrollListview>(R.id.list_course_type).adapter = listadapter
    }

    inner class ListAdapter(val mContext: Context) : BaseAdapter() {

        override fun getCount(): Int {
            return levelInfo.size
        }

        override fun getItem(position: Int): Any {
            return levelInfo[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            if (null == convertView) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_course, null)
                holder.textView = convertView!!.findViewById<TextView>(R.id.tv_type)
                holder.tiledGridView = convertView.findViewById<GridView>(R.id.grid_view_type)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.textView.text = levelInfo[position].labelDesc
            //动态加载子标签
            if (levelType == "3") {
                // Row position p has level p + 1 here, so all three rows pass; in the else branch
                // the single row has level 2 at position 0, so 0 == 2 - 2 passes. A new
                // typeAdapter is built every time a row is drawn, and the adapter field keeps only
                // the most recent one.
                if (position == levelInfo[position].level - 1) {
                    adapter = typeAdapter(mContext, levelInfo[position].ceProductLabelList,position)
                    holder.tiledGridView.adapter = adapter
                }
            } else {
                if (position == levelInfo[position].level - 2) {
                    adapter = typeAdapter(mContext, levelInfo[position].ceProductLabelList,position)
                    holder.tiledGridView.adapter = adapter
                }
            }

            return convertView!!
        }

        inner class ViewHolder {
            lateinit var textView: TextView
            lateinit var tiledGridView: GridView
        }
    }

    /**
     * Fills the chip grid for one row. index is that row's position in levelInfo, and its level
     * decides which shared list a click updates.
     */
    inner class typeAdapter: BaseAdapter {

        val context: Context
        var ceLabelList: MutableList<RtCeLabelList.Data>
        val index: Int

        constructor(context: Context, ceLabelList: MutableList<RtCeLabelList.Data>, index:Int) {
            this.context = context
            this.ceLabelList = ceLabelList
            this.index = index
        }

        override fun getCount(): Int {
            return ceLabelList.size
        }

        override fun getItem(position: Int): Any {
            return ceLabelList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            if (null == convertView) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_course_type, null)
                holder.textView = convertView!!.findViewById<TextView>(R.id.tv_type)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val data = ceLabelList[position]

            holder.textView.text = data.name

            holder.textView.setOnClickListener {
                // Clicking a chip that is already selected does nothing. Otherwise every item
                // whose topicId equals the clicked one gets sele = 1 and all others get 0, so a
                // row keeps one choice when its topicIds are unique.
                if (data.sele == 0) {

                    if (levelInfo[index].level == 1) {
                        // Inside this loop, the loop variable index shadows the adapter's index
                        // field; the level check above it still reads the row index.
                        for ((index, values) in cityList.withIndex()) {
                            if (data.topicId == values.topicId) {
                                cityName = data.name
                                values.sele = 1
                            } else {
                                values.sele = 0
                            }
                            cityList[index] = values
                        }
                    } else if (levelInfo[index].level == 2){
                        for ((index, values) in ceProductLabelList.withIndex()) {
                            if (data.topicId == values.topicId) {
                                chooseLabelId = values.topicId
                                values.sele = 1
                                // Choosing a course also replaces the price shown at the top, and
                                // the title too when the chosen item has a non-empty name.
                                topicsPrice = data.price
                                findViewById<TextView>(R.id.tvCoursePrice).text = data.price
                                if (data.name.isNotEmpty()) { findViewById<TextView>(R.id.tvCourseName).text = data.name}
                            } else {
                                values.sele = 0
                            }
                            ceProductLabelList[index] = values
                        }
                    }

                    // This redraws only this grid; the when block below then recolours each chip
                    // from its new sele value.
                    notifyDataSetChanged()

                }
            }

            // Drawing a selected chip also records it, so a selection that arrives with the extras
            // reaches the result without a click. For example, a course item passed in with sele =
            // 1 sets chooseLabelId as soon as its row is shown. Level-3 items only change colour.
            when(data.sele){
                1 -> {
                    if (levelInfo[index].level == 1) {
                        cityName = data.name
                    } else if (levelInfo[index].level == 2){
                        chooseLabelId = data.topicId
                    }
                    holder.textView.setBackgroundResource(R.drawable.gradient_red_color_18)
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
                else -> {
                    holder.textView.setBackgroundResource(R.drawable.gray_color_18)
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }

            return convertView!!
        }

        inner class ViewHolder {
            lateinit var textView: TextView
        }
    }
}
