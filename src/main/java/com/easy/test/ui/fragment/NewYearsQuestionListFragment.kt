/*
 * Shows a paged, pull-to-refresh list of past question banks for the hosting MainActivity and
 * opens either a result report or a practice screen when a row is tapped. The direction id comes
 * from the "pid" argument, or from the activity when that argument is empty. Paging state lives in
 * page and isRefresh, which both fetch methods overwrite before each request. The first-load path
 * shows a waiting dialog, while the refresh and load-more path closes the SmartRefreshLayout
 * animations through finishEvent. A refresh clears the adapter before new rows are added, and a
 * load-more appends to the rows already shown.
 */
package com.easy.test.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCeQuestionPastList
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.question.QuestionActivity
import com.easy.test.ui.question.ResultReportActivity
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * Must be hosted by a MainActivity, because onActivityCreated casts the activity and the fetches
 * read regionCode, userPid and threeDirectionId from it.
 */
class NewYearsQuestionListFragment : BaseFragment() {

    companion object {
        fun newInstance(pid: String): NewYearsQuestionListFragment {
            val instance = NewYearsQuestionListFragment()
            val args = Bundle()
            args.putString("pid", pid)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Current page number, counted from 1; load-more raises it before the request and a failed
     * load-more lowers it again.
     */
    var page = 1
    var pageSize = 10
    /**
     * Copied from the argument of the last fetch; when true, a successful response replaces the
     * list instead of appending to it.
     */
    var isRefresh = false
    /**
     * An empty value means no "pid" was given, so the next fetch uses the activity's
     * threeDirectionId and keeps it.
     */
    var directionId = ""
    lateinit var thisActivity: MainActivity
    lateinit var inflater: LayoutInflater
    lateinit var listAdapter: ListAdapter
    lateinit var dialog: WaitingDialog

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_years_question, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(activity)
        // The cast throws if the fragment is placed in any activity other than MainActivity.
        thisActivity = requireActivity() as MainActivity
        dialog = WaitingDialog(thisActivity)
        initView()
    }

    fun initView() {
        listAdapter = ListAdapter(requireActivity())
        requireView().findViewById<ListView>(R.id.list_years_question).adapter = listAdapter
        if (arguments != null) {
            // The result is only read when arguments exist; a missing "pid" key becomes the text
            // "null", not an empty string.
            directionId = requireArguments().getString("pid").toString()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(thisActivity))

        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { ceQuestionPastpage(1, true) }
        //加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener { ceQuestionPastpage(++page, false) }
        //初始化数据
        if (isLogin()) {
            // Only a logged-in user gets data on first display; otherwise the list stays empty
            // until a pull, a load-more or a visibility change.
            ceQuestionPastpageFirst(1, true)
        }
    }

    /**
     * Reloads page 1 each time the fragment is shown again, so switching back to it always
     * replaces the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            ceQuestionPastpageFirst(1, true)
        }
    }

    /**
     * Shows the waiting dialog and closes it when the request ends, whether it succeeds or fails;
     * the refresh layout is not touched here.
     */
    private fun ceQuestionPastpageFirst(mPage: Int, mIsRefresh: Boolean) {
        this.page = mPage
        this.isRefresh = mIsRefresh
        if (directionId == "") {
            directionId = thisActivity.threeDirectionId
        }
        dialog.show()
        ApiFactory.getApiService(requireActivity()).ceQuestionPastpage(directionId, page, pageSize, thisActivity!!.regionCode, "", thisActivity!!.userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Rows change only when resultCode equals this code; any other code shows the
                    // server's resultMsg as a toast.
                    if (it.resultCode == "000000") {
                        if (isRefresh) {
                            listAdapter!!.clearDataWithoutNotify()
                        }
                        if (it.data.ceQuestionPastList.isNotEmpty()) {
                            listAdapter!!.addDataAndNotify(it.data.ceQuestionPastList)
                        } else {
                            toast("已无更多信息")
                        }
                        // The adapter is attached in initView; this first-load path attaches it again.
                        requireView().findViewById<ListView>(R.id.list_years_question).adapter = listAdapter
                    } else {
                        toast(it.resultMsg)
                    }
                    // Runs after both branches, so a user who is not logged in sees the login
                    // dialog even when the request succeeded.
                    if (!thisActivity.islogin()) {
                        thisActivity!!.loginDialog()
                    }
                }, { t ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    Log.e("OkHttp", "---onResult: t$t")
                })
    }

    /**
     * Called by pull-to-refresh with page 1 and by load-more with the already raised page; both
     * paths end through finishEvent.
     */
    private fun ceQuestionPastpage(mPage: Int, mIsRefresh: Boolean) {
        this.page = mPage
        this.isRefresh = mIsRefresh
        if (directionId == "") {
            directionId = thisActivity.threeDirectionId
        }
        ApiFactory.getApiService(requireActivity()).ceQuestionPastpage(directionId, page, pageSize, thisActivity!!.regionCode, "", thisActivity!!.userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    Log.e("OkHttp", "---ceQuestionPastpage" + it.data.ceQuestionPastList)
                    finishEvent()
                    if (it.resultCode == "000000") {
                        if (isRefresh) {
                            listAdapter!!.clearDataWithoutNotify()
                        }
                        if (it.data.ceQuestionPastList.isNotEmpty()) {
                            listAdapter!!.addDataAndNotify(it.data.ceQuestionPastList)
                        } else {
                            // The adapter is notified here as well, so a refresh that clears the
                            // list and gets no rows redraws as empty.
                            listAdapter!!.notifyDataSetChanged()
                            toast("已无更多信息")
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                    if (!thisActivity.islogin()) {
                        thisActivity!!.loginDialog()
                    }
                }, { t ->
                    if (!mIsRefresh) {
                        page = mPage - 1
                    }
                    finishEvent()
                    Log.e("OkHttp", "---onResult: t$t")
                })
    }

    /**
     * Binds each past question bank to a recycled row that shows its name, the number of users who
     * practised it and its practice status.
     */
    class ListAdapter(var context: Context) : BaseAdapter<RtCeQuestionPastList.CeQuestionPastVo>(context) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            var holder: ViewHolder
            var mConvertView: View
            // A new row is inflated only when there is no view to recycle; the holder in its tag
            // saves the findViewById lookups on later binds.
            if (convertView == null) {
                holder = ViewHolder()
                mConvertView = getMInflater().inflate(R.layout.item_years_question, null)
                holder.tvYearsName = mConvertView.findViewById(R.id.tv_years_name)!!
                holder.tvYearsPersonNum = mConvertView.findViewById(R.id.tv_years_person_num)!!
                holder.tvYearsState = mConvertView.findViewById(R.id.btn_years_question_state)!!
                mConvertView!!.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                mConvertView = convertView!!
            }
            holder.tvYearsName.text = item.bankName
            holder.tvYearsPersonNum.text = "练习人数：" + item.haveExerciseUserCount + "人"
            //1已练习2未练习
            if (item.exerciseStatus == 1) {
                holder.tvYearsState.text = "已练习"
            } else {
                holder.tvYearsState.text = "未练习"
            }
            // The listener is set again on every bind, so a recycled row always opens the item now
            // at that position. A status of 1 opens the result report with type "2", a status of 2
            // opens the practice screen, and any other status shows the second label and ignores
            // the tap.
            mConvertView.setOnClickListener {
                when (item.exerciseStatus) {
                    1 -> {
                        var intent = Intent(context, ResultReportActivity::class.java)
                        intent.putExtra("pastId", item.id)
                        intent.putExtra("type", "2")
                        context.startActivity(intent)
                    }
                    2 -> {
                        var intent = Intent(context, QuestionActivity::class.java)
                        intent.putExtra("pastId", item.id)
                        intent.putExtra("questionType", "1")// 历年真题
                        intent.putExtra("analysisIsShow", 0)
                        intent.putExtra("jumpType", "list")
                        context.startActivity(intent)
                    }
                }
            }
            return mConvertView
        }

        class ViewHolder {
            lateinit var tvYearsName: TextView
            lateinit var tvYearsPersonNum: TextView
            lateinit var tvYearsState: TextView
        }

    }


    /**
     * Stops both the refresh and the load-more animations after a 1000 ms delay. Both are called
     * because the method cannot tell which gesture started the request.
     */
    private fun finishEvent() {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }
}
