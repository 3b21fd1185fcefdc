/*
 * Shows one searched question as a page and reveals its answer and analysis. The question is
 * written to the arguments by the secondary constructor, read back in onActivityCreated, and then
 * initView fills the views and gives `handler` to SearchOptionsListAdapter. Every answer reveal
 * goes through `handler`: messages 1 and 2 are not sent in this class, and message 3 comes from
 * the analysis button. Each reveal shows the answer panel, marks the analysis button and disables
 * the option list. The share button starts a request for the share icon URL and opens ShareDialog
 * at the same moment.
 */
package com.easy.test.ui.search

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.jiguang.share.android.api.PlatActionListener

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.bean.RtCeQuestionVoList.CeMockExamQuestionsVo
import com.easy.test.bean.RtGenCommonParam
import com.easy.test.task.CONST
import com.easy.test.ui.question.ImageActivity
import com.easy.test.ui.share.ShareActivity
import com.easy.test.utils.onError
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.widget.ShareDialog

import kotlinx.android.synthetic.main.wrong_search_item.*

class SearchQuestionItemFragment() : Fragment(), View.OnClickListener {
    /** The question travels in the arguments, so a page that the system re-creates keeps it. */
    lateinit var ceQuestionVo: CeMockExamQuestionsVo

    // The key "ceQuestionVo" must match the one read in onActivityCreated, or the cast there
    // fails.
    constructor(ceQuestionVo: CeMockExamQuestionsVo) : this() {
        arguments = Bundle().apply { putSerializable("ceQuestionVo", ceQuestionVo) }
    }

    // Stays null until initView runs, yet the click listeners and handler branches use it with !!,
    // so they must not fire earlier.
    var searchAdapterError: SearchOptionsListAdapter? = null
    // Filled only when the iconAddress request succeeds; a QQ or QZone share tapped before that
    // response passes the empty string.
    var imgUrl: String = ""
    // 1:单选 2:多选 3:简答
    var questionType = 0
    // Share results go through this handler and mPlatActionListener, kept apart from the answer
    // `handler` below.
    var handler1: Handler = ShareActivity.HandlerImpl()

    val mPlatActionListener: PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)
    // Set in onActivityCreated before initView; every handler branch uses it, so a message handled
    // earlier would throw.
    lateinit var drawableyi: Drawable

    // With a null parent, the layout_* attributes on the root of wrong_search_item are not
    // applied.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wrong_search_item, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! makes a missing drawable fail here rather than later in the handler.
        drawableyi = ContextCompat.getDrawable(requireContext(), R.drawable.jiexi_xuanzhong)!!
        // Throws if the fragment was made without the secondary constructor, because the argument
        // is then absent.
        ceQuestionVo = requireArguments().getSerializable("ceQuestionVo") as CeMockExamQuestionsVo
        initView()
    }

    fun initView() {
        // The adapter receives `handler`, which is how answer messages 1 and 2 can reach this
        // fragment.
        searchAdapterError = SearchOptionsListAdapter(requireContext(), ceQuestionVo, this.lv_options, handler)
        this.lv_options.setAdapter(searchAdapterError)
        this.tv_description.text = "1."+ceQuestionVo.quesName
        // The image box is the full screen width and a third of the height, e.g. 1080x1920 pixels
        // gives 1080x640.
        val width = requireActivity().getResources().getDisplayMetrics().widthPixels
        var height = requireActivity().getResources().getDisplayMetrics().heightPixels / 3
        var linearParams = tv_image.getLayoutParams()
        linearParams.width = width
        linearParams.height = height
        tv_image.setLayoutParams(linearParams)
        tv_image.maxHeight = height
        tv_image.maxWidth = width
        // An empty quesImg hides the image. Otherwise Glide shows ic_photo if loading fails, and a
        // tap opens the full image by its path.
        if (ceQuestionVo.quesImg.length > 0) {
            Glide.with(requireActivity()).load(ceQuestionVo.quesImg)
                    .fitCenter().crossFade()
                    .error(R.drawable.ic_photo)
                    .into(tv_image)
            tv_image.setOnClickListener { v->
                val intent = Intent(activity, ImageActivity::class.java)
                intent.putExtra("imagepath", ceQuestionVo.quesImg)
                startActivity(intent)
            }
        } else {
            tv_image.visibility = View.GONE
        }
        // A quesType that is not a number throws here. Any value other than 1, 2 or 3 leaves the
        // label and choice mode unset.
        questionType = ceQuestionVo.quesType.toInt()
        // 1:单选 2:多选 3:简答
        when (questionType) {
            // In CHOICE_MODE_SINGLE, checking one row clears the others, so only the tapped option
            // stays checked.
            1 -> run {
                (tv_question_type).text = "单项选择题"
                (lv_options).setChoiceMode(ListView.CHOICE_MODE_SINGLE)
                (lv_options).setOnItemClickListener { parent, view, position, id ->
                    (lv_options).setItemChecked(position, true)
                    searchAdapterError!!.notifyDataSetChanged()
                }
            }
            // A second tap on an option whose checked value is 2 unchecks it and writes 1 back to
            // the option. A first tap only checks the row, leaving the option's own value
            // unchanged here.
            2 -> run {
                (tv_question_type).text = "多项选择题"
                (lv_options).setChoiceMode(ListView.CHOICE_MODE_MULTIPLE)
                (lv_options).setOnItemClickListener { parent, view, position, id ->
                    if(ceQuestionVo.options[position].checked==2) {
                        (lv_options).setItemChecked(position, false)
                        ceQuestionVo.options[position].checked=1
                    }else{
                        (lv_options).setItemChecked(position, true)
                    }
                    searchAdapterError!!.notifyDataSetChanged()
                }
            }
            3 -> run {
                (tv_question_type).text = "简答题"
            }
        }

        (radio_card).setOnClickListener(this)
        (radio_analysis).setOnClickListener(this)
        (radio_collection).setOnClickListener(this)
        (radio_share).setOnClickListener(this)
    }

    // The !! throws if a null view is passed.
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Sends message 3 instead of changing views here, so all reveals run through the same
            // code in `handler`.
            R.id.radio_analysis -> {
                handler.sendEmptyMessage(3)
            }
            R.id.radio_card -> {
                Toast.makeText(context, "单题无答题卡", Toast.LENGTH_SHORT).show()
            }
            R.id.radio_collection -> {
                Toast.makeText(context, "搜题模式下,收藏不可用", Toast.LENGTH_SHORT).show()

            }
            R.id.radio_share -> {
                // The request runs while the dialog is open, so imgUrl may still be empty when a
                // QQ button is pressed.
                iconAddress()
                val builder = ShareDialog(context)
                val window = builder.window
                window?.setGravity(Gravity.BOTTOM)
                builder.setwechatButton { v ->
                    builder.dismiss()
                    val bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo)
                    // Each share target builds its link as CONST.SHARE_QUESTION followed by
                    // quesId. WeChat targets send the bundled logo bitmap; QQ targets send imgUrl.
                    ShareWechat(CONST.shareQuestionTitle, CONST.shareQuestionContent, bitmap, CONST.SHARE_QUESTION + ceQuestionVo.quesId,
                            mPlatActionListener)
                }
                builder.setwechatMomentsButton { v ->
                    builder.dismiss()
                    val bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo)
                    ShareWechatMoments(CONST.shareQuestionTitle, CONST.shareQuestionContent, bitmap, CONST.SHARE_QUESTION + ceQuestionVo.quesId,
                            mPlatActionListener)
                }
                builder.setQQButton { v ->
                    builder.dismiss()
                    ShareQQ(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl, CONST.SHARE_QUESTION + ceQuestionVo.quesId,
                            mPlatActionListener)
                }
                builder.setQZoneButton { v ->
                    builder.dismiss()
                    ShareQZone(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl, CONST.SHARE_QUESTION + ceQuestionVo.quesId,
                            mPlatActionListener)
                }
                builder.setcancelButton { v ->
                    builder.dismiss()
                }


                builder.show()
            }
        }
    }
    private fun iconAddress() {
        // On success, stores shareIconAddress for the QQ shares. On failure, logs the throwable
        // and passes it to onError with this activity.
        ApiFactory.getApiService(requireActivity())
                .iconAddress()
                .compose(RxJavaHelper.attach<RtGenCommonParam>())
                .subscribe({ data ->
                    imgUrl=data.data.shareIconAddress
                }, { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(requireActivity(), t)
                })
    }
    // Runs the answer reveals on the main thread for messages 1 and 2 from outside this class and
    // 3 from onClick.
    internal var handler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
            //添加单项选择答案成功
                1 -> {
                    // Reloads the question from the adapter so myAnswer reflects the choice that
                    // was just made.
                    ceQuestionVo = searchAdapterError!!.upateDate()
                   line_answer_analysis.visibility =View.VISIBLE
                    tv_my_answer.text = ceQuestionVo.myAnswer
                    tv_ques_answer.text = ceQuestionVo.quesAnswer
                    tv_analysis.text = ceQuestionVo.questionAnalysis
                    radio_analysis.setCompoundDrawablesWithIntrinsicBounds(null, drawableyi, null, null)
                    lv_options.isEnabled=false
                }
            //添加多项选择答案成功
                2 -> {
                    ceQuestionVo = searchAdapterError!!.upateDate()
                    // The panel opens only once as many rows are checked as there are
                    // comma-separated answers. For example, "A,C" needs two checked rows. An empty
                    // quesAnswer still splits into one element.
                    var quesAnswer = ceQuestionVo.quesAnswer.split(",")
                    if((lv_options).checkedItemCount == quesAnswer.size) {
                        line_answer_analysis.visibility =View.VISIBLE
                        tv_my_answer.text = ceQuestionVo.myAnswer
                        tv_analysis.text = ceQuestionVo.questionAnalysis
                        tv_ques_answer.text = ceQuestionVo.quesAnswer
                        radio_analysis.setCompoundDrawablesWithIntrinsicBounds(null, drawableyi, null, null)
                        lv_options.isEnabled=false
                    }
                }
            //点击解析,显示未作答的解析
                3 -> {
                    // This is the unanswered view: the user's answer is hidden, a "not answered"
                    // note is added, and the options are locked.
                    line_answer_analysis.visibility =View.VISIBLE
                    tv_my_answer.visibility =View.GONE
                    answer_text.text ="/本题未答"
                    tv_analysis.text = ceQuestionVo.questionAnalysis
                    tv_ques_answer.text = ceQuestionVo.quesAnswer
                    radio_analysis.setCompoundDrawablesWithIntrinsicBounds(null, drawableyi, null, null)
                    lv_options.isEnabled=false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending messages so none of them touch the views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
