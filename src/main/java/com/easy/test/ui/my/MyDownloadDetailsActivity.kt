/*
 * Shows a download details screen listing three fixed course entries in a RecyclerView whose rows
 * can be deleted. initView fills courseList and then gives the RecyclerView a vertical linear
 * layout, a SwipeItemLayout touch listener, a MyAdapter and a divider. The adapter holds the same
 * ArrayList object as the activity, so deleting a row also changes the activity's list. Both click
 * targets in a row route into MyAdapter.onClick, which checks the clicked view's id and either
 * deletes the row or shows a toast with its position.
 */
package com.easy.test.ui.my

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.bean.course
import com.easy.test.ui.view.SwipeItemLayout

class MyDownloadDetailsActivity : BaseActivity() {
    var courseList: ArrayList<course> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_download_details)

        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).setText("我的下载")

        findViewById<ImageView>(R.id.id_left_back).setOnClickListener({
            onClickListener(it.id)
        }
        )

        courseList.add(
            course(
                R.drawable.weixin_3, "2020年上教资笔试高效备考计划年 教资笔试高效备考计划一",
                "6268人已购买", "¥99", R.drawable.wodekecheng, R.drawable.wodeshoucang, R.drawable.wodexiazai
            )
        )
        courseList.add(
            course(
                R.drawable.weixin_3, "2020年上教资笔试高效备考计划年 教资笔试高效备考计划二",
                "6269人已购买", "¥99", R.drawable.wodekecheng, R.drawable.wodeshoucang, R.drawable.wodexiazai
            )
        )
        courseList.add(
            course(
                R.drawable.weixin_3, "2020年上教资笔试高效备考计划年 教资笔试高效备考计划三",
                "6269人已购买", "¥99", R.drawable.wodekecheng, R.drawable.wodeshoucang, R.drawable.wodexiazai
            )
        )

        findViewById<RecyclerView>(R.id.recycler_download_details).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_download_details).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // 设置adapter
        findViewById<RecyclerView>(R.id.recycler_download_details).adapter = MyAdapter(this, courseList)
        //分隔线
        findViewById<RecyclerView>(R.id.recycler_download_details).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
        }
    }

    class MyAdapter(val mContext: Context, private val courseList: ArrayList<course>) :
        RecyclerView.Adapter<MyAdapter.Holder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Inflating against parent with attachToRoot false lets the row take its layout params
            // from the RecyclerView, which adds the row itself.
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_my_download_details, parent, false)
            return Holder(itemView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.tvCourseFile.text = courseList[position].tvCourseName
            // These listeners capture position as it was at bind time, so they stay correct only
            // while rows are rebound after every removal.
            holder.tvItemDelete.setOnClickListener(View.OnClickListener {
                onClick(v = it, adapterPosition = position)
            })
            holder.main.setOnClickListener(View.OnClickListener {
                onClick(v = it, adapterPosition = position)
            })
        }


        fun onClick(v: View?, adapterPosition: Int) {
            when (v!!.id) {
                R.id.item_delete -> {
                    // Removes the entry at the captured position from the shared list. For
                    // example, deleting position 0 of three entries leaves two, and the log then
                    // shows adapterPosition 0 and size 2.
                    courseList.remove(courseList.get(adapterPosition))
                    Log.e("abort", "adapterPosition-----" + adapterPosition + " --“courseList---" + courseList.size)
                    notifyItemRemoved(adapterPosition)
                    // The full refresh rebinds every remaining row, so each row's listeners
                    // capture its new position. Without it, a row that moved from index 2 to index
                    // 1 would still pass 2 and fail on get(2) in a two-item list.
                    notifyDataSetChanged()
                }
                R.id.main -> {
                    Toast.makeText(mContext, "点击了main，位置为：" + adapterPosition, Toast.LENGTH_SHORT).show()
                }
            }
        }

        override fun getItemCount(): Int =
            courseList.size


        /**
         * Every id looked up here must exist in item_my_download_details, because each property is
         * resolved when the holder is created. The adapter only uses tvCourseFile, tvItemDelete
         * and main. The delete view is looked up as a Button and stored as a TextView, which is
         * its superclass.
         */
        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvCourseIndex: TextView = itemView.findViewById(R.id.tv_course_index)
            var tvCourseName: TextView = itemView.findViewById(R.id.tv_course_name)
            var tvTeacherTime: TextView = itemView.findViewById(R.id.tv_teacher_name)
            var tvCourseTime: TextView = itemView.findViewById(R.id.tv_course_time)
            var tvCourseSate: TextView = itemView.findViewById(R.id.tv_course_state)
            var tvCourseFile: TextView = itemView.findViewById(R.id.tv_course_file)
            var tvItemDelete: TextView = itemView.findViewById<Button>(R.id.item_delete)
            var main: LinearLayout = itemView.findViewById(R.id.main)
        }
    }


}
