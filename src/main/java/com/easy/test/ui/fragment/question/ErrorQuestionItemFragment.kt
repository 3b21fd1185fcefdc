/*
 * Shows one question of a wrong-answer review as a page, taking it from the host
 * WrongQuestionActivity's errorQuestionsVoList at the position held in the arguments. Once the
 * host activity exists, onActivityCreated loads the icons and then initView fills in the text,
 * image and options list. initView also sets single or multiple choice by question type and routes
 * the four bottom buttons to onClick. The options adapter is given the fragment's handler. Message
 * 1 on it reveals the answer panel and locks the list, while message 2 does so only once as many
 * options are checked as the correct answer has parts. The share button starts a request for an
 * icon address and opens a dialog whose buttons share a link built from the question id.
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
import android.widget.AdapterView.OnItemClickListener
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.jiguang.share.android.api.PlatActionListener

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.bean.RtPlatformQuestionErrorList
import com.easy.test.task.CONST
import com.easy.test.ui.adapter.question.ErrorOptionsListAdapter
import com.easy.test.ui.question.ImageActivity
import com.easy.test.ui.question.WrongAnswerCardActivity
import com.easy.test.ui.question.WrongQuestionActivity
import com.easy.test.ui.share.ShareActivity
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.utils.onError
import com.easy.test.widget.ShareDialog

import java.io.Serializable

/**
 * The empty primary constructor lets the framework re-create the page; pages built in code should
 * use the index constructor so that index can be read.
 */
class ErrorQuestionItemFragment() : Fragment(), View.OnClickListener {
    /** The page's position travels in the arguments, so a page that the system re-creates keeps it. */
    val index: Int get() = requireArguments().getInt("index")

    /**
     * Stores the position under "index"; on a page made with the empty constructor and no
     * arguments, reading index throws from requireArguments.
     */
    constructor(index: Int) : this() {
        arguments = Bundle().apply { putInt("index", index) }
    }

    /**
     * Set in onActivityCreated; because it is lateinit, reading it earlier throws.
     */
    lateinit var thisActivity: WrongQuestionActivity
    /**
     * 当前试题
     */
    var errorQuestions: RtPlatformQuestionErrorList.CePlatformQuestionsVo? = null
    /**
     * Created in initView for the current question; the handler and the item clicks use it with
     * !!, so they expect initView to have run.
     */
    var adapterError: ErrorOptionsListAdapter? = null
    /**
     * 题目类型 1 :单选 2:多选题 3:简答题
     */
    var questionType = 0

    /**
     * The four drawables are loaded once in onActivityCreated before initView, which, like the
     * handler, puts them onto the collection and analysis buttons.
     */
    lateinit var yiCollection: Drawable
    lateinit var yiAnalysis: Drawable
    lateinit var weiCollection: Drawable
    lateinit var weiAnalysis: Drawable
    /**
     * Filled asynchronously by iconAddress and empty until a request succeeds; the QQ and QZone
     * buttons pass whatever value it holds at the moment of the tap.
     */
    var imgUrl = ""

    /**
     * This handler and listener, from ShareActivity's nested classes, receive the outcome of each
     * share call made in onClick; one pair exists per fragment instance.
     */
    var handler1: Handler = ShareActivity.HandlerImpl()
    val mPlatActionListener: PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null root means the layout's root parameters are not applied from a
        // parent.
        return inflater.inflate(R.layout.wrong_paper_item, null)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be a WrongQuestionActivity, or this cast throws; the drawables are then
        // read from it and must exist because of the !!.
        thisActivity = activity as WrongQuestionActivity
        yiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.yishoucang)!!
        weiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.shoucang)!!
        yiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi_xuanzhong)!!
        weiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi)!!
        initView()
    }


     fun  initView(){
        // Requires errorQuestionsVoList to be loaded and to contain index, or the !! or the list
        // access throws.
        errorQuestions = thisActivity.errorQuestionsVoList!![index]
        adapterError = ErrorOptionsListAdapter(
            requireContext(),
            errorQuestions!!,
            requireView().findViewById(R.id.lv_options),
            handler
        )
        requireView().findViewById<CustomListview>(R.id.lv_options).adapter =
            adapterError
        // Positions are zero based, so index 0 in a 10-item list shows 1 and /10.
        requireView().findViewById<TextView>(R.id.tv_sequence).text = (index + 1).toString() + ""
        requireView().findViewById<TextView>(R.id.tv_total_count).text =
            "/" + thisActivity.errorQuestionsVoList!!.size
        requireView().findViewById<TextView>(R.id.tv_description).text =
            (index +
                    1).toString() + ". " + errorQuestions!!.quesName
        // A collStatus of 2 shows yiCollection; any other value shows weiCollection.
        if (errorQuestions!!.collStatus == 2) {
            requireView().findViewById<RadioButton>(R.id.radio_collection)
                .setCompoundDrawablesWithIntrinsicBounds(null, yiCollection, null, null)
        } else {
            requireView().findViewById<RadioButton>(R.id.radio_collection)
                .setCompoundDrawablesWithIntrinsicBounds(null, weiCollection, null, null)
        }
        // The image slot spans the full screen width and a third of its height; for example,
        // 1080x1920 pixels gives 1080x640.
        val scrWidth = requireActivity().resources.displayMetrics.widthPixels
        val scrHeight = requireActivity().resources.displayMetrics.heightPixels / 3
        val layoutParams = requireView().findViewById<ImageView>(R.id.tv_image).layoutParams
        layoutParams.width = scrWidth
        layoutParams.height = scrHeight
        requireView().findViewById<ImageView>(R.id.tv_image).layoutParams = layoutParams
        requireView().findViewById<ImageView>(R.id.tv_image).maxHeight = scrHeight
        requireView().findViewById<ImageView>(R.id.tv_image).maxWidth = scrWidth
        // Only a non-empty quesImg is loaded, and a failed load shows ic_photo; tapping the
        // picture opens ImageActivity with the same address. Without an image the view is removed
        // from the layout.
        if (errorQuestions!!.quesImg.isNotEmpty()) {
            Glide.with(requireActivity())
                .load(errorQuestions!!.quesImg)
                .fitCenter()
                .crossFade()
                .error(R.drawable.ic_photo)
                .into(requireView().findViewById<ImageView>(R.id.tv_image))
            requireView().findViewById<ImageView>(R.id.tv_image).setOnClickListener {
                val intent = Intent(
                    activity,
                    ImageActivity::class.java
                )
                intent.putExtra("imagepath", errorQuestions!!.quesImg)
                startActivity(intent)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.tv_image).visibility = View.GONE
        }

        questionType = errorQuestions!!.quesType.toInt()
        // Types other than 1, 2 and 3 leave the type label and the list's choice mode as the
        // layout defines them.
        when (questionType) {
            1 -> {
                // 单项选择题
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "单项选择题"
                requireView().findViewById<CustomListview>(R.id.lv_options).choiceMode =
                    ListView.CHOICE_MODE_SINGLE
                // In single mode, checking one row clears the others; the adapter is refreshed so
                // its rows redraw the new state.
                requireView().findViewById<CustomListview>(R.id.lv_options)
                    .onItemClickListener =
                    OnItemClickListener { parent, view, position, id ->
                        requireView().findViewById<CustomListview>(R.id.lv_options)
                            .setItemChecked(position, true)
                        adapterError!!.notifyDataSetChanged()
                    }
            }
            2 -> {
                // 多项选择题
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "多项选择题"
                requireView().findViewById<CustomListview>(R.id.lv_options).choiceMode =
                    ListView.CHOICE_MODE_MULTIPLE
                // A row whose option is marked "2" is unchecked and reset to "1"; any other row is
                // checked, and its marker is left unchanged here.
                requireView().findViewById<CustomListview>(R.id.lv_options)
                    .onItemClickListener =
                    OnItemClickListener { parent, view, position, id ->
                        if (errorQuestions!!.options[position].checked == "2") {
                            requireView().findViewById<CustomListview>(R.id.lv_options)
                                .setItemChecked(position, false)
                            errorQuestions!!.options[position].checked =
                                "1"
                        } else {
                            requireView().findViewById<CustomListview>(R.id.lv_options)
                                .setItemChecked(position, true)
                        }
                        adapterError!!.notifyDataSetChanged()
                    }
            }
            3 -> {
                // 简答题
                requireView().findViewById<TextView>(R.id.tv_question_type).text = "简答题"
            }
        }
        // All four buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        requireView().findViewById<RadioButton>(R.id.radio_card).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_analysis).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_collection).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.radio_share).setOnClickListener(this)
    }


    /**
     * This is a property initializer, so it exists before onActivityCreated runs initView, which
     * passes it to the adapter. Each message first takes the latest question state from the
     * adapter before showing anything.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Case 1 reveals the panel without any check: my answer, the correct answer
                    // and the analysis become visible, and the list stops taking clicks.
                    errorQuestions = adapterError!!.upateDate()
                    requireView().findViewById<ShadowLayout>(R.id.line_answer_analysis).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_my_answer).text =
                        errorQuestions!!.myAnswer
                    requireView().findViewById<TextView>(R.id.tv_ques_answer).text =
                        errorQuestions!!.quesAnswer
                    requireView().findViewById<TextView>(R.id.tv_analysis).text =
                        errorQuestions!!.questionAnalysis
                    requireView().findViewById<RadioButton>(R.id.radio_analysis)
                        .setCompoundDrawablesWithIntrinsicBounds(null, yiAnalysis, null, null)
                    requireView().findViewById<CustomListview>(R.id.lv_options).isEnabled = false

                }
                2 -> {
                    errorQuestions = adapterError!!.upateDate()
                    // The correct answer is comma separated, so "A,C" gives two parts and the
                    // panel appears only when exactly two rows are checked; fewer or more checks
                    // leave it hidden.
                    val partten = errorQuestions!!.quesAnswer.split(",")
                    if (requireView().findViewById<CustomListview>(R.id.lv_options).checkedItemCount == partten.size) {
                        requireView().findViewById<ShadowLayout>(R.id.line_answer_analysis).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_my_answer).text =
                            errorQuestions!!.myAnswer
                        requireView().findViewById<TextView>(R.id.tv_analysis).text =
                            errorQuestions!!.questionAnalysis
                        requireView().findViewById<TextView>(R.id.tv_ques_answer).text =
                            errorQuestions!!.quesAnswer
                        requireView().findViewById<RadioButton>(R.id.radio_analysis)
                            .setCompoundDrawablesWithIntrinsicBounds(null, weiAnalysis, null, null)
                        requireView().findViewById<CustomListview>(R.id.lv_options).isEnabled =
                            false
                    }
                }
                else -> {
                }
            }
        }
    }



    /**
     * v is assumed non-null; ids not listed here fall through without any action.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.radio_card -> {
                val intent = Intent(context,
                    WrongAnswerCardActivity::class.java)
                // The whole list goes to the answer card as a Serializable with type 2, started
                // for a result with request code 1.
                intent.putExtra("quesList", thisActivity.errorQuestionsVoList!! as Serializable)
                intent.putExtra("type", 2)
                startActivityForResult(intent, 1)
            }
            // Shows the analysis at once through case 1 of the handler, whatever has been
            // selected.
            R.id.radio_analysis -> handler.sendEmptyMessage(1)

            // Collection is not offered in this mode; the button only shows a toast, and
            // collStatus is never changed here.
            R.id.radio_collection -> Toast.makeText(
                context,
                "错题模式下,收藏不可用",
                Toast.LENGTH_SHORT
            ).show()

            R.id.radio_share -> {
                // The icon request is only started here; the dialog opens at once without waiting
                // for it.
                iconAddress()
                val dialog = ShareDialog(context)
                val window = dialog.window
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM)
                }

                // The WeChat targets send a bitmap decoded from icon_logo, while QQ and QZone send
                // imgUrl. All four dismiss the dialog first and share CONST.SHARE_QUESTION
                // followed by quesId.
                dialog.setwechatButton {
                    dialog.dismiss()
                    ShareWechat(
                        CONST.shareQuestionTitle,
                        CONST.shareQuestionContent,
                        BitmapFactory.decodeResource(resources, R.drawable.icon_logo),
                        CONST.SHARE_QUESTION + errorQuestions!!.quesId,
                        mPlatActionListener
                    )
                }
                dialog.setwechatMomentsButton {
                    dialog.dismiss()
                    ShareWechatMoments(
                        CONST.shareQuestionTitle,
                        CONST.shareQuestionContent,
                        BitmapFactory.decodeResource(resources, R.drawable.icon_logo),
                        CONST.SHARE_QUESTION + errorQuestions!!.quesId,
                        mPlatActionListener
                    )
                }
                dialog.setQQButton {
                    dialog.dismiss()
                    ShareQQ(
                        CONST.shareQuestionTitle,
                        CONST.shareQuestionContent,
                        imgUrl,
                        CONST.SHARE_QUESTION + errorQuestions!!.quesId,
                        mPlatActionListener
                    )
                }
                dialog.setQZoneButton {
                    dialog.dismiss()
                    ShareQZone(
                        CONST.shareQuestionTitle,
                        CONST.shareQuestionContent,
                        imgUrl,
                        CONST.SHARE_QUESTION + errorQuestions!!.quesId,
                        mPlatActionListener
                    )
                }
                dialog.setcancelButton { dialog.dismiss() }
                dialog.show()
            }
        }
    }

    /**
     * On success, stores the returned shareIconAddress; on failure, logs the error and reports it
     * through onError only while the fragment still has an activity.
     */
    private fun iconAddress() {
        ApiFactory.getApiService(requireActivity()).iconAddress()
            .compose(RxJavaHelper.attach()).subscribe(
            {
                this.imgUrl = it.data.shareIconAddress
            },
            {
                Log.e("OkHttp", "---onResult: t$it")
                activity?.let { a -> onError(a, it) }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued messages so that none reaches requireView after the view and fragment are
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

}
