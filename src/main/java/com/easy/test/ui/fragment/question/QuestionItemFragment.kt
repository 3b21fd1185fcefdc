/*
 * Shows one question of a past-paper session inside QuestionActivity, reading it from the
 * activity's shared quesList by index and writing answers, sort order and collect state back into
 * that same list. The options adapter posts messages 1 and 2 to handler, which copy the adapter's
 * updated question into the list and, for message 2, may move to the next page. In answer mode the
 * last page offers a submit button that posts every question with the elapsed time, then opens the
 * result report and finishes the activity. With analysisIsShow 1 the options are disabled and the
 * answers and analysis are shown instead. initView relies on onActivityCreated having set
 * thisActivity and the four drawables first.
 */
package com.easy.test.ui.fragment.question

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.jiguang.share.android.api.PlatActionListener
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.bean.PastpastSubmitJson
import com.easy.test.bean.RtCeQuestionPast.CePastQuestionsVO
import com.easy.test.task.CONST
import com.easy.test.ui.adapter.question.QuestionOptionsListAdapter
import com.easy.test.ui.question.AnswerCardActivity
import com.easy.test.ui.question.ImageActivity
import com.easy.test.ui.question.QuestionActivity
import com.easy.test.ui.question.ResultReportActivity
import com.easy.test.ui.share.ShareActivity
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.ShareDialog
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 题目练习页面
 */
class QuestionItemFragment() : Fragment(), View.OnClickListener {
    // The page's settings travel in the arguments, so a page that the system re-creates keeps them.
    val index: Int get() = requireArguments().getInt("index")// 当前题目的位置（用于判断当前题目为第几个，是否是最后一个）
    val type: String get() = requireArguments().getString("type")!!
    private val pastId: String get() = requireArguments().getString("pastId")!!// 练习试卷的Id
    private val analysisIsShow: Int get() = requireArguments().getInt("analysisIsShow")// 是否是解析页面
    val jumpType: String get() = requireArguments().getString("jumpType")!!//跳转类型，list：选中答案后跳转下一题

    /**
     * Used when the page is first built; the system re-creates pages through the empty
     * constructor, so the getters above read these values back from arguments on every access and
     * throw if no arguments were set.
     */
    constructor(index: Int, type: String, pastId: String, analysisIsShow: Int, jumpType: String) : this() {
        arguments = Bundle().apply {
            putInt("index", index)
            putString("type", type)
            putString("pastId", pastId)
            putInt("analysisIsShow", analysisIsShow)
            putString("jumpType", jumpType)
        }
    }

    /**
     * Parsed from quesType in initView, so a non-numeric quesType throws there; a value outside 1
     * to 3 leaves the type label, choice mode and button handlers untouched.
     */
    var questionType: Int = 0 // 当前题目类型：1、单项选择 2、多项选择 3、简答题
    /**
     * Set in onActivityCreated; the handler, onClick and the network callbacks all read it, so
     * they must not run before that point.
     */
    lateinit var thisActivity: QuestionActivity

    var adapter: QuestionOptionsListAdapter? = null

    lateinit var yiCollection: Drawable//已收藏图片
    lateinit var weiCollection: Drawable//未收藏图片
    lateinit var yiAnalysis: Drawable//解析选中图片
    lateinit var weiAnalysis: Drawable

    /**
     * Starts as the list element at index, and after each adapter message it is replaced by the
     * adapter's copy and written back, keeping the page and the activity's list on the same data.
     */
    var ques: CePastQuestionsVO? = null
    /**
     * Filled asynchronously by iconAddress; the QQ and QZone share actions read it when tapped, so
     * a tap before the response arrives still uses the initial value.
     */
    var imgUrl = ""

    var handler1: Handler = ShareActivity.HandlerImpl()
    /**
     * All four share actions report their result through this one listener, built around handler1.
     */
    val mPlatActionListener: PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)
    /**
     * Set by getTime, then sent both in the submit request and to the result report.
     */
    var examinationTime = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the layout_width and layout_height of the root view
        // in the XML are not applied against a container.
        return inflater.inflate(R.layout.question_pager_item, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if the page is hosted by any other activity.
        thisActivity = activity as QuestionActivity
        yiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.yishoucang)!!
        weiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.shoucang)!!
        yiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi_xuanzhong)!!
        weiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi)!!
        initView()
    }

    /**
     * Given to the adapter at construction, which is the only sender of messages 1 and 2 seen
     * here.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    //同步两个对象中的数据
                    ques = adapter!!.upateDate()
                    thisActivity.quesList!![index] = ques!!
                }

                2 -> {
                    //同步两个对象中的数据，已作答时跳转下一题
                    ques = adapter!!.upateDate()
                    thisActivity.quesList!![index] = ques!!
                    // Only moves on when an answer exists and jumpType is "list"; an empty
                    // myAnswer (for example after clearing a choice) keeps the page, and on page
                    // index 3 the call asks for page 4.
                    if (ques!!.myAnswer.isNotEmpty() && jumpType == "list")
                        thisActivity.jumpToPage(index + 1)
                }
            }
        }
    }

    fun initView() {
        // The list element itself, not a copy, so changes made through ques before any adapter
        // message, such as sort below, also change the list.
        ques = thisActivity.quesList!![index]
        questionType = ques!!.quesType.toInt()

        // The adapter gets the list view, handler, questionType and analysisIsShow, so it can lock
        // or report choices according to the mode.
        adapter = QuestionOptionsListAdapter(requireContext(), ques!!, requireView().findViewById<CustomListview>(R.id.lv_options), handler, questionType, analysisIsShow)

        //  自定义ListView
        requireView().findViewById<CustomListview>(R.id.lv_options).adapter = adapter

        //当前题目序号
        requireView().findViewById<TextView>(R.id.tv_sequence).text = "" + (index + 1)
        //题目总数
        requireView().findViewById<TextView>(R.id.tv_total_count).text = "/" + thisActivity.quesList!!.size
        //题目描述
        requireView().findViewById<TextView>(R.id.tv_description).text = (index + 1).toString() + ". " + ques!!.quesName

        // Stores the 1-based position, so index 0 gives sort 1; this is written into the shared
        // list element that is later sent on submit.
        ques!!.sort = index + 1

        //收藏
        if (ques!!.isCollect == 2)
            // isCollect 2 means collected, matching userCollect, which sets 2 on result code
            // "000000" and 1 on "000001".
            requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, yiCollection, null, null)
        else
            requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, weiCollection, null, null)


        //解析
        if (analysisIsShow == 1)
            requireView().findViewById<RadioButton>(R.id.radio_analysis).setCompoundDrawablesWithIntrinsicBounds(null, yiAnalysis, null, null)
        else
            requireView().findViewById<RadioButton>(R.id.radio_analysis).setCompoundDrawablesWithIntrinsicBounds(null, weiAnalysis, null, null)

        //计算宽高
        val ScreenWith = requireActivity().resources.displayMetrics.widthPixels
        // The image area takes the full screen width and a third of its height, so a 1080 by 2340
        // screen gives 1080 by 780.
        val ScreenHeith = requireActivity().resources.displayMetrics.heightPixels / 3

        var lp: ViewGroup.LayoutParams? = null
        lp = requireView().findViewById<View>(R.id.tv_image).layoutParams
        lp!!.width = ScreenWith
        lp!!.height = ScreenHeith
        requireView().findViewById<View>(R.id.tv_image).layoutParams = lp
        requireView().findViewById<ImageView>(R.id.tv_image).maxHeight = ScreenHeith
        requireView().findViewById<ImageView>(R.id.tv_image).maxWidth = ScreenWith
        // With no image URL the view is hidden and gets no click handler; otherwise tapping opens
        // the full-size image by URL.
        if (ques!!.quesImg.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.tv_image).glide2(ques!!.quesImg)
            requireView().findViewById<View>(R.id.tv_image).setOnClickListener {
                val intent = Intent(activity, ImageActivity::class.java)
                intent.putExtra("imagepath", ques!!.quesImg)
                startActivity(intent)
            }
        } else {
            (requireView().findViewById<ImageView>(R.id.tv_image)).visibility = View.GONE
        }

        // Analysis mode hides both navigation buttons and disables the options so the recorded
        // answer cannot change.
        if (analysisIsShow == 1) {
            requireView().findViewById<ShadowLayout>(R.id.line_answer_analysis).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_submit).visibility = View.GONE
            requireView().findViewById<CustomListview>(R.id.lv_options).isEnabled = false
            when (questionType) {
                1, 2 -> {
                    if (TextUtils.isEmpty(ques!!.myAnswer)) {
                        requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/本题未答"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/我的答案"
                        requireView().findViewById<TextView>(R.id.tv_my_answer).text = ques!!.myAnswer
                    }
                    requireView().findViewById<TextView>(R.id.tv_ques_answer).text = ques!!.quesAnswer
                }
                // Short-answer questions hide the right-answer block and leave the my-answer
                // fields unset; only the analysis text is shown.
                3 -> requireView().findViewById<TextView>(R.id.right_answer).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tv_analysis).text = ques!!.questionAnalysis
        } else {
            //如果是最后一题，显示提交按钮
            if (index == thisActivity.quesList!!.size - 1) {
                requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
                    CommonDialog(thisActivity).builder().setTitle("是否确认提交试卷", 1).setLeftButton("") {}
                            .setRightButton("") { getTime(thisActivity.currentTime.time) }.show()
                }
            }
        }

        when (questionType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "单项选择题"
                requireView().findViewById<CustomListview>(R.id.lv_options).choiceMode = AbsListView.CHOICE_MODE_SINGLE
                // Single choice relies on the list's own check state; redrawing the adapter lets
                // its rows reflect the new selection.
                requireView().findViewById<CustomListview>(R.id.lv_options).setOnItemClickListener { _, _, position, _ ->
                    requireView().findViewById<CustomListview>(R.id.lv_options).setItemChecked(position, true)
                    adapter!!.notifyDataSetChanged()
                }
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "多项选择题"
                requireView().findViewById<CustomListview>(R.id.lv_options).choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                requireView().findViewById<CustomListview>(R.id.lv_options).setOnItemClickListener { _, _, position, _ ->
                    //已选中的选项再次点击时取消选中
                    if (ques!!.options[position].checked == 2) {
                        ques!!.options[position].checked = 1
                        requireView().findViewById<CustomListview>(R.id.lv_options).setItemChecked(position, false)
                    } else {
                        requireView().findViewById<CustomListview>(R.id.lv_options).setItemChecked(position, true)
                    }
                    adapter!!.notifyDataSetChanged()
                }
                //不是最后一题且不是解析页面时显示下一题按钮
                if (index == thisActivity.quesList!!.size - 1 || analysisIsShow == 1) {
                } else {
                    requireView().findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.VISIBLE
                }
                // Attached even when the button is hidden, as on the last page or in analysis
                // mode.
                requireView().findViewById<Button>(R.id.btn_next_question).setOnClickListener { thisActivity.jumpToPage(index + 1) }
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "简答题"
                //不是最后一题且不是解析页面时显示下一题按钮
                if (index == thisActivity.quesList!!.size - 1 || analysisIsShow == 1) {
                } else {
                    requireView().findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.VISIBLE
                }
                requireView().findViewById<Button>(R.id.btn_next_question).setOnClickListener { thisActivity.jumpToPage(index + 1) }
            }
        }
        // All four bottom-bar buttons route to onClick, which tells them apart by view id.
        requireView().findViewById<RadioButton>(R.id.radio_card).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_analysis).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_collection).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_share).setOnClickListener(this)
    }

    /*时间换算*/
    fun getTime(startTime: Long) {
        // Elapsed seconds from the start time, so a start of 1,000,000 ms and a current time of
        // 1,125,000 ms give 125 seconds, which timeChange turns into the text that is sent.
        examinationTime = timeChange((Date().time - startTime) / 1000)
        ceQuestionPastpastSubmit(pastId, examinationTime)
    }

    /**
     * 提交试卷
     **/
    private fun ceQuestionPastpastSubmit(pastid: String, examinationTime: String) {
        //构建body
        val body = RequestBody.create("application/json".toMediaTypeOrNull(),
                Gson().toJson(PastpastSubmitJson(thisActivity.quesList!!, examinationTime, pastid, thisActivity.userPid)))

        // The body carries the whole question list with its answers, the elapsed time, paper id
        // and user id; the server message is always shown, and only code "000000" logs the
        // analytics event, opens the report and finishes the activity, while other codes leave the
        // user on this page.
        ApiFactory.getApiService(thisActivity).ceQuestionPastpastSubmit(body)
                .compose(RxJavaHelper.attach())
                .subscribe({ pastSubmit ->
                    toast(thisActivity, pastSubmit.resultMsg)
                    if (pastSubmit.resultCode == "000000") {
                        val map = HashMap<String, Any?>()
                        map["userId"] = thisActivity.userPid
                        map["quesId"] = pastid
                        map["deviceType"] = CONST.DEVICETYPE
                        MobclickAgent.onEventObject(thisActivity, "LiNianZhenTi-endAnswer", map);
                        val intent = Intent(thisActivity, ResultReportActivity::class.java)
                        intent.putExtra("quesList", thisActivity.quesList as Serializable)
                        intent.putExtra("bankName", thisActivity.ceQuestionPast!!.bankName)
                        // Qualified with the fragment because the parameter of the same name
                        // shadows the field; both hold the same text here.
                        intent.putExtra("examinationTime", this@QuestionItemFragment.examinationTime)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        thisActivity.finish()
                    }
                }, { t -> onError(thisActivity, t) })
    }

    /**
     * The analysis button only shows a toast here and never switches the page into analysis mode.
     */
    override fun onClick(v: View) {
        when (v.id) {
            //解析
            R.id.radio_analysis -> Toast.makeText(context, "考试模式下,解析不可用", Toast.LENGTH_SHORT).show()
            //答题卡
            R.id.radio_card -> {
                val intent = Intent(thisActivity, AnswerCardActivity::class.java)
                // Bank name and start time are sent only in answer mode; the mode flag, question
                // list and paper id are sent in both modes.
                if (analysisIsShow != 1) {
                    intent.putExtra("bankName", thisActivity.ceQuestionPast!!.bankName)
                    intent.putExtra("startTime", thisActivity.currentTime.time)
                }
                intent.putExtra("analysisIsShow", analysisIsShow)
                intent.putExtra("quesList", thisActivity.quesList as Serializable)
                intent.putExtra("pastId", pastId)//试卷Id
                startActivity(intent)
            }
            //收藏
            R.id.radio_collection -> userCollect()
            //分享
            R.id.radio_share -> {
                // A fresh icon address request is started on each share tap, and its result may
                // arrive after the QQ or QZone button is pressed.
                iconAddress()
                val cd = ShareDialog(context)
                val window = cd.window
                window?.setGravity(Gravity.BOTTOM)
                cd.setwechatButton {
                    cd.dismiss()
                    // The WeChat targets share the bundled logo bitmap, while QQ and QZone share
                    // imgUrl; every target links to SHARE_QUESTION followed by the question id.
                    val bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechat(title = CONST.shareQuestionTitle, content = CONST.shareQuestionContent,
                            bitmap = bmp, htmlUrl = CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener = mPlatActionListener)
                }
                cd.setwechatMomentsButton {
                    cd.dismiss()
                    val bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechatMoments(title = CONST.shareQuestionTitle, content = CONST.shareQuestionContent,
                            bitmap = bmp, htmlUrl = CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener = mPlatActionListener)
                }
                cd.setQQButton {
                    cd.dismiss()
                    ShareQQ(title = CONST.shareQuestionTitle, content = CONST.shareQuestionContent,
                            imgUrl = imgUrl, htmlUrl = CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener = mPlatActionListener)
                }
                cd.setQZoneButton {
                    cd.dismiss()
                    ShareQZone(title = CONST.shareQuestionTitle, content = CONST.shareQuestionContent,
                            imgUrl = imgUrl, htmlUrl = CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener = mPlatActionListener)

                }
                cd.setcancelButton { cd.dismiss() }
                cd.show()
            }
        }
    }

    /*用户收藏*/
    private fun userCollect() {
        // The same request both adds and removes a collection; the result code decides which one
        // happened, and the icon, ques and the shared list entry are updated to match, so a
        // re-created page shows the right state.
        val params = HashMap<String, RequestBody>()
        params["collectType"] = RequestBody.create(null, "4")//收藏类型
        params["corrId"] = RequestBody.create(null, ques!!.quesId)//相关id
        params["parentId"] = RequestBody.create(null, pastId)//父id
        params["userId"] = RequestBody.create(null, thisActivity.userPid)

        ApiFactory.getApiService(requireActivity()).userCollect(params)
                .compose(RxJavaHelper.attach())
                .subscribe({ collectBean ->
                    if (collectBean.resultCode == "000000") {
                        //收藏成功
                        requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, yiCollection, null, null)
                        ques!!.isCollect = 2
                        thisActivity.quesList!![index] = ques!!
                    } else if (collectBean.resultCode == "000001") {
                        //取消收藏
                        requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, weiCollection, null, null)
                        ques!!.isCollect = 1
                        thisActivity.quesList!![index] = ques!!
                    } else {
                        toast(thisActivity, collectBean.resultMsg)
                    }
                }, { activity?.let { a -> onError(a, it) } })
    }
    /*图标地址接口*/
    private fun iconAddress() {

        ApiFactory.getApiService(requireActivity()).iconAddress()
                .compose(RxJavaHelper.attach())
                .subscribe({ addressBean ->
                    imgUrl = addressBean.data.shareIconAddress
                }, {
                    // Failures are logged and then reported through onError only while the
                    // fragment still has an activity.
                    Log.e("OkHttp", "---onResult: t$it")
                    activity?.let { a -> onError(a, it) }
                })
    }


    /**
     * Analytics page timing is tracked against the host activity, paired with the onPause call
     * below.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(thisActivity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(thisActivity)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops any adapter messages still queued, so a late message does not sync or jump pages
        // for a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }
}
