/*
 * Shows one collected question as a page inside WrongQuestionActivity, taking the question at its
 * position from the activity's coolectQuestionList. onActivityCreated loads the icon drawables and
 * then calls initView, which fills the text, image and option list and wires the bottom buttons to
 * onClick. The options adapter receives the handler, and the handler's messages 1 and 2 reveal the
 * answer panel and disable the option list. Sharing starts an asynchronous request that fills
 * imgUrl while the share dialog opens. onDestroy clears any pending handler messages.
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
import android.view.Window
import android.widget.ListView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.jiguang.share.android.api.PlatActionListener
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.bean.RtMockExamQuestionList
import com.easy.test.task.CONST
import com.easy.test.ui.adapter.question.CollectionOptionsListAdapter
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

class CollectionQuestionItemFragment() : Fragment(), View.OnClickListener {
    /** The page's position travels in the arguments, so a page that the system re-creates keeps it. */
    val index: Int get() = requireArguments().getInt("index")

    // The index is stored in arguments rather than in a field. This lets the no-argument
    // constructor, used when the system re-creates the page, still read it through index, which
    // throws if arguments are absent.
    constructor(index: Int) : this() {
        arguments = Bundle().apply { putInt("index", index) }
    }


    //已收藏与未收藏
    lateinit var yiCollection: Drawable
    lateinit var weiCollection: Drawable
    //已解析与未解析
    lateinit var yiAnalysis: Drawable
    lateinit var weiAnalysis: Drawable
    // Set in initView from the activity's list, then replaced by the adapter's upateDate() result
    // whenever the handler reveals the answer.
    var collectionQuestions: RtMockExamQuestionList.CeMockExamQuestionsVo? = null
    var adapterCollection: CollectionOptionsListAdapter? = null
    // Parsed from quesType in initView. Values other than 1, 2 and 3 leave the type label and the
    // option list listener unset.
    var questionType = 0// 试题类型（1、单选，2、多选，3、简答）

    // Cast in onActivityCreated, so hosting this fragment in any other activity throws
    // ClassCastException.
    lateinit var thisActivity: WrongQuestionActivity
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wrong_paper_item, null)
    }

    // The drawables must be loaded before initView runs, because initView sets the collection icon
    // and the handler later sets the analysis icon.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        thisActivity = activity as WrongQuestionActivity
        yiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.yishoucang)!!
        weiCollection = ContextCompat.getDrawable(thisActivity, R.drawable.shoucang)!!
        yiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi_xuanzhong)!!
        weiAnalysis = ContextCompat.getDrawable(thisActivity, R.drawable.jiexi)!!
        initView()
    }

    fun initView() {
        val coolectQuestionList = thisActivity.coolectQuestionList
        // Requires the activity's list to be non-null and to hold an entry at index; otherwise
        // this line throws.
        collectionQuestions = coolectQuestionList!![index]
        // The adapter receives the handler so it can post messages 1 or 2 back to this fragment;
        // the handler below acts on them.
        adapterCollection = CollectionOptionsListAdapter(requireContext(), collectionQuestions!!, lv_options, handler)
        lv_options.adapter = adapterCollection
        // The index is zero-based, so index 0 shows as "1", followed by the total shown as "/N".
        tv_sequence.text = "" + (index + 1)
        tv_total_count.text = "/" + thisActivity.coolectQuestionList!!.size
        tv_description.text = "${index + 1}. ${collectionQuestions!!.quesName}"
        // Any isCollect value other than 2 shows the uncollected icon.
        if (collectionQuestions!!.isCollect == 2) {//题目是否被用户收藏(2、已收藏)
            radio_collection.setCompoundDrawablesWithIntrinsicBounds(null, yiCollection, null, null)
        } else {
            radio_collection.setCompoundDrawablesWithIntrinsicBounds(null, weiCollection, null, null)
        }
        // The image box spans the full screen width and a third of its height; for example, a
        // 1080×1920 screen gives a 1080×640 box.
        val widthPixels = requireActivity().resources.displayMetrics.widthPixels;
        val heightPixels = requireActivity().resources.displayMetrics.heightPixels / 3;
        val lp = tv_image.layoutParams;
        lp.width = widthPixels
        lp.height = heightPixels
        tv_image.layoutParams = lp;
        //图片的最高高度
        tv_image.maxHeight = heightPixels;
        //图片的最大宽度
        tv_image.maxWidth = widthPixels;
        // An empty quesImg hides the image view entirely, and no click handler is attached in that
        // case.
        if (collectionQuestions!!.quesImg.length > 0) {
            Glide.with(requireActivity())
                    .load(collectionQuestions!!.quesImg)
                    .fitCenter()
                    .crossFade()
                    .error(R.drawable.ic_photo)
                    .into(tv_image);
            // Tapping the image opens ImageActivity with the same URL under the "imagepath" extra.
            tv_image.setOnClickListener { v ->
              val intent =  Intent(activity, ImageActivity::class.java)
                intent.putExtra("imagepath", collectionQuestions!!.quesImg)
                startActivity(intent)
            }
        } else {
            tv_image.visibility = View.GONE
        }
        questionType = collectionQuestions!!.quesType.toInt()
        when {
            questionType == 1 -> {
                tv_question_type.text = "单项选择题"
                // In single-choice mode the ListView unchecks the previous row when another is
                // checked, and notifyDataSetChanged redraws the rows so the adapter shows the new
                // state.
                lv_options.choiceMode = ListView.CHOICE_MODE_SINGLE
                lv_options.setOnItemClickListener { parent, view, position, id ->
                    lv_options.setItemChecked(position, true)
                    adapterCollection!!.notifyDataSetChanged()
                }
            }
            questionType == 2 -> {
                tv_question_type.text = "多项选择题"
                lv_options.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                // Toggles the tapped option. An option whose checked value is "2" is unchecked and
                // reset to "1"; otherwise the row is only checked in the ListView, and the
                // option's checked field is left as it is here.
                lv_options.setOnItemClickListener { parent, view, position, id ->
                    //选项（1、未选中，2、已选中）
                    if (collectionQuestions!!.options.get(position).checked.equals("2")) {
                        lv_options.setItemChecked(position, false)
                        collectionQuestions!!.options.get(position).checked = "1"
                    } else {
                        lv_options.setItemChecked(position, true)
                    }
                    adapterCollection!!.notifyDataSetChanged()
                }
            }
            // Short-answer questions get no item click listener, so taps on the list do nothing.
            questionType == 3 -> {
                tv_question_type.text = "简答题"
            }
        }

        radio_card.setOnClickListener(this);
        radio_analysis.setOnClickListener(this);
        radio_collection.setOnClickListener(this);
        radio_share.setOnClickListener(this);
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.radio_card -> {
                // 答题卡
                val intent = Intent(context, WrongAnswerCardActivity::class.java)
                val coolectQuestionList = thisActivity.coolectQuestionList
                // Passes the whole list with type 3 and starts the card screen with request code
                // 1, so its result returns to this fragment.
                intent.putExtra("quesList", coolectQuestionList!!)
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1)
            }
            R.id.radio_analysis -> {
                // Goes through the handler so the analysis button and the adapter share one reveal
                // path. Message 1 reveals the answer without checking how many options are chosen.
                handler.sendEmptyMessage(1)
            }
            R.id.radio_collection -> {
                //练习模式下,收藏不可用
                Toast.makeText(context, "练习模式下,收藏不可用", Toast.LENGTH_SHORT).show()
            }
            R.id.radio_share -> {
                // 分享
                iconAddress()
                val dialog = ShareDialog(context)
                val window: Window? = dialog.window
                window?.setGravity(Gravity.BOTTOM)
                // The two WeChat buttons send a bundled logo bitmap, while the QQ and QZone
                // buttons send imgUrl. All four build the link from SHARE_QUESTION plus the
                // question id and report the outcome to mPlatActionListener.
                dialog.setwechatButton{
                    dialog.dismiss()
                    val bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechat(CONST.shareQuestionTitle, CONST.shareQuestionContent, bmp,
                            CONST.SHARE_QUESTION + collectionQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setwechatMomentsButton{
                    dialog.dismiss()
                    val bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechatMoments(CONST.shareQuestionTitle, CONST.shareQuestionContent, bmp,
                            CONST.SHARE_QUESTION + collectionQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setQQButton{
                    dialog.dismiss()
                    ShareQQ(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl,
                            CONST.SHARE_QUESTION + collectionQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setQZoneButton{
                    dialog.dismiss()
                    ShareQZone(CONST.shareQuestionTitle, CONST.shareQuestionContent, imgUrl,
                            CONST.SHARE_QUESTION + collectionQuestions!!.quesId, mPlatActionListener)
                }
                dialog.setcancelButton{
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    // 获取分享图标地址
    private fun iconAddress() {
        // On success, stores the returned share icon address in imgUrl. On failure, logs the error
        // and passes it to onError only if the fragment is still attached to an activity.
        ApiFactory.getApiService(requireActivity())
            .iconAddress()
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                imgUrl = t.data.shareIconAddress
            }, { throwable ->
                Log.e("OkHttp", "---onResult: t" + throwable)
                activity?.let { onError(it, throwable) }
            })
    }

    // Starts empty and is set only by iconAddress.
    var imgUrl = ""

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued messages so none reaches handleMessage after the views are gone.
        handler.removeCallbacksAndMessages(null)
    }

    // The share result listener below reports through this handler.
    var handler1: Handler =  ShareActivity.HandlerImpl()

    //分享回调
    val mPlatActionListener: PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)

    // Bound to the looper of the thread that constructs the fragment, so its messages run on that
    // thread and update views there.
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Refreshes collectionQuestions from the adapter before reading myAnswer, so
                    // the panel shows the adapter's current answer.
                    collectionQuestions = adapterCollection!!.upateDate()
                    line_answer_analysis.visibility = View.VISIBLE
                    tv_my_answer.text = collectionQuestions!!.myAnswer
                    tv_analysis.text = collectionQuestions!!.questionAnalysis
                    tv_ques_answer.text = collectionQuestions!!.quesAnswer
                    radio_analysis.setCompoundDrawablesWithIntrinsicBounds(null, yiAnalysis, null, null);
                    // Disabling the list freezes the selection once the answer is shown.
                    lv_options.isEnabled = false
                }
                2 -> {
                    collectionQuestions = adapterCollection!!.upateDate()
                    val answerParts = collectionQuestions!!.quesAnswer.split(",")
                    // Reveals the answer only when the number of checked rows equals the number of
                    // comma-separated parts in quesAnswer. For example, "A,C" needs two checked
                    // rows; with one checked row the panel stays hidden.
                    if (lv_options.checkedItemCount == answerParts.size) {
                        line_answer_analysis.visibility = View.VISIBLE
                        tv_my_answer.text = collectionQuestions!!.myAnswer
                        tv_analysis.text = collectionQuestions!!.questionAnalysis
                        tv_ques_answer.text = collectionQuestions!!.quesAnswer
                        radio_analysis.setCompoundDrawablesWithIntrinsicBounds(null, yiAnalysis, null, null);
                        lv_options.isEnabled = false
                    }
                }
            }
        }
    }
}
