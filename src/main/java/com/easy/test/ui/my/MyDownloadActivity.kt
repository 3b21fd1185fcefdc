/*
 * Shows a downloads screen: onCreate sets the layout and calls initView, which sets the title,
 * makes the back arrow finish the activity and attaches a ListAdapter to the ListView. The adapter
 * builds rows with the holder pattern. It inflates a row once, keeps the row's views in a
 * ViewHolder stored as the view tag, and reuses both when the ListView hands back a recycled view.
 * For each row it clears and then fills up to two teacher photo slots from the item's teacher
 * list.
 */
package com.easy.test.ui.my

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtCeProductTopicsList
import com.easy.test.utils.glide2

class MyDownloadActivity : BaseActivity() {
    /**
     * Assigned in initView, so it must not be read before onCreate has run.
     */
    lateinit var listAdapter: ListAdapter



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_download)

        initView()

    }

    fun initView(){
        findViewById<TextView>(R.id.id_foo_text).setText("我的下载")

        findViewById<ImageView>(R.id.id_left_back).setOnClickListener(View.OnClickListener {
            onClickListener(it.id)
        })

        listAdapter = ListAdapter(this)

        findViewById<ListView>(R.id.list_my_download).adapter = listAdapter
    }

    /**
     * Shared handler for click ids; only the back arrow id has a branch, and any other id does
     * nothing.
     */
    fun onClickListener(id: Int){
        when(id){
            R.id.id_left_back ->{
                finish()
            }
        }
    }
    class ListAdapter(context: Context): BaseAdapter<RtCeProductTopicsList.CeProductTopicsVo>(context){
        var context = context
        /**
         * This cast means the adapter can only be built with a MyDownloadActivity context; any
         * other Context throws ClassCastException at construction.
         */
        var thisActivity = context as MyDownloadActivity

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)!!

            val holder: ViewHolder

            var v = convertView

            if (convertView == null) {
                holder = ViewHolder()
                v = mInflater.inflate(R.layout.item_my_download, null)

                holder.tvCourseName = v.findViewById(R.id.tv_course_name)
                holder.tvCourseType = v.findViewById(R.id.tv_course_type)
                holder.tvCouponsMoney = v.findViewById(R.id.tv_coupons_money)
                holder.imgTitle = v.findViewById(R.id.img_title)
                holder.imgCourseTeacher = v.findViewById(R.id.course_teacher1)
                holder.imgCourseTeacher1 = v.findViewById(R.id.course_teacher2)

                v.setTag(holder)
            } else {
                holder = v!!.tag as ViewHolder
            }

            var teacherCount = 0;

            teacherCount=item.teacherVoList.size
            // only the first two teachers have a photo slot
            holder.imgCourseTeacher.setImageDrawable(null)
            holder.imgCourseTeacher1.setImageDrawable(null)
            // With an empty list, the range 0..-1 is empty and both slots stay blank. With three
            // teachers, indexes 0 and 1 load photos and index 2 matches no branch. A null entry
            // stops the loop and leaves the later slots blank.
            for(i in 0..teacherCount-1){
                if (item.teacherVoList[i] == null ) break

                when(i) {

                    0->glide2(holder.imgCourseTeacher, item.teacherVoList[i].teacherPhoto)
                    1->glide2(holder.imgCourseTeacher1, item.teacherVoList[i].teacherPhoto)
                }
            }



            return v!!
        }

        class ViewHolder {
            lateinit var tvCourseName: TextView
            lateinit var imgTitle: ImageView
            lateinit var imgCourseTeacher: ImageView
            lateinit var imgCourseTeacher1: ImageView
            lateinit var tvCourseType: TextView
            lateinit var tvCouponsMoney: TextView
        }


    }
}
