/*
 * Shows one question of a compulsory-test paper as a page inside QuestionBankActivity, and handles
 * answering, final submission, marking the question as collected, and sharing. The page takes its
 * question from the activity's quesList by index and hands it to
 * CompulsoryQuestionOptionsListAdapter together with handler; the adapter posts messages back, and
 * handler then reloads ques from the adapter. analysisIsShow picks review mode (answers and
 * analysis shown, options disabled) or test mode (next and submit buttons). On the last page,
 * submitting measures the time since the activity's currentTime, posts the whole quesList as JSON,
 * and on result code "000000" opens the result report and finishes the activity. onActivityCreated
 * must set thisActivity and the drawables before initView runs, because initView and the click
 * handlers read them.
 */
package com.easy.test.ui.fragment.question

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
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

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.jiguang.share.android.api.PlatActionListener

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.bean.CompulsorySubmitJson
import com.easy.test.bean.RtCeQuestionCompulsory.CePastQuestionsVO
import com.easy.test.bean.RtCeQuestionPast
import com.easy.test.bean.RtGenCommonParam
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.task.CONST
import com.easy.test.ui.adapter.question.CompulsoryQuestionOptionsListAdapter
import com.easy.test.ui.question.CompulsoryAnswerCardActivity
import com.easy.test.ui.question.CompulsoryResultReportActivity
import com.easy.test.ui.question.ImageActivity
import com.easy.test.ui.question.QuestionBankActivity
import com.easy.test.ui.share.ShareActivity
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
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
 * The empty primary constructor lets the framework re-create the page; the secondary constructor
 * only fills the arguments Bundle that the getters below read back.
 */
class CompulsoryQuestionItemFragment() : Fragment(), View.OnClickListener {
    // The page's settings travel in the arguments, so a page that the system re-creates keeps them.
    val index: Int get() = requireArguments().getInt("index")
    /**
     * 1 selects review mode in initView, which tests == 1 and != 1. onClick instead tests == 0, so
     * any value other than 0 or 1 builds a test-mode page but sends no start time to the answer
     * card.
     */
    private val analysisIsShow: Int get() = requireArguments().getInt("analysisIsShow")
    /**
     * The !! throws if the arguments hold no "jumpType"; only the value "list" lets handler
     * advance the pager by itself.
     */
    val jumpType: String get() = requireArguments().getString("jumpType")!!

    constructor(index: Int, analysisIsShow: Int, jumpType: String) : this() {
        arguments = Bundle().apply {
            putInt("index", index)
            putInt("analysisIsShow", analysisIsShow)
            putString("jumpType", jumpType)
        }
    }


    /**
     * These four icons are set in onActivityCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weiCollection: Drawable
    lateinit var yiCollection: Drawable
    lateinit var weiAnalysis: Drawable
    lateinit var yiAnalysis: Drawable
    /**
     * Cast in onActivityCreated, so a host other than QuestionBankActivity fails with
     * ClassCastException.
     */
    lateinit var thisActivity: QuestionBankActivity
    /**
     * Stays empty until an iconAddress call returns; it is passed to the two share calls that take
     * an image URL rather than a bitmap.
     */
    var imgUrl = ""
    var handler1: Handler = ShareActivity.HandlerImpl()
    /**
     * Every share call on this page reports to this listener, which is built around handler1.
     */
    val mPlatActionListener: PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)
    var questionType: Int = 0
    /**
     * Starts as the same list element that compulsorySubmit sends, so writes such as sort reach
     * the submitted list; handler later replaces it with whatever the adapter's upateDate returns.
     */
    var ques: CePastQuestionsVO? = null
    var adapter: CompulsoryQuestionOptionsListAdapter? = null
    /**
     * Filled by getTime just before compulsorySubmit, and read only when submission succeeds, for
     * the report screen.
     */
    var examinationTime = ""


    @SuppressLint("NewApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent the layout root's own layout_ parameters are ignored, and the pager
        // sizes the page.
        return inflater.inflate(R.layout.question_pager_item, null)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        thisActivity = activity as QuestionBankActivity
        yiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.yishoucang)!!
        weiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.shoucang)!!
        yiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi_xuanzhong)!!
        weiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi)!!
        // Runs only after the drawables exist, because initView picks the collection and analysis
        // icons from them.
        initView()
    }

    /**
     * Receives messages from the options adapter. what 1 only refreshes ques; what 2 refreshes it
     * and, once myAnswer is non-empty and jumpType is "list", moves the pager on. For example, a
     * what 2 on index 3 calls jumpToPage(4). Other what values are ignored.
     */
    internal var handler: Handler = @SuppressLint("SetTextI18n")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> ques = adapter!!.upateDate()
                2 -> {
                    ques = adapter!!.upateDate()
                    if (!ques!!.myAnswer.isNullOrEmpty()) {
                        if (jumpType == "list") {
                            thisActivity.jumpToPage(index + 1)
                        }
                    }
                }
            }
        }
    }

    fun initView() {
        // index must lie inside quesList, or the lookup throws; a null list throws through the !!.
        ques = thisActivity.quesList!![index]
        // quesType is parsed from text, so a non-numeric value throws NumberFormatException.
        // Values other than 1, 2 or 3 match no branch below.
        questionType = ques!!.quesType.toInt()
        adapter = CompulsoryQuestionOptionsListAdapter(requireContext(), ques!!, requireView().findViewById<CustomListview>(R.id.lv_options), handler, questionType, analysisIsShow)
        requireView().findViewById<CustomListview>(R.id.lv_options).adapter = adapter
        // For index 0 in a list of 20, these lines show "1", "/20" and "1. " followed by the
        // question name.
        requireView().findViewById<TextView>(R.id.tv_sequence).text = "${index + 1}"
        requireView().findViewById<TextView>(R.id.tv_total_count).text = "/${thisActivity.quesList!!.size}"
        requireView().findViewById<TextView>(R.id.tv_description).text = "${index + 1}. ${ques!!.quesName}"
        // Writes the 1-based position into the shared question object, so the submitted list
        // carries each question's number.
        ques!!.sort = "${index + 1}"
        // Only isCollect == 2 shows the collected icon; every other value shows the uncollected
        // one.
        if (ques!!.isCollect == 2) {
            requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, yiCollection, null, null)
        } else {
            requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, weiCollection, null, null)
        }
        //题目图片
        val widthPixels = requireActivity().resources.displayMetrics.widthPixels
        // The image box is full screen width and a third of screen height; a 1080×1920 screen
        // gives 1080×640.
        val imageHeight = requireActivity().resources.displayMetrics.heightPixels / 3
        val layoutParams = requireView().findViewById<ImageView>(R.id.tv_image).layoutParams
        layoutParams.width = widthPixels
        layoutParams.height = imageHeight
        requireView().findViewById<ImageView>(R.id.tv_image).layoutParams = layoutParams
        requireView().findViewById<ImageView>(R.id.tv_image).maxHeight = imageHeight
        requireView().findViewById<ImageView>(R.id.tv_image).maxWidth = widthPixels
        // An empty quesImg hides the view entirely. Otherwise the image is loaded, and tapping it
        // opens ImageActivity with the same path.
        if (ques!!.quesImg.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.tv_image).glide2(ques!!.quesImg)
            requireView().findViewById<ImageView>(R.id.tv_image).setOnClickListener {
                val intent = Intent(activity, ImageActivity::class.java)
                intent.putExtra("imagepath", ques!!.quesImg)
                startActivity(intent)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.tv_image).visibility = View.GONE
        }

        // Review mode hides both navigation buttons and disables the option list, so answers
        // cannot change.
        if (analysisIsShow == 1) {// 解析出现
            requireView().findViewById<RadioButton>(R.id.radio_analysis).setCompoundDrawablesWithIntrinsicBounds(null, yiAnalysis, null, null)
            requireView().findViewById<ShadowLayout>(R.id.line_answer_analysis).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_submit).visibility = View.GONE
            requireView().findViewById<CustomListview>(R.id.lv_options).isEnabled = false
            // Types 1 and 2 fill my-answer and correct-answer text the same way; type 3 hides the
            // right-answer view and shows only the analysis.
            when (questionType) {
                1 -> {
                    if (TextUtils.isEmpty(ques!!.myAnswer)) {
                        requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/本题未答"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/我的答案"
                        requireView().findViewById<TextView>(R.id.tv_my_answer).text = ques!!.myAnswer
                    }
                    requireView().findViewById<TextView>(R.id.tv_ques_answer).text = ques!!.quesAnswer
                }
                2 -> {
                    if (TextUtils.isEmpty(ques!!.myAnswer)) {
                        requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/本题未答"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/我的答案"
                        requireView().findViewById<TextView>(R.id.tv_my_answer).text = ques!!.myAnswer
                    }
                    requireView().findViewById<TextView>(R.id.tv_ques_answer).text = ques!!.quesAnswer
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.right_answer).visibility = View.GONE
                }
            }
            requireView().findViewById<TextView>(R.id.tv_analysis).text = ques!!.questionAnalysis
        } else {//解析不出现
            // In test mode only the last page gets the submit button; its confirmation dialog
            // calls getTime with the time the activity recorded as its start.
            if (index == thisActivity.quesList!!.size - 1) {//最后一道设置成交卷
                requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
                    CommonDialog(thisActivity).builder()
                            .setTitle("是否确认提交试卷", 1)
                            .setLeftButton("") { }
                            .setRightButton("") {
                                getTime(thisActivity.currentTime.time)
                            }
                            .show()
                }
            }
        }
        when (questionType) {
            1 -> {//单选题
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "单项选择题"
                // Single choice: a tap checks the row (the list's single-choice mode clears the
                // previous row) and redraws the adapter.
                requireView().findViewById<CustomListview>(R.id.lv_options).choiceMode = AbsListView.CHOICE_MODE_SINGLE
                requireView().findViewById<CustomListview>(R.id.lv_options).setOnItemClickListener { _, _, i, _ ->
                    requireView().findViewById<CustomListview>(R.id.lv_options).setItemChecked(i, true)
                    adapter!!.notifyDataSetChanged()
                }
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "多项选择题"
                requireView().findViewById<CustomListview>(R.id.lv_options).choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                // a page built again (another pager, after the answer card's jump) keeps the options already chosen
                ques!!.options.forEachIndexed { i, option -> if (option.checked == "2") requireView().findViewById<CustomListview>(R.id.lv_options).setItemChecked(i, true) }
                // Multiple choice: a tapped option whose checked is "2" is set to "1" and
                // unchecked; any other option is only marked checked in the list view here.
                requireView().findViewById<CustomListview>(R.id.lv_options).setOnItemClickListener { _, _, i, _ ->
                    if (ques!!.options[i].checked == "2") {// 选中，再点的时候取消
                        ques!!.options[i].checked = "1"
                        requireView().findViewById<CustomListview>(R.id.lv_options).setItemChecked(i, false)
                    } else {
                        requireView().findViewById<CustomListview>(R.id.lv_options).setItemChecked(i, true)
                    }
                    adapter!!.notifyDataSetChanged()
                }
                // Non-last test-mode pages swap submit for next; the last page keeps the submit
                // button set above.
                if (index != thisActivity.quesList!!.size - 1 && analysisIsShow != 1) {
                    requireView().findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.VISIBLE
                }
                // On the last page, and in review mode, this button is hidden, so index + 1 never
                // goes past the end through it.
                requireView().findViewById<Button>(R.id.btn_next_question).setOnClickListener {
                    thisActivity.jumpToPage(index + 1)
                }
            }
            3 -> {//简答题
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "简答题"
                if (index != thisActivity.quesList!!.size - 1 && analysisIsShow != 1) {
                    requireView().findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btn_next_question).visibility = View.VISIBLE
                }
                requireView().findViewById<Button>(R.id.btn_next_question).setOnClickListener {
                    thisActivity.jumpToPage(index + 1)
                }
            }
        }
        // The four bottom buttons share onClick, which branches on the view id.
        requireView().findViewById<RadioButton>(R.id.radio_card).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_analysis).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_collection).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_share).setOnClickListener(this)
    }

    /**
     * 获得时间
     */
    fun getTime(startTime: Long) {
        // Elapsed milliseconds are cut to whole seconds before formatting; a start of 1,000,000
        // and an end of 1,095,500 give 95 seconds.
        val endTime = Date().time
        //时长,以秒为单位
        examinationTime = timeChange((endTime - startTime) / 1000)
        compulsorySubmit();
    }

    private fun compulsorySubmit() {
        // Sends the complete question list, answers included, with the paper's ids and the user
        // id; the !! throws if the activity has no ceQuestionCompulsorySub.
        val quesSub = CompulsorySubmitJson(thisActivity.ceQuestionCompulsorySub!!.compulsoryId, thisActivity.ceQuestionCompulsorySub!!.id, thisActivity.quesList!!, thisActivity.userPid);
        val myRequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(quesSub))//json 字符串
        ApiFactory.getApiService(thisActivity)
                .compulsorySubmit(myRequestBody)
                .compose(RxJavaHelper.attach<RtCeQuestionPast>())
                .subscribe({
                    // The server message is shown for every response, before the result code is
                    // checked.
                    toast(thisActivity, it.resultMsg)
                    when (it.resultCode) {
                        "000000" -> {
                            val map = hashMapOf<String, Any>()
                            map.put("userId", thisActivity.userPid)
                            map.put("quesId", thisActivity.ceQuestionCompulsorySub!!.id)
                            map.put("deviceType", CONST.DEVICETYPE)
                            MobclickAgent.onEventObject(thisActivity, "BiKaoTiKu-endAnswer", map)
                            val intent = Intent(thisActivity, CompulsoryResultReportActivity::class.java)
                            intent.putExtra("quesList", thisActivity.quesList as Serializable?)
                            intent.putExtra("examinationTime", examinationTime)
                            intent.putExtra("CeQuestionCompulsorySub", thisActivity.ceQuestionCompulsorySub as Serializable)
                            thisActivity.startActivity(intent)
                            thisActivity.finish()
                        }
                    }
                }, {
                    // Network or parsing errors go to the shared onError handler; nothing is
                    // retried.
                    onError(thisActivity, it)
                })

    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.radio_card -> {
                val intent = Intent(thisActivity, CompulsoryAnswerCardActivity::class.java)
                // In test mode the answer card also gets the start time and the paper, which it
                // needs to submit; review mode sends only the list and the flag.
                if (analysisIsShow == 0) {
                    intent.putExtra("startTime", thisActivity.currentTime.time)
                    intent.putExtra("CeQuestionCompulsorySub", (thisActivity.ceQuestionCompulsorySub as Serializable))
                }
                intent.putExtra("quesList", thisActivity.quesList as Serializable?)
                intent.putExtra("analysisIsShow", analysisIsShow)
                startActivity(intent)
            }
            R.id.radio_analysis -> {
                // The analysis button only shows this toast; analysis display is driven by
                // analysisIsShow alone.
                Toast.makeText(context, "测试模式下,解析不可用", Toast.LENGTH_SHORT).show()
            }
            R.id.radio_collection -> {
                userCollect()
            }
            R.id.radio_share -> {
                // Each tap on share fetches the icon URL again; the result lands in imgUrl
                // whenever the call returns.
                iconAddress()
                val shareDialog = ShareDialog(context)
                if (shareDialog.window != null) {
                    shareDialog.window!!.setGravity(Gravity.BOTTOM); //dialog 显示在底部
                }
                shareDialog.setwechatButton {
                    shareDialog.dismiss()
                    // The logo bitmap is decoded again on every tap. The link shared is
                    // CONST.SHARE_QUESTION followed by the question id.
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechat(CONST.shareQuestionTitle, CONST.shareQuestionContent, bitmap, CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener)
                }
                shareDialog.setwechatMomentsButton {
                    shareDialog.dismiss()
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechatMoments(CONST.shareQuestionTitle, CONST.shareQuestionContent, bitmap, CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener)
                }
                shareDialog.setQQButton {
                    shareDialog.dismiss()
                    ShareQQ(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl, CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener)
                }
                shareDialog.setQZoneButton {
                    shareDialog.dismiss()
                    ShareQZone(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl, CONST.SHARE_QUESTION + ques!!.quesId, mPlatActionListener)
                }
                shareDialog.setcancelButton {
                    shareDialog.dismiss()
                }
                shareDialog.show()
            }
        }
    }

    private fun userCollect() {
        // Sent as multipart parts without a media type; collectType is a fixed value, and the ids
        // tie the question to this paper and user.
        val map = HashMap<String, RequestBody>()
        map["collectType"] = RequestBody.create(null, "5")
        map["corrId"] = RequestBody.create(null, ques!!.quesId);
        map["parentId"] = RequestBody.create(null, thisActivity.ceQuestionCompulsorySub!!.compulsoryId);
        map["parentSubId"] = RequestBody.create(null, thisActivity.ceQuestionCompulsorySub!!.id);
        map["userId"] = RequestBody.create(null, thisActivity.userPid);
        ApiFactory.getApiService(requireActivity())
                .userCollect(map)
                .compose(RxJavaHelper.attach<SimpleBeanTwo>())
                .subscribe({
                    // The request does not say whether the question is already collected, so the
                    // icon follows only the returned code: "000000" shows it collected, "000001"
                    // uncollected, and anything else shows the server message.
                    if (it.resultCode == "000000") {
                        requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, yiCollection, null, null)
                    } else if (it.resultCode == "000001") {
                        requireView().findViewById<RadioButton>(R.id.radio_collection).setCompoundDrawablesWithIntrinsicBounds(null, weiCollection, null, null)
                    } else {
                        toast(thisActivity, it.resultMsg)
                    }
                }, { activity?.let { a -> onError(a, it) } })
    }

    private fun iconAddress() {
        ApiFactory.getApiService(requireActivity())
                .iconAddress()
                .compose(RxJavaHelper.attach<RtGenCommonParam>())
                .subscribe({
                    // Only the share icon address is kept from the response.
                    imgUrl = it.data.shareIconAddress
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    activity?.let { a -> onError(a, it) }
                })
    }

    override fun onResume() {
        super.onResume()
        // Analytics page tracking is paired here and in onPause, so time is counted only while
        // this page is in front.
        MobclickAgent.onResume(thisActivity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(thisActivity)

    }

    override fun onDestroy() {
        super.onDestroy()
        //把所有的消息和runnable移除掉
        handler.removeCallbacksAndMessages(null)
    }

}
