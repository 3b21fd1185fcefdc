/*
 * Shows a paged, pull-to-refresh list of compulsory question banks inside MainActivity, filtered
 * by a direction id taken from the "pid" argument or, failing that, from the activity.
 * onActivityCreated wires the views, then every load goes through one of two request methods. Both
 * write the shared page and isRefresh fields before calling the API, and the success callback
 * reads them to decide whether to replace or append rows. The inner adapter binds each bank row
 * and, when the user is logged in, opens QuestionBankTypeActivity for the tapped bank; otherwise
 * it shows the activity's login dialog.
 */
package com.easy.test.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCeQuestionCompulsoryList
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.question.QuestionBankTypeActivity
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class NewQuestionCompulsoryListFragment : BaseFragment() {

    /**
     * Created in initView, so it is non-null in every request callback that uses it with !!.
     */
    private var questionAdapter: QuestionBankAdapter? = null
    lateinit var inflater: LayoutInflater               //布局填充类
    lateinit var dialog: WaitingDialog
    lateinit var thisActivity: MainActivity

    /**
     * Read in the success callback to choose between replacing and appending rows. It holds the
     * value from whichever request last set it.
     */
    var isRefresh = false
    /**
     * The page most recently requested. Load-more increments it before the call, and a failed
     * load-more rolls it back, e.g. 3 → 4 → 3.
     */
    var page = 1
    /**
     * Rows per request, sent unchanged with every page.
     */
    var pageSize = 10
    /**
     * An empty value means that each request falls back to the activity's threeDirectionId when it
     * runs.
     */
    var directionId = ""

    companion object {
        /**
         * The "pid" key written here is the one initView reads back into directionId.
         */
        fun newInstance(pid: String): NewQuestionCompulsoryListFragment {
            val fragment = NewQuestionCompulsoryListFragment()
            //传递值
            val bundle = Bundle()
            bundle.putString("pid", pid)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_compulsory_question, null)
    }

    /**
     * thisActivity and dialog must be assigned before initView, because initView may fire the
     * first request, which uses both. The cast throws if the host is not a MainActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(requireActivity())
        thisActivity = requireActivity() as MainActivity
        dialog = WaitingDialog(thisActivity)
        initView()
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        questionAdapter = QuestionBankAdapter(requireActivity())
        view!!.findViewById<ListView>(R.id.list_question_bank).adapter = questionAdapter

        if (arguments != null) {
            directionId = requireArguments().getString("pid").toString()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(thisActivity))
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(thisActivity))
        // Pull-to-refresh always restarts at page 1 with isRefresh true, so the existing rows are
        // replaced. No waiting dialog is shown, because the header already shows progress.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { ceQuestionCompulsorypage(1, true) }
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            // The page is incremented before the request so that the request asks for the next
            // page; the error handler undoes it.
            page++
            ceQuestionCompulsorypage(page, false)
        }
        // The initial load is skipped when isLogin() is false, leaving the list empty until the
        // fragment is shown again or refreshed.
        if (isLogin()) {
            ceQuestionCompulsorypageFirst(1, true)
        }
    }

    /**
     * Every time the fragment becomes visible again, page 1 is reloaded with the waiting dialog,
     * replacing whatever rows were loaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            ceQuestionCompulsorypageFirst(1, true)
        }
    }

    /**
     * Called from both success and error paths, so the header and footer animations stop about
     * 1000 ms later whichever gesture started the load.
     */
    private fun finishEvent() {
        if (view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            view!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    /**
     * Same request as ceQuestionCompulsorypage, but it shows the blocking WaitingDialog and
     * dismisses it in both callbacks. It is used for the initial load and when the fragment
     * becomes visible again.
     */
    private fun ceQuestionCompulsorypageFirst(page: Int, isRefresh: Boolean) {
        this@NewQuestionCompulsoryListFragment.page = page
        this@NewQuestionCompulsoryListFragment.isRefresh = isRefresh
        dialog.show()
        // The fallback is resolved at request time, so a direction chosen in the activity after
        // creation is used when no pid was passed.
        if (directionId == "") {
            directionId = thisActivity.threeDirectionId
        }
        // Sends direction, page, page size, the activity's region code, an empty string and the
        // user's pid.
        ApiFactory.getApiService(requireActivity())
                .ceQuestionCompulsorypage(
                        directionId,
                        page,
                        pageSize,
                        thisActivity.regionCode,
                        "",
                        thisActivity.userPid
                )
                .compose(RxJavaHelper.attach())
                .subscribe({
                    finishEvent();
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    Log.e("OkHttp", "---ceQuestionCompulsorypage" + it.data.ceQuestionCompulsoryList);
                    finishEvent()
                    // Rows are touched only for this result code. Any other code just shows the
                    // server's resultMsg and leaves the list unchanged.
                    if (it.resultCode == "000000") {
                        if (this@NewQuestionCompulsoryListFragment.isRefresh) {
                            // Refresh drops the old rows so page 1 replaces them instead of being
                            // appended; the redraw comes from addDataAndNotify or the empty branch below.
                            questionAdapter!!.clearDataWithoutNotify()
                        }
                        // An empty page still triggers a notify, so a refresh that returns zero
                        // rows redraws the cleared list as empty. The toast says there is no more
                        // information.
                        if (!it.data.ceQuestionCompulsoryList.isEmpty()) {
                            questionAdapter!!.addDataAndNotify(it.data.ceQuestionCompulsoryList)
                        } else {
                            questionAdapter!!.notifyDataSetChanged()
                            toast("已无更多信息")

                        }
                    } else {
                        toast(it.resultMsg)
                    }
                    // After any response, a user who is not logged in is shown the login dialog,
                    // even if rows were displayed.
                    if (!thisActivity.islogin()) {
                        thisActivity.loginDialog()
                    }
                }) {
                    // 取消加载对话框
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // On error the list keeps its current rows and no toast is shown; only the
                    // dialog and the refresh or load-more animations are stopped.
                    finishEvent()
                }
    }

    /**
     * Backs the pull-to-refresh and load-more gestures, which have their own progress indicators,
     * so there is no waiting dialog here.
     */
    private fun ceQuestionCompulsorypage(page: Int, isRefresh: Boolean) {
        this@NewQuestionCompulsoryListFragment.page = page
        this@NewQuestionCompulsoryListFragment.isRefresh = isRefresh
        if (directionId == "") {
            directionId = thisActivity.threeDirectionId
        }
        ApiFactory.getApiService(requireActivity())
                .ceQuestionCompulsorypage(
                        directionId,
                        page,
                        pageSize,
                        thisActivity.regionCode,
                        "",
                        thisActivity.userPid
                )
                .compose(RxJavaHelper.attach())
                .subscribe({
                    finishEvent();
                    Log.e("OkHttp", "---ceQuestionCompulsorypage" + it.data.ceQuestionCompulsoryList);
                    finishEvent()
                    if (it.resultCode == "000000") {
                        if (this@NewQuestionCompulsoryListFragment.isRefresh) {
                            questionAdapter!!.clearDataWithoutNotify()
                        }
                        if (!it.data.ceQuestionCompulsoryList.isEmpty()) {
                            questionAdapter!!.addDataAndNotify(it.data.ceQuestionCompulsoryList)
                        } else {
                            questionAdapter!!.notifyDataSetChanged()
                            toast("已无更多信息")

                        }
                    } else {
                        toast(it.resultMsg)
                    }
                    if (!thisActivity.islogin()) {
                        thisActivity.loginDialog()
                    }
                }) {
                    // This uses the parameter, not the field. Only a failed load-more rolls back,
                    // e.g. page 4 fails → page 3, so the next swipe retries page 4. A failed
                    // refresh keeps page 1.
                    if (!isRefresh) {
                        this@NewQuestionCompulsoryListFragment.page = page - 1
                    }
                    finishEvent()
                }
    }

    /**
     * An inner class, so that click handlers can reach thisActivity for the login check and login
     * dialog.
     */
    inner class QuestionBankAdapter(var context: Context) : BaseAdapter<RtCeQuestionCompulsoryList.CeQuestionCompulsory>(context) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val holder: ViewHolder
            val view: View

            // A row is inflated and its views are looked up only when there is nothing to recycle.
            // The holder is cached in the view's tag and reused for later binds.
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_question_bank, null)
                //正确率
                holder.tvCorrect = view.findViewById(R.id.text_correct)
                //总题数
                holder.tvTotalNumber = view.findViewById(R.id.text_total_number)
                //练习数量
                holder.tvPracticeNumber = view.findViewById(R.id.text_practice_number)
                //名称
                holder.tvName = view.findViewById(R.id.text_name)
                //标题栏
                holder.lineTitle = view.findViewById(R.id.line_title)

                // 开始练习
                holder.startPractice = view.findViewById(R.id.btn_start_practice)
                //年份
                holder.tvYear = view.findViewById(R.id.text_year)
                //地区
                holder.tvAreaType = view.findViewById(R.id.text_area_type)
                holder.tvName1 = view.findViewById(R.id.text_name1)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            holder.tvName.text = item.bankName
            // The area text is cleared on every bind, so a recycled row never shows text left from
            // an earlier item.
            holder.tvAreaType.text = ""
            holder.tvPracticeNumber.setText("练习题目：" + item.haveExerciseCount)
            holder.tvTotalNumber.setText("总题目数：" + item.questionCount)
            // A null or empty rate shows "0.00%". Otherwise the raw string is shown with a percent
            // sign, e.g. "85.5" → "正确率：85.5%".
            if (TextUtils.isEmpty(item.rightRate)) {
                holder.tvCorrect.text = "正确率：0.00%"
            } else {
                holder.tvCorrect.text = "正确率：" + item.rightRate + "%"
            }
            holder.lineTitle.setBackgroundResource(R.drawable.quest_icon_bg)
            // Listeners are replaced on every bind, so a recycled row opens the item now at this
            // position, not the one it first showed. The bank id goes under "compulsoryId" and the
            // name under "bankName".
            view.setOnClickListener {
                if (thisActivity.islogin()) {
                    val intent = Intent(context, QuestionBankTypeActivity::class.java)
                    intent.putExtra("compulsoryId", item.id)
                    intent.putExtra("bankName", item.bankName)
                    context.startActivity(intent)
                } else {
                    thisActivity.loginDialog()
                }
            }
            // The button repeats the row's click behaviour, so tapping either one leads to the
            // same screen or to the login dialog.
            holder.startPractice.setOnClickListener {
                if (thisActivity.islogin()) {
                    val intent = Intent(context, QuestionBankTypeActivity::class.java)
                    intent.putExtra("compulsoryId", item.id)
                    intent.putExtra("bankName", item.bankName)
                    context.startActivity(intent)
                } else {
                    thisActivity.loginDialog()
                }
            }
            return view
        }

        /**
         * Holds the row's views, each filled once when the row is inflated and then reused for
         * every later bind of that row.
         */
        inner class ViewHolder {
            //正确率
            lateinit var tvCorrect: TextView
            //总题数
            lateinit var tvTotalNumber: TextView
            //练习数量
            lateinit var tvPracticeNumber: TextView
            //名称
            lateinit var tvName: TextView
            //标题栏
            lateinit var lineTitle: LinearLayout

            //开始练习
            lateinit var startPractice: Button

            //年份
            lateinit var tvYear: TextView
            //地区
            lateinit var tvAreaType: TextView
            //名称
            lateinit var tvName1: TextView
        }
    }

}
