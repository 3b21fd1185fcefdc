/*
 * Shows one wrong-answer question as a page inside WrongQuestionActivity, taking its data from the
 * activity's list at this page's index. Once the activity exists, initView binds the question
 * text, optional image and options adapter, and picks the list's choice mode from the question
 * type. The fragment's handler is handed to the adapter; message 1, also sent by the analysis
 * button, pulls the updated question back from the adapter, reveals the answer and analysis block
 * and locks the options, while message 2 does the same only when enough options are checked. The
 * bottom buttons open the answer card, reveal the analysis, refuse collection, or open a share
 * dialog.
 */
package com.easy.test.ui.fragment.question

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
import com.easy.test.bean.RtUserErrorQuestionsVoList
import com.easy.test.task.CONST
import com.easy.test.ui.adapter.question.UserErrorOptionsListAdapter
import com.easy.test.ui.question.ImageActivity
import com.easy.test.ui.question.WrongAnswerCardActivity
import com.easy.test.ui.question.WrongQuestionActivity
import com.easy.test.ui.share.ShareActivity
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.utils.onError
import com.easy.test.widget.ShareDialog

import kotlinx.android.synthetic.main.wrong_paper_item.*

class UserErrorQuestionItemFragment() : Fragment(), View.OnClickListener {
    /** The page's position travels in the arguments, so a page that the system re-creates keeps it. */
    val index: Int get() = requireArguments().getInt("index")

    // Stores the index in the arguments; the no-argument constructor is the one used when the page
    // is re-created, and it reads the index back from there.
    constructor(index: Int) : this() {
        arguments = Bundle().apply { putInt("index", index) }
    }

    // Parsed from quesType in initView: 1 is single choice, 2 multiple choice, 3 short answer.
    var questionType: Int = 0
    // Set in onActivityCreated; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var thisActivity: WrongQuestionActivity
    // Selected-state icon drawn on top of the analysis button once the analysis is shown.
    lateinit var drawableyi: Drawable
    // Starts as the activity's entry at index and is replaced by the adapter's result each time
    // the handler reveals the answer.
    var userErrorQuestions: RtUserErrorQuestionsVoList.UserErrorQuestionsVo? = null
    var userAdapterError: UserErrorOptionsListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        return inflater.inflate(R.layout.wrong_paper_item, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        thisActivity = activity as WrongQuestionActivity
        drawableyi = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi_xuanzhong)!!
        initView()
    }

    fun initView() {
        // The activity's list must be loaded and contain index, or this throws.
        userErrorQuestions = thisActivity.userErrorQuestionsVoList!![index]
        //根据题目信息 绑定数据
        userAdapterError = UserErrorOptionsListAdapter(requireContext(),userErrorQuestions!!,lv_options,handler)
        lv_options.adapter = userAdapterError

        // Position is shown 1-based: index 0 in a list of 5 shows "1" and "/5".
        tv_sequence.setText("" + (index + 1))
        tv_total_count.setText("/"+thisActivity.userErrorQuestionsVoList!!.size)
        tv_description.setText("${index + 1}. ${userErrorQuestions!!.quesName}")
        val screenWidth = requireActivity().getResources().getDisplayMetrics().widthPixels

        // The image box is full screen width and a third of screen height, e.g. 1080x1920 gives
        // 1080x640.
        val screenHeight = requireActivity().getResources().getDisplayMetrics().heightPixels /3
        val p = tv_image.getLayoutParams()
        p.width = screenWidth
        p.height =screenHeight
        tv_image.setLayoutParams(p);
        tv_image.setMaxHeight(screenHeight)
        tv_image.setMaxWidth(screenWidth)
        // A non-empty image path is loaded with ic_photo as the error fallback, and tapping it
        // opens ImageActivity with that path; otherwise the image view is removed from layout.
        if(userErrorQuestions!!.quesImg.length>0) {
            Glide
                    .with(requireActivity())
                    .load(userErrorQuestions!!.quesImg)
                    .fitCenter()
                    .crossFade()
                    .error(R.drawable.ic_photo)
                    .into(tv_image);
            tv_image.setOnClickListener {
                var intent = Intent(activity, ImageActivity::class.java)
                intent.putExtra("imagepath",userErrorQuestions!!.quesImg)
                startActivity(intent)
            }
        }else{
            tv_image.visibility = View.GONE
        }

        questionType = userErrorQuestions!!.quesType.toInt()
        when (questionType) {
            1 -> {
                tv_question_type.setText("单项选择题")
                lv_options.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
                // In single-choice mode, checking a row clears any other checked row before the
                // adapter redraws.
                lv_options.setOnItemClickListener { adapterView, view, i, l ->
                    lv_options.setItemChecked(i,true)
                    userAdapterError!!.notifyDataSetChanged()
                    println("" + adapterView + view + i + l)
                }
            }
            2 -> {
                tv_question_type.setText("多项选择题")
                lv_options.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE)
                lv_options.setOnItemClickListener { adapterView, view, i, l ->
                    if(userErrorQuestions!!.options.get(i).checked.equals("2")){
                        lv_options.setItemChecked(i,false)
                        userErrorQuestions!!.options.get(i).checked ="1"
                    }else {
                        lv_options.setItemChecked(i, true)
                    }
                    userAdapterError!!.notifyDataSetChanged()
                    println("" + adapterView + view + i + l)
                }

            }
            // Short-answer questions get no choice mode or item listener; a type outside 1 to 3
            // leaves the type label unset.
            3 -> {
                tv_question_type.setText("简答题")
            }
        }

        radio_card.setOnClickListener(this)
        radio_analysis.setOnClickListener(this)
        radio_collection.setOnClickListener(this)
        radio_share.setOnClickListener(this)
    }
    // Created without an explicit Looper, so it runs on the thread that builds the fragment.
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    userErrorQuestions= userAdapterError!!.upateDate()
                    line_answer_analysis.visibility = View.VISIBLE
                    tv_my_answer.text = userErrorQuestions!!.myAnswer
                    tv_ques_answer.text = userErrorQuestions!!.quesAnswer
                    tv_analysis.text = userErrorQuestions!!.questionAnalysis
                    radio_analysis.setCompoundDrawablesWithIntrinsicBounds(null, drawableyi, null, null)
                    // Disabling the list stops further selection once the answer is revealed.
                    lv_options.isEnabled = false
                }

                2 -> {
                    userErrorQuestions = userAdapterError!!.upateDate()
                    var list = userErrorQuestions!!.quesAnswer.split(",")
                    // Only counts are compared, not which options: with answer "A,C" the list has
                    // 2 entries, so any two checked rows reveal the analysis.
                    if (lv_options.checkedItemCount == list.size) {
                        line_answer_analysis.visibility = View.VISIBLE
                        tv_my_answer.text = userErrorQuestions!!.myAnswer
                        tv_analysis.text = userErrorQuestions!!.questionAnalysis
                        tv_ques_answer.text = userErrorQuestions!!.quesAnswer
                        radio_analysis.setCompoundDrawablesWithIntrinsicBounds(null, drawableyi, null, null)
                        lv_options.isEnabled = false
                    }


                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.radio_share -> {

                var dialog : ShareDialog
                // The icon URL request runs asynchronously, so the QQ buttons use whatever imgUrl
                // holds when tapped.
                iconAddress()
                dialog = ShareDialog(context)
                val window = dialog.window
                window?.setGravity(Gravity.BOTTOM)
                dialog.setwechatButton {
                    dialog.dismiss()
                    // WeChat targets receive a bitmap decoded from the local logo, while the QQ
                    // targets below receive imgUrl.
                    var bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    // Every share target links to CONST.SHARE_QUESTION followed by this question's
                    // id.
                    ShareWechat(CONST.shareQuestionTitle, CONST.shareQuestionContent, bmp, CONST.SHARE_QUESTION + userErrorQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setwechatMomentsButton {
                    dialog.dismiss()
                    var bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechatMoments(CONST.shareQuestionTitle, CONST.shareQuestionContent, bmp, CONST.SHARE_QUESTION + userErrorQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setQQButton {
                    dialog.dismiss()
                    ShareQQ(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl, CONST.SHARE_QUESTION + userErrorQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setQZoneButton {
                    dialog.dismiss()
                    ShareQZone(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl, CONST.SHARE_QUESTION + userErrorQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setcancelButton {
                    dialog.dismiss()
                }
                dialog.show()
            }
            R.id.radio_analysis -> {
                // Goes through the same handler path the adapter is given, so the reveal logic
                // lives in one place.
                handler.sendEmptyMessage(1)
            }
            R.id.radio_card ->{
                var intent = Intent(context,WrongAnswerCardActivity::class.java)
                // Passes the whole wrong-question list with type 1 to the answer card.
                intent.putExtra("quesList",thisActivity.userErrorQuestionsVoList)
                intent.putExtra("type",1)
                startActivityForResult(intent,1)
            }
            R.id.radio_collection ->{
                // Collection is refused in this mode with a short toast.
                Toast.makeText(context,"错题模式下,收藏不可用",Toast.LENGTH_SHORT).show()
            }
        }
    }
    // Share icon URL for the QQ targets, filled in by iconAddress.
    var imgUrl = "";
    private fun iconAddress() {
        // On failure the error is logged and passed to onError only while the fragment is still
        // attached to an activity.
        ApiFactory.getApiService(requireActivity()).iconAddress().compose(RxJavaHelper.attach()).subscribe({ resultData ->
            imgUrl = resultData.data.shareIconAddress
        }, { t ->
            Log.e("OkHttp", "---onResult: t$t")
            activity?.let { onError(it, t) }
        })
    }

    var handler1: Handler = ShareActivity.HandlerImpl()
    // Share results are routed through ShareActivity's listener, which reports to handler1.
    val mPlatActionListener:  PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)
    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages so the handler does not touch this page's views after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
