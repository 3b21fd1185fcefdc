/*
 * Shows a set of exam questions one per page in a ViewPager, either loaded from the server or
 * handed over by intent, with a starting index, from a result or answer-card screen. chooseType
 * reads the "jumpType" extra and either calls getOptionList, which fills quesList and then
 * attaches the adapter, or takes quesList from the intent, attaches the adapter and jumps to the
 * chosen page. The adapter's page count follows quesList, so quesList must be filled before the
 * adapter is attached. Pressing back while analysis is hidden asks whether to submit: getTime
 * measures the elapsed time and compulsorySubmit posts quesList, then opens the result report.
 */
package com.easy.test.ui.question

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.bean.CompulsorySubmitJson
import com.easy.test.bean.RtCeQuestionCompulsory
import com.easy.test.bean.RtCeQuestionCompulsorySubList
import com.easy.test.task.CONST
import com.easy.test.ui.fragment.question.CompulsoryQuestionItemFragment
import com.easy.test.ui.view.question.ViewPagerScroller
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_wrong_question.*
import java.io.Serializable
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class QuestionBankActivity : FragmentActivity(), View.OnClickListener {

    var userPid by Preference(this, "userPid", "")

    var analysisIsShow: Int = 0//页面试题是否可以看解析，0不可以，1可以
    var ceQuestionCompulsorySub: RtCeQuestionCompulsorySubList.CeQuestionCompulsorySub? =
        null
    private var indexChoose: Int = 0//跳转的第几题
    var pagerAdapter: ItemWrongAdapter? = null//试题适配器
    var quesList: ArrayList<RtCeQuestionCompulsory.CePastQuestionsVO>? = null//实体列表
    var scroller: ViewPagerScroller? = null
    /**
     * Taken when this instance is created, so the exam time that getTime measures runs from
     * creation, and a re-created screen counts from zero again.
     */
    val currentTime = Date()//当前时间
    var examinationTime = ""//考试用时
    var jumpType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wrong_question)

        initView()
        // A re-created screen gets back the questions that its restored pages read, until they
        // load again.
        if (savedInstanceState != null) {
            // initView has already put an empty list here, so without saved state quesList stays
            // empty until the intent or the server fills it.
            quesList = savedInstanceState.getSerializable("quesList") as ArrayList<RtCeQuestionCompulsory.CePastQuestionsVO>
        }
        chooseType(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("quesList", quesList)
    }

    var intentFilter = IntentFilter()

    private fun createBroadcastReceiver() {
        intentFilter.addAction(CONST.QUESTION_FINISH)
        // When a QUESTION_FINISH broadcast arrives from inside this app, QuestionFinishReceiver
        // closes the screen.
        ContextCompat.registerReceiver(this, questionFinishReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        chooseType(intent)
    }

    private fun chooseType(intent: Intent) {
        createBroadcastReceiver()
        // The double-bang means an intent without "jumpType" throws here.
        jumpType = intent.getStringExtra("jumpType")!!

        // Only the first intent that carries the sub-list item sets it, so later intents from
        // onNewIntent keep the first one.
        if (ceQuestionCompulsorySub == null) {
            ceQuestionCompulsorySub =
                intent.getSerializableExtra("CeQuestionCompulsorySub") as RtCeQuestionCompulsorySubList.CeQuestionCompulsorySub
        }

        when (jumpType) {
            "list" -> {//列表页进入
                getOptionList()
                // The adapter is attached only inside the response handler, so page 0 is set here
                // before any pages exist.
                id_foo_text.text = ceQuestionCompulsorySub!!.compulsorySubName
                viewPager_wrong_question.currentItem = 0
            }
            "answerResult" -> {//结果页进入显示(带上进度)
                analysisIsShow = intent.getIntExtra("analysisIsShow", 0)
                quesList = intent.getSerializableExtra("quesList") as ArrayList<RtCeQuestionCompulsory.CePastQuestionsVO>
                indexChoose = intent.getIntExtra("index", 0)
                // The adapter is attached before answerQuetionNext so that jumpToPage has pages to
                // move to.
                viewPager_wrong_question.setAdapter(pagerAdapter)
                answerQuetionNext()
            }
            "answerCard" -> {//答题卡页面进入显示(带上进度)
                analysisIsShow = intent.getIntExtra("analysisIsShow", 0)
                quesList = intent.getSerializableExtra("quesList") as ArrayList<RtCeQuestionCompulsory.CePastQuestionsVO>
                indexChoose = intent.getIntExtra("index", 0)
                viewPager_wrong_question.setAdapter(pagerAdapter)
                answerQuetionNext()
            }
        }
    }

    inner class QuestionFinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (CONST.QUESTION_FINISH == intent.action) {
                finish()
            }
        }
    }

    private val questionFinishReceiver = QuestionFinishReceiver()

    override fun onClick(v: View) {
        when (v.id) {
            R.id.id_left_back -> {//返回按钮
                // For example, with analysisIsShow 0 and ten questions, the dialog offers to
                // submit and leave, while its other button only closes the dialog. With
                // analysisIsShow 1, or with no questions, the screen simply closes.
                if (analysisIsShow == 0 && quesList!!.size > 0) {
                    //弹窗提交答题！
                    CommonDialog(this).builder()
                        .setTitle("是否确认退出考试", 1)
                        .setLeftButton("提交退出", {
                            getTime(currentTime.time)
                        }).setRightButton("继续考试", {
                        }).show()
                } else {
                    finish()
                }
            }
        }
    }


    /**
     * 跳转到指定的题
     *
     * */
    private fun answerQuetionNext() {
        // When analysis may be shown, the flag is copied onto every question and the pages are
        // refreshed so that they read the new value.
        if (analysisIsShow == 1) {
            for (vo in quesList!!) {
                vo.analysisIsShow = analysisIsShow
            }
            pagerAdapter!!.notifyDataSetChanged()
        }
        jumpToPage(indexChoose)
    }

    fun jumpToPage(index: Int) {
        // The scroll duration is set to 0 and the scroller is set up for this pager before the
        // current item changes.
        scroller!!.setScrollDuration(0)
        scroller!!.initViewPagerScroll(viewPager_wrong_question, index)
        viewPager_wrong_question.currentItem = index
    }

    inner class ItemWrongAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Each page gets its position and the current analysisIsShow and jumpType, read at the
         * moment the page is built.
         */
        override fun getItem(position: Int): Fragment {
            return CompulsoryQuestionItemFragment(position, analysisIsShow, jumpType)
        }

        /**
         * The page count always matches the current quesList size, so an empty list shows no
         * pages.
         */
        override fun getCount() = quesList!!.size

    }

    private fun initView() {
        quesList = ArrayList()
        scroller = ViewPagerScroller(this)
        pagerAdapter = ItemWrongAdapter(supportFragmentManager)
        id_left_back.setOnClickListener(this)
    }


    /**
     * 请求列表页题库接口
     *
     * */
    private fun getOptionList() {
        ApiFactory.getApiService(this)
            .ceQuestionCompulsory(ceQuestionCompulsorySub!!.compulsoryId,ceQuestionCompulsorySub!!.id)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // With result code "000000", the response list replaces quesList. An empty list
                // only shows a toast and leaves no adapter attached, while a non-empty one logs
                // the start event and then attaches the adapter. Any other code shows the server's
                // resultMsg.
                if (it.resultCode == "000000") {
                    quesList =
                        it.data.quesList as ArrayList<RtCeQuestionCompulsory.CePastQuestionsVO>?
                    if (quesList!!.isEmpty()) {
                        toast(this, "暂无试题数据", 3000)
                    } else {
                        val map = HashMap<String, Any>()
                        map["userId"] = userPid
                        map["quesId"] = ceQuestionCompulsorySub!!.id//试卷id
                        map["deviceType"] = CONST.DEVICETYPE
                        MobclickAgent.onEventObject(this, "BiKaoTiKu-beginAnswer", map)
                        viewPager_wrong_question.setAdapter(pagerAdapter)
                    }

                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: " + it)
                onError(this, it)
            })
    }


    /**
     * 获取考试的用时
     * */
    fun getTime(startTime: Long) {
        // Elapsed milliseconds become whole seconds before formatting, for example 125000 ms gives
        // 125.
        examinationTime = timeChange((Date().time - startTime) / 1000)

        compulsorySubmit()
    }

    /**
     * 提交必考试的接口
     * */
    private fun compulsorySubmit() {
        // The body carries the sub-list item's compulsoryId and id, the whole question list as it
        // stands now, and userPid.
        val json = CompulsorySubmitJson(
            ceQuestionCompulsorySub!!.compulsoryId,
            ceQuestionCompulsorySub!!.id,
            quesList!!,
            userPid
        )

        val requestBody = Gson().toJson(json)
            .toRequestBody("application/json".toMediaTypeOrNull())

        ApiFactory.getApiService(this).compulsorySubmit(requestBody)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // The server's message is shown for every response, but only code "000000" logs
                // the end event and opens the report with the list, the sub-list item and the
                // time, then closes this screen.
                toast(this, it.resultMsg)
                if (it.resultCode == "000000") {
                    val map = HashMap<String, Any>()
                    map["userId"] = userPid
                    map["quesId"] = ceQuestionCompulsorySub!!.id//试卷id
                    map["deviceType"] = CONST.DEVICETYPE
                    MobclickAgent.onEventObject(this, "BiKaoTiKu-endAnswer", map)

                    val intent = Intent(this, CompulsoryResultReportActivity::class.java)
                    intent.putExtra("quesList", quesList as Serializable?)
                    intent.putExtra("CeQuestionCompulsorySub", ceQuestionCompulsorySub!! as Serializable)
                    intent.putExtra("examinationTime", examinationTime)
                    startActivity(intent)
                    finish()
                }
            }, {
                onError(this, it)
            })
    }


    override fun onResume() {
        super.onResume()
        // MobclickAgent gets matching resume and pause calls, so each visit to this screen is
        // measured.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver that chooseType registered.
        unregisterReceiver(questionFinishReceiver)
    }
}
