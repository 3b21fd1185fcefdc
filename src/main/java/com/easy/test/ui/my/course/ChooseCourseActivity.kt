/*
 * Runs a bottom-anchored picker that lets the user choose a course label by walking a label
 * hierarchy one level at a time. The flat label list, course name and price arrive as intent
 * extras, and levelInfo holds one row per displayed level. ListAdapter draws each row with a grid
 * backed by typeAdapter. A tap in a grid stores chooseId on that row, may update the shown price
 * and name, and then calls test, which rebuilds the rows below from the children whose pid equals
 * the tapped id. The confirm button reads the last row's chooseId and opens
 * CourseDetailsNewActivity.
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
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.bean.CeProductLabelList
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.toast
import kotlinx.android.synthetic.main.activity_choose_course.*

class ChooseCourseActivity : Activity() {
    // Holds only the grid adapter most recently created by ListAdapter.getView; each bound row
    // overwrites it.
    private var adapter: typeAdapter? = null
    lateinit var ceProductLabelList :MutableList<CeProductLabelList.CeProductLabel>
    lateinit var ceProductLabelList1:MutableList<CeProductLabelList.CeProductLabel>
    // One entry per displayed level; ListAdapter binds a grid only to a row whose level equals its
    // position plus one.
    lateinit var levelInfo:MutableList<com.easy.test.bean.levelInfo>
    private var listadapter: ListAdapter? = null
   var topicsName: String = ""
    var topicsPrice: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_course)
        val window = window
        val params = window.attributes
        // Stretches the window to full width, wraps its height and pins it to the bottom with no
        // decor padding, so it shows as a bottom sheet.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, 0)
        // The three extras are required: a missing label list fails the cast, and a missing name
        // or price fails the !! checks below.
        ceProductLabelList = intent.getSerializableExtra("ceProductLabelList") as MutableList<CeProductLabelList.CeProductLabel>
         topicsName = intent.getStringExtra("topicsName")!!
         topicsPrice = intent.getStringExtra("topicsPrice")!!
        initDate()
    }


    private fun initDate() {
        ceProductLabelList1= mutableListOf()
        levelInfo = mutableListOf()
        tvCoursePrice.text = topicsPrice
        tvCourseName.text = topicsName
        btn_sure.setOnClickListener {

            // Only the deepest row counts, so an empty chooseId means the chain has not been
            // completed down to its last level.
            val labelId = levelInfo[levelInfo.size-1].chooseId
            if(labelId.isNotEmpty()){
                intent = Intent(this,CourseDetailsNewActivity::class.java)
                intent.putExtra("labelId",labelId)
                intent.putExtra("type","")
                startActivity(intent)
                finish()
            }else{
                toast(this,"请选择完整的级别")
            }

        }
        // Keeps only top-level labels (levels == 1) as the options for the first row.
        for (i in 0..ceProductLabelList.size-1){
            if(ceProductLabelList[i].levels == 1){
                ceProductLabelList1.add(ceProductLabelList[i])
            }
        }
        // first() throws if no label has levels == 1; the first row takes its level and heading
        // from the first such label and starts with no choice.
        levelInfo.add(com.easy.test.bean.levelInfo(ceProductLabelList1.first().levels, "","",ceProductLabelList1.first().labelDesc, ceProductLabelList1))
        listadapter = ListAdapter(this)
        list_course_type.adapter=listadapter
    }


    // Updates the level rows from the children of the chosen label
    fun test(bean: CeProductLabelList.CeProductLabel){
        // Gathers the direct children of the tapped label by matching their pid to its id.
        var ceProductLabelList2 = mutableListOf<CeProductLabelList.CeProductLabel>()
        for (i in 0..ceProductLabelList.size-1){
            if(bean.id == ceProductLabelList[i].pid){
                ceProductLabelList2.add(ceProductLabelList[i])
            }
            // Rows are rebuilt only on the last iteration, after every child has been collected;
            // an empty label list skips the loop and changes nothing.
            if(i==ceProductLabelList.size-1){
                if(ceProductLabelList2.size==0){
                    // With no children the chosen label ends the chain, so every row after it
                    // goes: levels 2 with three rows removes index 2, the level-3 row.
                    while(levelInfo.size>bean.levels){
                        levelInfo.removeAt(levelInfo.size-1)
                    }
                }else{
                    val first = ceProductLabelList2.first()
                    // Drops rows deeper than the children's level: with three rows and children at
                    // level 2, the level-3 row is removed.
                    while(levelInfo.size>first.levels){
                        levelInfo.removeAt(levelInfo.size-1)
                    }
                    // If a row for the children's level remains, its options are swapped for the
                    // new children and its old choice is cleared.
                    if(levelInfo[levelInfo.size-1].level==first.levels){
                        levelInfo[levelInfo.size-1].ceProductLabelList.clear()
                        levelInfo[levelInfo.size-1].ceProductLabelList=ceProductLabelList2
                        levelInfo[levelInfo.size-1].chooseId = ""
                    }else{
                        // A new row is appended only when the tapped label has isLesson 1; for
                        // example, tapping at level 1 with one row and children at level 2 appends
                        // a level-2 row.
                        if(bean.isLesson.toInt()==1){
                            levelInfo.add(com.easy.test.bean.levelInfo(first.levels, first.pid, "",first.labelDesc,ceProductLabelList2))
                        }
                    }

                }
            }
        }
        listadapter!!.notifyDataSetChanged()

    }


     inner class ListAdapter(val mContext: Context) : BaseAdapter() {
        inner  class ViewHolder {
            lateinit var textView: TextView
            lateinit var tiledGridView : GridView
        }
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
            val holder: ViewHolder
            val view: View
            if(convertView == null){
                holder = ViewHolder()
                view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_course, null)
                 holder.textView = view.findViewById(R.id.tv_type)
                holder.tiledGridView=view.findViewById(R.id.grid_view_type)
                view.tag = holder
            } else{
                view = convertView
                holder = view.tag as ViewHolder
            }
            holder.textView.text  = levelInfo[position].labelDesc
            // A row whose level does not match position + 1 gets no new grid adapter, so a
            // recycled view keeps whatever adapter it already had.
            if(position==levelInfo[position].level-1) {
                adapter =
                    typeAdapter(mContext, levelInfo[position].ceProductLabelList, position)
                holder.tiledGridView.adapter = adapter
            }
            return view
        }

    }

    // index is the levelInfo row this grid belongs to; taps write the choice back into that row.
    inner class  typeAdapter(val context: Context, var ceProductLabelList: MutableList<CeProductLabelList.CeProductLabel>, val index: Int) : BaseAdapter() {
        inner  class ViewHolder {
            lateinit var textView: TextView
        }
        override fun getCount(): Int {
            return ceProductLabelList.size
        }

        override fun getItem(position: Int): Any {
            return ceProductLabelList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            if(convertView == null){
                holder = ViewHolder()
                view = LayoutInflater.from(context).inflate(R.layout.item_choose_course_type, null)
                 holder.textView = view.findViewById(R.id.tv_type)
               view.tag = holder
            } else{
                holder = convertView.tag as ViewHolder
                view = convertView
            }
           val bean = ceProductLabelList[position]
            holder.textView.text  = bean.labelName
            holder.textView.setOnClickListener {
              // The choice is recorded only when the label's level matches its row's level.
              if(bean.levels==levelInfo[index].level){
                  levelInfo[index].chooseId  = bean.id
                  if(bean.isLesson.toInt()==1){
                      // Lesson labels change the price only when they sit on the current last row
                      // and are not level 1; non-lesson labels always change it. The check uses
                      // the rows as they are before test rebuilds them.
                      if(bean.levels==levelInfo[levelInfo.size-1].level && bean.levels!=1){
                          topicsPrice =getMoneyStr(bean.lessonPrice)
                          tvCoursePrice.text =getMoneyStr(bean.lessonPrice)
                      }
                  }else{
                      topicsPrice =getMoneyStr(bean.lessonPrice)
                      tvCoursePrice.text =getMoneyStr(bean.lessonPrice)
                  }

              }
                // The course name is replaced only when the label supplies a non-empty extend2.
                if(bean.extend2.isNotEmpty()){
                    tvCourseName.text = bean.extend2
                }
                // test must run before this grid refreshes, so the rows are rebuilt first and the
                // new highlight is drawn afterwards.
                test(bean)
                this@typeAdapter.notifyDataSetChanged()

            }
            // Highlights the option whose id matches its row's stored choice; every other option
            // is shown in the plain style.
            if(levelInfo[index].chooseId  == bean.id){
                holder.textView.setBackgroundResource(R.drawable.gradient_color_18)
                holder.textView.setTextColor(context.resources.getColor(R.color.white))
            }else{
                holder.textView.setBackgroundResource(R.drawable.gray_color_18)
                holder.textView.setTextColor(context.resources.getColor(R.color.black))
            }
            return view
        }

    }



}
