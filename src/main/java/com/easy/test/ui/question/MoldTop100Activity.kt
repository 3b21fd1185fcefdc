/*
 * Shows the top-100 ranking for one mock exam passed in through the intent, and puts the current
 * user's own rank in a header. onCreate reads the exam and testState extras, then initView wires
 * up the list adapter, the back button, the pull-to-refresh layout and the header texts. On every
 * onResume, getTopListFirst shows a waiting dialog, fetches the ranking, fills the adapter and
 * looks for the user's row by userPid. A pull-to-refresh calls getTopList instead, which reloads
 * the list without the dialog or the user lookup and then closes the refresh animation through
 * finishEvent. ListAdapter draws each entry and casts its context to this activity, so it must be
 * built with this activity.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeMockExamScoreList
import com.easy.test.bean.RtMockExam
import com.easy.test.task.ApiService
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class MoldTop100Activity : Activity() {
    lateinit var listAdapter: ListAdapter
    var mockExam: RtMockExam.MockExamVo? = null
    var testState = 0
    lateinit var dialog: WaitingDialog
    /**
     * Read and written through the Preference delegate under the key "userPid", defaulting to an
     * empty string; getTopListFirst compares it with each entry's userId to find the user's own
     * row.
     */
    var userPid by Preference(this, "userPid", "")
    var page = 1
    var pageSize = 10
    var isRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mold_100)
        dialog = WaitingDialog(this)
        // The "mockExam" extra is required here; the later mockExam!! uses in initView and both
        // requests depend on it being set.
        mockExam = intent.getSerializableExtra("mockExam") as RtMockExam.MockExamVo
        testState = intent.getIntExtra("testState", 0)
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v: View -> onClickListener(v.id) }
        findViewById<TextView>(R.id.tv_examination_time).text = mockExam!!.whenStr
        listAdapter = ListAdapter(this)
        val listView = findViewById<ListView>(R.id.mold_100_list)
        listView.adapter = listAdapter
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { getTopList(1, true) }
        // For testState 3 the rank header says a make-up exam has no ranking, but showDate can
        // still overwrite it if the user's row shows up in the list.
        if (testState == 3) {
            findViewById<TextView>(R.id.tv_topNum).text = "补考无排名"
        }
        findViewById<TextView>(R.id.tv_score_num).text = mockExam!!.score
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, and passes true so the adapter is cleared rather
        // than given a second copy of the rows.
        getTopListFirst(1, true)
    }

    fun showDate(mockInfo: RtCeMockExamScoreList.CeMockExamScoreVo) {
        // Ranks below 10 get a leading zero, so topNum "7" shows as "07" while "12" stays "12";
        // toInt expects a numeric topNum.
        if (mockInfo.topNum.toInt() < 10) {
            findViewById<TextView>(R.id.tv_topNum).text = "0" + mockInfo.topNum
        } else {
            findViewById<TextView>(R.id.tv_topNum).text = mockInfo.topNum
        }
    }

    private fun getTopListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this)
            .getTopList(mockExam!!.id, "100")
            .compose(RxJavaHelper.attach<RtCeMockExamScoreList>())
            .subscribe({ list: RtCeMockExamScoreList ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Only "000000" counts as success; any other code shows the server's resultMsg as
                // a toast.
                if (list.resultCode == "000000") {
                    if (list.data.topList.isNotEmpty()) {
                        // This is the isRefresh parameter, not the field, which is reset on the
                        // next line. The adapter is cleared without notifying so that
                        // addDataAndNotify redraws the list only once.
                        if (isRefresh) {
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        listAdapter.addDataAndNotify(list.data.topList)
                        // The first row whose userId matches is shown and the search stops; if
                        // none matches, the header keeps its earlier text.
                        for (vo in list.data.topList) {
                            if (vo.userId == userPid) {
                                showDate(vo)
                                break
                            }
                        }
                    } else {
                        toast(this, "已无更多信息")
                    }
                } else {
                    toast(this, list.resultMsg)
                }
            }) { t: Throwable? ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t!!)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
    }

    /**
     * Makes the same request as getTopListFirst, but it is driven by the refresh layout, so it
     * skips the waiting dialog and the user-rank lookup.
     */
    private fun getTopList(page: Int, isRefresh: Boolean) {
        ApiFactory.getApiService(this)
            .getTopList(mockExam!!.id, "100")
            .compose(RxJavaHelper.attach<RtCeMockExamScoreList>())
            .subscribe({ list: RtCeMockExamScoreList ->
                finishEvent()
                if (list.resultCode == "000000") {
                    if (list.data.topList.isNotEmpty()) {
                        if (isRefresh) {
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        listAdapter.addDataAndNotify(list.data.topList)
                    } else {
                        toast(this, "已无更多信息")
                    }
                } else {
                    toast(this, list.resultMsg)
                }
            }) { t: Throwable? ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t!!)
                finishEvent()
            }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()
        }
    }

    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            // Both calls wait 1000 ms before closing the header and footer animations.
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    class ListAdapter constructor(context: Context) : BaseAdapter<RtCeMockExamScoreList.CeMockExamScoreVo>(context) {
        var context: Context = context
        /**
         * The cast makes the adapter usable only from MoldTop100Activity.
         */
        var thisActivity: MoldTop100Activity = context as MoldTop100Activity
        /**
         * A single field shared by all rows, overwritten on each getView call before it is used.
         */
        var index = ""
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            var view = view
            val vo = getItem(i)
            val holder: ViewHolder
            // Rows are recycled: a new view is inflated and its ViewHolder stored in the tag only
            // when no old view is passed in; otherwise the tag's holder is reused.
            if (view == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_mold_100, null)
                holder.tvTop = view.findViewById(R.id.btn_top)
                holder.tvTop1 = view.findViewById(R.id.btn_top1)
                holder.tvName = view.findViewById(R.id.tv_name)
                holder.tvTime = view.findViewById(R.id.tv_time)
                holder.tvScore = view.findViewById(R.id.tv_score)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            // Rows whose mockStatus is "3" are not bound here; their rank, score, time and name
            // are cleared instead.
            if (vo.mockStatus != "3") {
                if (vo.topNum.toInt() < 10) {
                    index = "0" + vo.topNum
                } else {
                    index = vo.topNum
                }
                // Ranks 1 to 3 get their own drawables. Any other rank gets a d52 by d52 size and
                // a generic rounded background.
                when (vo.topNum.toInt()) {
                    1 -> {
                        holder.tvTop.setBackgroundResource(R.drawable.top_01)
                    }
                    2 -> {
                        holder.tvTop.setBackgroundResource(R.drawable.top_02)
                    }
                    3 -> {
                        holder.tvTop.setBackgroundResource(R.drawable.top_03)
                    }
                    else -> {
                        holder.tvTop.setHeight(context.resources.getDimensionPixelSize(R.dimen.d52))
                        holder.tvTop.setWidth(context.resources.getDimensionPixelSize(R.dimen.d52))
                        holder.tvTop.setBackgroundResource(R.drawable.gray_corners_yellow)
                    }
                }
                holder.tvTop.setText(index)
                holder.tvScore.text = vo.score.toString() + "分"
                holder.tvTime.text = vo.answerDate
                holder.tvName.text = vo.nickname
            } else {
                // Recycled views still hold the previous row's values, so they are blanked
                // explicitly here.
                holder.tvTop.setText("")
                holder.tvScore.text = ""
                holder.tvTime.text = ""
                holder.tvName.text = ""
            }
            return view!!
        }

        class ViewHolder {
            lateinit var tvTop: Button
            lateinit var tvTop1: Button
            lateinit var tvName: TextView
            lateinit var tvTime: TextView
            lateinit var tvScore: TextView
        }

    }

}
