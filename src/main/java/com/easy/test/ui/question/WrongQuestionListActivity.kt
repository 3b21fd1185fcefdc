/*
 * Shows the user's wrong-answer questions in two panes, each inside its own pull-to-refresh
 * layout: an expandable, grouped list for the compulsory bank and a flat list for past-paper and
 * mock errors. A radio group switches panes, sets examType and calls a "First" loader that shows a
 * waiting dialog. Refresh and load-more gestures call the other loaders, which stop the gesture
 * animations through finishEvent. Both panes share the page counter, and each pane switch resets
 * it to 1. Tapping a child or a row opens WrongQuestionActivity with type 2 and ids taken from the
 * tapped item.
 */
package com.easy.test.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCompulsoryErrorVoLis
import com.easy.test.bean.RtUserErrorVoList
import com.easy.test.ui.citys.WrongAdapter
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class WrongQuestionListActivity : BaseActivity() {

    /**
     * Stored preference values read through the Preference delegate, each with an empty default;
     * userPid is sent with every request.
     */
    var userPid by Preference(this, "userPid", "")
    var twoDirectionId by Preference(this, "twoDirectionId", "")
    var threeDirectionId by Preference(this, "threeDirectionId", "")
    /**
     * Groups for the expandable list; a child position in the view indexes straight into the
     * group's userCompulsorySubErrorVoList.
     */
    var compulsoryErrorVoList: MutableList<RtCompulsoryErrorVoLis.UserCompulsoryErrorVo> = arrayListOf()

    /**
     * Page currently loaded, shared by both panes; load-more pre-increments it and a failed
     * load-more rolls it back by one.
     */
    var page = 1
    var pageSize = 10
    var isRefresh = false
    /**
     * Chosen in onCreate; the year and mold loaders send nothing unless it parses as an Int.
     */
    var directionId = ""
    /**
     * Sent to ceQuestionUserError: 1 for wrong_year, 2 for wrong_question (the default pane), 3
     * for wrong_mold.
     */
    var examType = 2
    /**
     * Comes from the "code" extra, 0 when absent; 2 switches the title.
     */
    var code = 0;
    lateinit var dialog: WaitingDialog
    lateinit var listAdapter: ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrong_question_list)
        dialog = WaitingDialog(this)
        // The third-level id wins over the second-level one, e.g. threeDirectionId "" and
        // twoDirectionId "15" give "15".
        directionId = if (threeDirectionId.isNotEmpty()) {
            threeDirectionId
        } else if (twoDirectionId.isNotEmpty()) {
            twoDirectionId
        } else {
            ""
        }
        // Must run after dialog is assigned, because the first load in initView calls
        // dialog.show() on the lateinit field.
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "我的错题"
        code = intent.getIntExtra("code",0)
        if(code == 2){
            findViewById<TextView>(R.id.id_foo_text).text = "每日必练"
        }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }
        this.listAdapter = ListAdapter(this)
        // The check is set before the listener is attached, so it triggers no load; the initial
        // load is made explicitly at the end of initView.
        findViewById<RadioGroup>(R.id.wrong_group).check(R.id.wrong_question)
        findViewById<RadioGroup>(R.id.wrong_group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Year and mold share the flat pane and loader and differ only in examType.
                R.id.wrong_year -> {
                    findViewById<SmartRefreshLayout>(R.id.refresh_year).visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.refresh_wrong).visibility = View.GONE
                    examType = 1
                    ceQuestionUserErrorFirst(1, true)
                }
                R.id.wrong_question -> {
                    findViewById<SmartRefreshLayout>(R.id.refresh_year).visibility = View.GONE
                    findViewById<SmartRefreshLayout>(R.id.refresh_wrong).visibility = View.VISIBLE
                    examType = 2
                    compulsoryUserErrorPageFirst(1, true)
                }

                R.id.wrong_mold -> {
                    findViewById<SmartRefreshLayout>(R.id.refresh_year).visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.refresh_wrong).visibility = View.GONE
                    examType = 3
                    ceQuestionUserErrorFirst(1, true)

                }
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_wrong).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_wrong).setRefreshFooter(ClassicsFooter(this))
        // Pull-to-refresh reloads page 1 without the waiting dialog.
        findViewById<SmartRefreshLayout>(R.id.refresh_wrong).setOnRefreshListener { //刷新加载监听
            compulsoryUserErrorPage(1, true)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_wrong).setOnLoadMoreListener {
            // Pre-increment: from page 3 this requests page 4, and if the request fails the error
            // handler sets page back to 3.
            compulsoryUserErrorPage(++page, false)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_year).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_year).setRefreshFooter(ClassicsFooter(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_year).setOnRefreshListener { //刷新加载监听
            ceQuestionUserError(1, true)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_year).setOnLoadMoreListener {
            // The counter is shared, so paging here continues from whatever value the last loader
            // left.
            ceQuestionUserError(++page, false)
        }
        // Matches the radio button checked above, so the compulsory pane is filled on entry.
        compulsoryUserErrorPageFirst(1, true)

    }

    //查询错题--必考题库
    private fun compulsoryUserErrorPage(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        // Called for gestures; finishEvent runs on success and on failure, so the refresh header
        // and footer stop either way.
        ApiFactory.getApiService(this).compulsoryUserErrorPage(
            page,
            pageSize,
            userPid
        )
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "---必考题库 " + it.data)
                finishEvent()
                // Only this result code counts as success; otherwise the server message is shown
                // and the list is left as is.
                if (it.resultCode == "000000") {
                    // On refresh the adapter is rebuilt with the emptied list before the new page
                    // is added, so an empty first page shows no stale rows.
                    if (isRefresh) {
                        compulsoryErrorVoList.clear()
                        wrongSetData()
                        this@WrongQuestionListActivity.isRefresh = false
                    }
                    if (it.data.compulsoryErrorVoList.isNotEmpty()) {
                        // A non-empty page is appended to the list and the adapter is rebuilt.
                        // Rows from earlier pages are kept.
                        compulsoryErrorVoList.addAll(it.data.compulsoryErrorVoList)
                        wrongSetData()
                    } else {
                        findViewById<ListView>(R.id.list_year_mold).setBackgroundResource(R.color.white)
                        toast("已无更多信息")
                    }
                } else {
                    toast(it.resultMsg)
                }
            }, {
                // Only load-more advanced the counter, so only load-more is rolled back; a refresh
                // asked for page 1.
                if (!isRefresh) this.page = page - 1
                Log.e("OkHttp", "---onResult: t$it")
                onError(it)
                finishEvent()
            })

    }

    //查询错题--必考题库--第一次进入
    private fun compulsoryUserErrorPageFirst(
        page: Int,
        isRefresh: Boolean
    ) {
        this.page = page
        this.isRefresh = isRefresh
        // The entry variant blocks with a dialog instead of the refresh animation and does not
        // roll the page back on failure.
        dialog.show()
        ApiFactory.getApiService(this).compulsoryUserErrorPage(
            page,
            pageSize,
            userPid
        )
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "--必考题库 " + it.data)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        this@WrongQuestionListActivity.isRefresh = false
                        compulsoryErrorVoList.clear()
                    }
                    if (it.data.compulsoryErrorVoList.isNotEmpty()) {
                        // Replaces the list with the response's page instead of appending, so
                        // later load-more pages append to this list.
                        compulsoryErrorVoList = it.data.compulsoryErrorVoList as MutableList<RtCompulsoryErrorVoLis.UserCompulsoryErrorVo>
                        wrongSetData()
                    } else {
                        findViewById<ListView>(R.id.list_year_mold).setBackgroundResource(R.color.white)
                        toast("已无更多信息")
                    }
                } else {
                    toast(it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t$it")
                onError(it)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            })

    }

    //查询错题--历年真题/真题模拟--刷新/上拉加载
    private fun ceQuestionUserError(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        // directionId must hold a whole number here. When it is empty or non-numeric, as when
        // neither stored direction id is set, no request is made and the refresh is finished.
        val dirId = directionId.toIntOrNull() ?: return finishEvent()
        ApiFactory.getApiService(this).ceQuestionUserError(
            dirId,
            examType,
            page,
            pageSize,
            userPid
        )
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "---我的错题 " + it.data)
                finishEvent()
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        // Refresh clears the adapter before adding, so rows from the other exam
                        // type or from older pages disappear.
                        listAdapter.clearDataWithNotify()
                        this@WrongQuestionListActivity.isRefresh = false
                    }
                    if (it.data.userErrorVoList.isNotEmpty()) {
                        listAdapter.addDataAndNotify(it.data.userErrorVoList)
                    } else {
                        toast("已无更多信息")
                    }
                    // The adapter is attached once, so a later page keeps the list where it was.
                    if (findViewById<ListView>(R.id.list_year_mold).adapter !== listAdapter)
                        findViewById<ListView>(R.id.list_year_mold).adapter = listAdapter
                } else {
                    toast(it.resultMsg)
                }
            }, {
                if (!isRefresh) this.page = page - 1
                Log.e("OkHttp", "---onResult: t$it")
                onError(it)
                finishEvent()
            })

    }

    //查询错题--历年真题/真题模拟--第一次进入
    private fun ceQuestionUserErrorFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        // Unlike the gesture variant, no refresh animation is running here, so it returns without
        // calling finishEvent and before showing the dialog.
        val dirId = directionId.toIntOrNull() ?: return
        dialog.show()
        ApiFactory.getApiService(this).ceQuestionUserError(
            dirId,
            examType,
            page,
            pageSize,
            userPid
        )
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp", "---我的错题 " + it.data)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        listAdapter.clearDataWithNotify()
                        this@WrongQuestionListActivity.isRefresh = false
                    }
                    if (it.data.userErrorVoList.isNotEmpty()) {
                        listAdapter.addDataAndNotify(it.data.userErrorVoList)
                    } else {
                        toast("已无更多信息")
                    }
                    // Assigned on every entry load, which resets the list view to the adapter's
                    // current rows.
                    findViewById<ListView>(R.id.list_year_mold).adapter = listAdapter
                } else {
                    toast(it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t$it")
                onError(it)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            })

    }

    /**
     * Routes clicks by view id; only the back button is handled, and it closes the screen.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
        }
    }

    /**
     * Builds a new WrongAdapter over the current groups on each call rather than notifying the old
     * one.
     */
    fun wrongSetData() {
        var adapter = WrongAdapter(this, compulsoryErrorVoList)
        findViewById<ExpandableListView>(R.id.expandable_wrong_question).setAdapter(adapter)
        // 初始时展开所有二级目录
        val groupCount: Int = compulsoryErrorVoList.size
        // Every group starts expanded; with 3 groups this expands positions 0, 1 and 2.
        for (i in 0 until groupCount) {
            findViewById<ExpandableListView>(R.id.expandable_wrong_question).expandGroup(i)
        }

        // Returning true consumes group clicks, so groups stay expanded and cannot be collapsed by
        // tapping.
        findViewById<ExpandableListView>(R.id.expandable_wrong_question).setOnGroupClickListener { parent, v, groupPosition, id ->
            return@setOnGroupClickListener true
        }
        // The child's compulsoryId is passed as relationId and its compulsorySubId as
        // compulsoryId, with questionType 1.
        findViewById<ExpandableListView>(R.id.expandable_wrong_question).setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            var intent = Intent(this, WrongQuestionActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("questionType", 1)
            intent.putExtra(
                "relationId",
                compulsoryErrorVoList[groupPosition].userCompulsorySubErrorVoList[childPosition].compulsoryId
            )
            intent.putExtra(
                "compulsoryId",
                compulsoryErrorVoList[groupPosition].userCompulsorySubErrorVoList[childPosition].compulsorySubId
            )
            startActivity(intent)
            return@setOnChildClickListener true
        }


    }

    /**
     * Stops refresh and load-more on both layouts after a 1000 ms delay, whichever pane made the
     * request.
     */
    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.refresh_wrong) != null) {
            findViewById<SmartRefreshLayout>(R.id.refresh_wrong).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.refresh_wrong).finishLoadMore(1000)
        }
        if (findViewById<SmartRefreshLayout>(R.id.refresh_year) != null) {
            findViewById<SmartRefreshLayout>(R.id.refresh_year).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.refresh_year).finishLoadMore(1000)
        }
    }

    /**
     * Rows for the flat year/mold list; data is added and cleared through the BaseAdapter calls
     * used by the loaders.
     */
    class ListAdapter(context: Context) :
        BaseAdapter<RtUserErrorVoList.UserErrorVo>(context) {

        var context = context
        /**
         * Construction requires the context to be a WrongQuestionListActivity, otherwise the cast
         * throws.
         */
        var thisActivity = context as WrongQuestionListActivity
        /**
         * Reuses a recycled row when one is given and keeps its ViewHolder in the view's tag, so
         * each row is inflated only once.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            lateinit var holder: ViewHolder
            val bean = getItem(position)
            var v: View
            if (convertView == null) {
                holder = ViewHolder()
                v = mInflater.inflate(R.layout.item_wrong_question, null)
                holder.tvQuestionName = v.findViewById(R.id.tv_question_name)
                holder.tvQuestionNum = v.findViewById(R.id.tv_question_num)
                v.tag = holder
            } else {
                v = convertView
                holder = convertView.tag as ViewHolder
            }

            holder.tvQuestionName.text = bean.bankName
            holder.tvQuestionNum.text = "错题数量：${bean.errorCount}"
            // The listener is set again on every bind, so a recycled row opens the bean now shown,
            // with questionType 2 and its relationId.
            v.setOnClickListener {
                var intent = Intent(context, WrongQuestionActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("questionType", 2)
                intent.putExtra("relationId", bean.relationId)
                context.startActivity(intent)
            }
            return v
        }

        /**
         * Fields are assigned only when a row is inflated, and later bindings read them from the
         * tag.
         */
        class ViewHolder {
            lateinit var tvQuestionName: TextView
            lateinit var tvQuestionNum: TextView
        }
    }
}
