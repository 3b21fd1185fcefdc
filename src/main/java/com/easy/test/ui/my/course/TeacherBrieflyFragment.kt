/*
 * Lists a course's teachers inside CourseDetailsNewActivity, using data the activity already holds
 * rather than a network call. initView, run from onActivityCreated, casts the host activity, fills
 * a ListAdapter from its teacherBrieflyData and attaches the adapter to the tiled list. The
 * adapter binds each teacher's photo, real name, title and teaching-advantage text into item views
 * that are recycled through a ViewHolder kept in each view's tag.
 */
package com.easy.test.ui.my.course

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCeLesson
import com.easy.test.utils.glideRound1
import com.easy.test.widget.TiledListView

class TeacherBrieflyFragment : BaseFragment() {

    var page = 1
    var pageSize = 10
    var isRefresh = false

    lateinit var listAdapter : ListAdapter
    lateinit var thisActivity : CourseDetailsNewActivity

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_teacher_briefly, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    fun initView() {
        // The host must be a CourseDetailsNewActivity, and its teacherBrieflyData must already be
        // loaded when this fragment's activity is created.
        thisActivity = requireActivity() as CourseDetailsNewActivity
        listAdapter = ListAdapter(requireActivity())
        // Data is added before the adapter is attached, so the list shows every teacher on its
        // first layout.
        listAdapter.addDataAndNotify(thisActivity.teacherBrieflyData)
        view!!.findViewById<TiledListView>(R.id.listView_teacher_briefly).adapter = listAdapter
    }

    class ListAdapter(context: Context) : BaseAdapter<RtCeLesson.CeTeacherVo>(context) {

        var context: Context = context

        /**
         * Inflates and caches views in a new ViewHolder only when convertView is null. Otherwise
         * it reads the holder back from the recycled view's tag.
         */
        override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
            val bean = getItem(position)
            var view : View
            var vh : ViewHolder
            if (convertView == null) {
                vh = ViewHolder()
                view = mInflater.inflate(R.layout.item_teacher_briefly, null)
                vh.tvTeacherHead = view.findViewById(R.id.teacher_head)
                vh.tvTeacherName = view.findViewById(R.id.teacher_name)
                vh.tvTeacherTitle = view.findViewById(R.id.teacher_title)
                vh.tvTeacherBriefly = view.findViewById(R.id.teacher_briefly)
                view.tag = vh
            } else {
                view = convertView
                vh = (convertView.tag as ViewHolder)
            }
            // Every field is rebound on each call, so a recycled row never keeps the previous
            // teacher's photo or text.
            vh.tvTeacherHead.glideRound1(bean.teacherPhoto)
            vh.tvTeacherName.setText(bean.realName)
            vh.tvTeacherTitle.setText(bean.teacherTitleName)
            vh.tvTeacherBriefly.setText(bean.personTeachAdvantage)
            return view
        }

        class ViewHolder {
            lateinit var tvTeacherHead : ImageView
            lateinit var tvTeacherName : TextView
            lateinit var tvTeacherTitle : TextView
            lateinit var tvTeacherBriefly : TextView
        }
    }

    /**
     * Returns an uncommitted child-fragment transaction; committing it is the caller's job.
     */
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }

    companion object {
        /**
         * The arguments Bundle is empty; all content comes from the host activity.
         */
        fun newInstance(): TeacherBrieflyFragment {
            val args = Bundle()
            val fragment = TeacherBrieflyFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
