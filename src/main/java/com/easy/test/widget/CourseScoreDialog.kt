/*
 * Builds a dialog with a star RatingBar and two buttons, and sends the chosen rating for one label
 * to the server when either button is pressed. builder() must be called first: it inflates the
 * views and creates the Dialog, and every other method dereferences those fields with !!. The
 * instance registers itself as the rating listener, keeps the whole-star count in evaluateContent,
 * and courseEvalRequest sends that count together with labelIdStr.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.bean.SimpleBean
import com.easy.test.ui.view.RatingBar
import com.easy.test.utils.onError

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CourseScoreDialog (private val context: Context, labelId:String) : RatingBar.OnRatingChangeListener {
    private var dialog: Dialog? = null
    private var agree_success: Button? = null
    private var agree_fail: Button? = null
    private var score_level: Button? = null
    private var evaluate: RatingBar? = null
    var labelIdStr: String
    /**
     * Stays 0 until the rating changes, so pressing a button without touching the stars sends
     * level "0".
     */
    var evaluateContent: Int = 0

    init {
        labelIdStr = labelId
    }

    fun builder(): CourseScoreDialog {
        // 获取Dialog布局
        val view = LayoutInflater.from(context).inflate(R.layout.main_fragment_course_score, null)
        score_level = view.findViewById<Button>(R.id.score_level)
        agree_fail = view.findViewById<Button>(R.id.agree_fail)
        agree_success = view.findViewById<Button>(R.id.agree_success)
        evaluate = view.findViewById<RatingBar>(R.id.evaluate)
        // 定义Dialog布局和参数

        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog!!.setContentView(view)
        //监听星级评价
        evaluate!!.setOnRatingChangeListener(this)

        return this
    }

    override fun onRatingChange(ratingCount: Float) {
        // toInt truncates, so a rating of 3.5 is stored as 3 and the label shows "3.0".
        evaluateContent = ratingCount.toInt()
        score_level!!.text = evaluateContent.toString() + ".0"

    }
    private fun courseEvalRequest(){
        // Both values are sent as plain request bodies keyed by the field names the courseEval
        // call expects.
        val hashMap: HashMap<String, RequestBody> =HashMap<String, RequestBody>()
        hashMap["labelId"] =  labelIdStr.toRequestBody()
        hashMap["level"] =  evaluateContent.toString().toRequestBody()

        // Failures are logged under the "OkHttp" tag and passed to the context's onError
        // extension.
        ApiFactory.getApiService(context)
            .courseEval(hashMap)
            .compose(RxJavaHelper.attach())
            .subscribe({ bean: SimpleBean ->
                when (bean.resultCode) {
                    "000000" -> {

                    }
                }
            }){ t: Throwable ->
                Log.e("OkHttp", "---onResult: t$t")
                context.onError(t)
            }
    }

    /**
     * 设置取消是否可点击
     */
    fun setCancel(): CourseScoreDialog {
        dialog!!.setCanceledOnTouchOutside(false)
        return this
    }

    fun setLeftButton(listener: View.OnClickListener): CourseScoreDialog {
        // Runs the caller's listener, then closes the dialog, then submits the rating, so both
        // buttons send the same request.
        agree_fail!!.setOnClickListener {
            listener.onClick(it)
            dialog!!.dismiss()
            courseEvalRequest()
        }
        return this
    }

    fun setRightButton(listener: View.OnClickListener): CourseScoreDialog {

        agree_success!!.setOnClickListener {
            listener.onClick(it)
            dialog!!.dismiss()
            courseEvalRequest()
        }
        return this
    }
    fun show() {
        dialog!!.show()
    }
    fun dismiss() {
        dialog!!.dismiss()
    }
}
