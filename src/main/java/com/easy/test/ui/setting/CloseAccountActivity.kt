/*
 * Shows the account-closing notice and a button to request closing. Two TextViews hold spannable
 * text in which the 《账号注销须知》 title is a clickable red span. Tapping it runs agreement with type 6,
 * which fetches that notice and opens it in NewsActivity when the result code is "000000". The
 * button sets userPid to an empty string through its Preference delegate and then opens
 * CloseAccountResultActivity.
 */
package com.easy.test.ui.setting

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.utils.onError

class CloseAccountActivity : BaseActivity() {
    /**
     * Reads and writes go through the Preference delegate under key "userPid", with "" as the
     * default.
     */
    var userPid: String by Preference(
        this,
        "userPid",
        ""
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_account)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "注销账号"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }//返回
        findViewById<Button>(R.id.btn_close_account).setOnClickListener { onClickListener(it.id) }//申请注销账号
        // The bold span below uses 146 and 175 as character positions in this literal. Any change
        // to the wording must recount them.
        var spannableString =
            SpannableStringBuilder("在您申请注销账号之前，请您认真阅读、理解并同意本《账号注销须知》(以下称“注销须知”)。\n【特别提示】在此善意提醒您，注销账号为不可恢复的操作，注销账号后您将无法再使用该账号或找回您基于该账号进行的浏览、关注、添加、绑定的任何内容或信息(即使您使用同一手机号码再次注册并使用我们提供的服务)。账号注销后，您将永久放弃(且无法恢复)以下重大权利和资产:")
        // 加粗
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            146,
            175,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Offsets 24 to 32, end exclusive, cover the eight characters 《账号注销须知》 in the sentence
        // above. Text inserted before or inside the title shifts them.
        spannableString.setSpan(
            TextAgreementClick(),
            24,
            32,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val closeAccountText = findViewById<TextView>(R.id.close_account_text)
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // draws but ignores taps. The transparent highlight color hides the pressed background.
        closeAccountText.movementMethod = LinkMovementMethod.getInstance()
        closeAccountText.setHighlightColor(ContextCompat.getColor(this, R.color.transparent))
        closeAccountText.text = spannableString

        spannableString =
            SpannableStringBuilder("点击下方按钮，即表示您已阅读并同意《账号注销须知》")
        // Offsets 17 to 25, end exclusive, cover the same eight-character title at the end of this
        // shorter sentence.
        spannableString.setSpan(
            TextAgreementClick(),
            17,
            25,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val accountText = findViewById<TextView>(R.id.account_text)
        accountText.movementMethod = LinkMovementMethod.getInstance()
        accountText.setHighlightColor(ContextCompat.getColor(this, R.color.transparent))
        accountText.text = spannableString
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()//返回
            R.id.btn_close_account -> {//申请注销账号
                // The assignment happens before navigation, so the result screen opens with
                // userPid already set to the default value.
                userPid=""
                startActivity(Intent(this, CloseAccountResultActivity::class.java))
            }
        }
    }

    /**
     * This is reached only from TextAgreementClick, with type 6 and the notice title. A
     * non-"000000" code does nothing, and errors go to onError.
     */
    private fun agreement(agreementType: Int, title: String) {
        ApiFactory.getApiService(this).agreement(agreementType)
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (t.resultCode == "000000") {
                    var intent = Intent(this, NewsActivity::class.java)
                    intent.putExtra("code", 3)
                    intent.putExtra("title", title)
                    intent.putExtra("content", t.data.genAgreement.content)
                    startActivity(intent)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            })
    }

    private inner class TextAgreementClick : ClickableSpan() {
        /**
         * super applies the link color and an underline. The code then replaces the color with
         * color_red8 from the application context and turns the underline off.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(AppContext.instance!!, R.color.color_red8);
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            agreement(6, "账号注销须知")
        }
    }
}
