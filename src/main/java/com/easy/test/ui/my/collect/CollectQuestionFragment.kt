/*
 * Shows a paged list of the user's collected questions inside MyCollectActivity, which supplies
 * the userPid sent with each request. A radio group picks the collect type, and
 * getCollectListFirst loads page 1 behind a waiting dialog. Pull-to-refresh and load-more go
 * through getCollectList instead. Both request methods share page, isRefresh and collectType: they
 * clear the adapter on a refresh and append each page that comes back. Tapping a row opens
 * WrongQuestionActivity for that row's parent id and the current collectType.
 */
package com.easy.test.ui.my.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtGenUserCollectList
import com.easy.test.ui.question.WrongQuestionActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class CollectQuestionFragment :BaseFragment(){
    /**
     * Both request methods set this, but their success callbacks branch on their own isRefresh
     * argument and only reset this field to false afterwards.
     */
    var isRefresh = false//用于判断是否是下拉刷新
    companion object {
        fun newInstance(): CollectQuestionFragment {
            val fragment = CollectQuestionFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Set by casting the host in onActivityCreated, so this fragment must live in
     * MyCollectActivity; its userPid goes into every request.
     */
    lateinit var thisActivity: MyCollectActivity
    lateinit var listAdapter: ListAdapter
    /**
     * Last requested page, counted from 1; load-more asks for page + 1, so after pages 1 and 2
     * have loaded it requests 3.
     */
    var page: Int = 1
    var pageSize: Int = 10
    /**
     * Value sent to the API as a string; it starts at 5 to match the radio button checked in
     * initView.
     */
    var collectType: Int = 5
    lateinit var dialog: WaitingDialog
    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_mycollect_question, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        thisActivity = requireActivity() as MyCollectActivity
        dialog = WaitingDialog(thisActivity)
        initView()
    }
    fun initView() {
        listAdapter = ListAdapter(requireActivity())
        requireView().findViewById<ListView>(R.id.listView_collect_question).adapter = listAdapter
        // The button is checked before the listener is attached, so this initial check triggers no
        // request; the explicit call at the end of initView does the first load.
        requireView().findViewById<RadioGroup>(R.id.wrong_group).check(R.id.wrong_question)
        requireView().findViewById<RadioGroup>(R.id.wrong_group)
            .setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.wrong_question -> {
                        collectType = 5
                    }
                    R.id.wrong_mold -> {
                        collectType = 3
                    }
                    R.id.wrong_year -> {
                        collectType = 4
                    }
                }
                // Any tab change restarts at page 1 with a refresh, so rows of the previous type
                // are cleared before the new ones are added.
                getCollectListFirst(1, true)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setRefreshHeader(ClassicsHeader(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setRefreshFooter(ClassicsFooter(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setOnRefreshListener { //显示下拉刷新
                getCollectList(1, true)
            }
        // Load-more passes the next page number, and getCollectList stores it in page before
        // sending the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setOnLoadMoreListener { refreshLayout -> //显示加载更多
                getCollectList(page + 1, false)
            }
        getCollectListFirst(1, true)
    }
    /**
     * The activity switches tabs with show and hide, so each time this tab becomes visible again
     * page 1 reloads behind the dialog.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            getCollectListFirst(1, true)
        }
    }

    /**
     * Gesture path: it ends the SmartRefreshLayout animations instead of using a dialog, and an
     * empty page gives a toast rather than the empty-list hint.
     */
    private fun getCollectList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(requireActivity()).getCollectList(collectType.toString(), page, pageSize, thisActivity.userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                finishEvent()
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        // Cleared with a notify, so the view matches the data even when the new
                        // page is empty.
                        listAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    if (it.data.collectList.isNotEmpty()) {
                        requireView().findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        listAdapter.addDataAndNotify(it.data.collectList)
                    }else{
                        toast("已无更多信息")
                    }
                }else{
                    toast(it.resultMsg)
                }
            }, {
                finishEvent()
                // A failed load-more rolls page back so the next pull retries the same page; for
                // example, a failure on page 3 leaves page at 2.
                if (!isRefresh) this.page = page - 1
                Log.e("OkHttp", "---onResult: t$it")
                onError(requireActivity(), it)
            })
    }

    /**
     * First-load path: it blocks with the WaitingDialog, and when the returned list is empty it
     * shows no_collect_hint instead of a toast.
     */
    private fun getCollectListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(requireActivity()).getCollectList(collectType.toString(), page, pageSize, thisActivity.userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        listAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    if (it.data.collectList.isNotEmpty()) {
                        requireView().findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        listAdapter.addDataAndNotify(it.data.collectList)
                    }else{
                        requireView().findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.VISIBLE
                    }
                }else{
                    toast(it.resultMsg)
                }
            }, {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$it")
                onError(requireActivity(), it)
            })
    }

    /**
     * One method serves both gestures, so it finishes refresh and load-more together; the 1000
     * argument delays each finish by that many milliseconds.
     */
    private fun finishEvent() {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    // 收藏题目列表的adapter
    inner class ListAdapter(var context: Context) :
        BaseAdapter<RtGenUserCollectList.GenUserCollectVo>(context) {
        /**
         * The cast means the adapter also requires a MyCollectActivity as its context.
         */
        var thisActivity: MyCollectActivity = context as MyCollectActivity

        inner class ViewHolder {
            lateinit var tvCollectNum: TextView
            lateinit var tvCollectName: TextView
        }

        /**
         * Uses the convertView reuse pattern: a new row gets a ViewHolder stored in its tag, a
         * recycled row reads the holder back, and both then rebind the text for this position.
         */
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val bean = getItem(position)
            val holder: ViewHolder
            var view: View? = convertView
            if (view == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_collect_question, null)

                holder.tvCollectNum = view.findViewById(R.id.tvCollectNum)
                holder.tvCollectName = view.findViewById(R.id.tvCollectName)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            holder.tvCollectNum.text = "收藏数量：" + bean.collectNum
            holder.tvCollectName.text = bean.collectParentName
            /**
             *点击跳转
             */
            view!!.setOnClickListener {
                // The click listener is replaced on every bind so it captures this row's bean;
                // collectType is read from the fragment at tap time, not at bind time.
                val intent: Intent = Intent(context, WrongQuestionActivity::class.java)
                intent.putExtra("type",3)
                intent.putExtra("collectType",collectType)
                intent.putExtra("corrId",bean.coorParentId)
                context.startActivity(intent)
            }
            return view
        }

    }

}
