/*
 * Collects feedback text, rejects an empty entry and posts it with the stored user id; the screen
 * closes only when the server accepts it. Both buttons go through onClickListener by view id,
 * which sets feedText just before genFeedbackinsert reads it.
 */
package com.easy.test.ui.setting

import android.os.Bundle
import android.util.Log
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import kotlinx.android.synthetic.main.activity_feedback.*
import okhttp3.RequestBody

/**
 * 意见反馈
 */
class FeedBackActivity : BaseActivity() {

    /**
     * Holds the text taken from the edit box at submit time; genFeedbackinsert sends this field
     * rather than reading the view again.
     */
    var feedText = ""

    /**
     * Backed by Preference under key "userPid" and sent as the userId part.
     */
    var userPid: String by Preference(this, "userPid", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        initView()
    }

    fun initView() {
        id_foo_text.text = "意见反馈"
        id_left_back.setOnClickListener { onClickListener(it.id) }
        //反馈
        btn_feedback.setOnClickListener { onClickListener(it.id) }
    }

    fun onClickListener(id: Int) {
        when (id) {

            R.id.id_left_back -> {
                finish()
            }
            R.id.btn_feedback -> { // 反馈

                feedText = editText_feedback.getText().toString()
                // Only a zero-length entry is rejected; whitespace such as "  " has length 2 and
                // is still sent.
                if (feedText.length == 0) {
                    toast("请写下您的意见反馈")
                    return
                }
                genFeedbackinsert()
            }
        }
    }

    /**
     * 反馈
     */
    fun genFeedbackinsert() {

        // Each part is a RequestBody with a null media type; only content and userId carry data,
        // and the other five parts are sent empty.
        val paramsMap = HashMap<String, RequestBody>()
        paramsMap["feedbackContent"] = RequestBody.create(null, feedText)
        paramsMap["feedbackName"] = RequestBody.create(null, "")
        paramsMap["feedbackTitle"] = RequestBody.create(null, "")
        paramsMap["phoneModel"] = RequestBody.create(null, "")
        paramsMap["softwareVersion"] = RequestBody.create(null, "")
        paramsMap["systemVersion"] = RequestBody.create(null, "")
        paramsMap["userId"] = RequestBody.create(null, userPid)


        ApiFactory.getApiService(this)
                .genFeedbackinsert(paramsMap)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    toast(it.resultMsg)
                    // The server message is shown on every response, but the screen closes only
                    // for resultCode "000000", so the text stays for another try.
                    if ("000000" == it.resultCode) {
                        this.finish()
                    }
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(it)
                }
                )
    }
}
