/*
 * Lets the user rate an order with stars and a text comment, then submits both to the server. The
 * rating bar sends each change through onRatingChange, and the comment button runs
 * orderEvaluation. That method checks the input, builds a map of text request bodies and sends it.
 * A successful reply, and the back button too, ends the activity with result code 100.
 */
package com.easy.test.ui.question

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.ui.view.RatingBar
import com.easy.test.utils.onError
import com.easy.test.utils.toast

import okhttp3.RequestBody

class EvaluateActivity : BaseActivity(), RatingBar.OnRatingChangeListener {
    //id
    var orderId: String = ""
    //用户id
    var userPid by Preference(this, "userPid", "")
    //评价等级
    var evaluateContent = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate)
        orderId = intent.getStringExtra("orderId")!!
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "评价"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_comment).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<RatingBar>(R.id.evaluate_star).setOnRatingChangeListener(this)
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> {
                // Leaving by the back button reports code 100 to the caller, the same code that a
                // successful submission returns.
                setResult(100)
                finish()
            }
            //评价
            R.id.btn_comment -> {
                orderEvaluation()
            }
        }
    }

    override fun onRatingChange(ratingCount: Float) {
        // toInt truncates the value, so 3.5 stars is sent as 3 and 0.5 becomes 0, which
        // orderEvaluation rejects as no rating.
        evaluateContent = ratingCount.toInt()
    }

    private fun orderEvaluation() {
        val string = findViewById<EditText>(R.id.editText_evaluate).text.toString()
        // The star rating is checked before the text, so only the first problem found is shown.
        if (evaluateContent == 0) {
            toast("请选择星级")
            return
        }
        if (TextUtils.isEmpty(string)) {
            toast("请输入评价内容")
            return
        }
        val params = HashMap<String, RequestBody>()
        // Each field is a plain text body with no media type; userPid comes from the stored
        // preference and is empty if it was never saved.
        params["evaluateContent"] = RequestBody.create(null, string)
        params["evaluateStarLevel"] = RequestBody.create(null, evaluateContent.toString())
        params["orderId"] = RequestBody.create(null, orderId)
        params["userId"] = RequestBody.create(null, userPid)
        ApiFactory.getApiService(this).orderEvaluation(params)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean ->
                    if (bean.resultCode == "000000") {
                        // The activity only closes on success; a failed reply shows a toast and
                        // keeps the screen open so the user can retry.
                        setResult(100)
                        finish()
                    } else {
                        toast(this, bean.resultMsg)
                    }
                }, { t -> onError(this, t) })
    }
}
