/*
 * Shows a consent dialog whose text has two tappable spans. Tapping a span fetches agreement type
 * 1 or 2 from the server and opens NewsActivity with its content. The right button stores true in
 * the "shown_state" preference, calls initSDK on the app instance, runs the caller's listener and
 * closes the dialog. The left button only runs the listener. builder() must run before the other
 * methods, which use !! on the fields it sets.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.Preference
import com.easy.test.bean.RtGenAgreement
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.utils.onError

class LoginAuthorizationDialog (private val context: Context) {
    private var dialog: Dialog? = null
    private var agree_success: Button? = null
    private var agree_fail: TextView? = null
    private var agree_text: TextView? = null

    /**
     * Delegated to Preference under the key "shown_state" with a default of false, so reads and
     * writes go through that delegate.
     */
    var frog by Preference(AppContext.instance!!, "shown_state", false)
    fun builder(): LoginAuthorizationDialog {
        // 获取Dialog布局
        val view = LayoutInflater.from(context).inflate(R.layout.login_authorization_dialog, null)
        agree_text = view.findViewById<TextView>(R.id.agree_text)
        agree_fail = view.findViewById<TextView>(R.id.agree_fail)
        agree_success = view.findViewById<Button>(R.id.agree_success)

        // 定义Dialog布局和参数

        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog!!.setContentView(view)

        //设置SpannableStringBuilder，设置用户协议和政策的显示
        val builder =SpannableStringBuilder("为了更好的保护您的权益，请您认真阅读《用户服务协议》和《隐私政策》的全部内容。同意并接受全部条款后开始使用我们的产品和服务。")
        //设置用户协议点击事件
        builder.setSpan(TextAgreementClick(), 18, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置隐私政策点击事件
        builder.setSpan(TextPolicyClick(), 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        agree_text!!.setMovementMethod(LinkMovementMethod.getInstance())
        //设置点击后的颜色为透明，要不然会出现高亮
        agree_text!!.setHighlightColor(ContextCompat.getColor(context,R.color.transparent))
        // The text is set after its spans are attached, so the TextView receives them with it.
        agree_text!!.setText(builder)

        return this
    }
    /**
     * 弹出新的页面
     */
    private inner class TextAgreementClick : ClickableSpan(){
        override fun onClick(widget: View) {
            agreement(1,"用户协议")
        }

        /**
         * Overrides the default link look: the colour is set to colorMain and the underline is
         * removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置文件颜色
            ds.setColor(ContextCompat.getColor(context, R.color.colorMain))
            //设置无下划线
            ds.setUnderlineText(false)
        }
    }
    private inner class TextPolicyClick : ClickableSpan(){
        override fun onClick(widget: View) {
            agreement(2,"隐私政策")
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置文件颜色
            ds.setColor(ContextCompat.getColor(context, R.color.colorMain))

            //设置无下划线
            ds.setUnderlineText(false)
        }
    }


    /**
     * Only resultCode "000000" opens NewsActivity, passing code 3, the given title and the
     * agreement content. Other codes do nothing, and errors are logged and passed to onError.
     */
    private fun agreement(agreementType:Int,title:String){
        ApiFactory.getApiService(context)
            .agreement(agreementType)
            .compose(RxJavaHelper.attach())
            .subscribe({ agreement: RtGenAgreement ->
                when (agreement.resultCode) {
                    "000000" -> {
                        val intent = Intent(context, NewsActivity::class.java)
                        intent.putExtra("code", 3)
                        intent.putExtra("title",title )
                        intent.putExtra("content", agreement.data.genAgreement.content)
                        context.startActivity(intent)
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
    fun setCancel(): LoginAuthorizationDialog {
        dialog!!.setCanceledOnTouchOutside(false)
        return this
    }
    /**
     * 设置左边按钮
     */
    fun setLeftButton(listener: View.OnClickListener): LoginAuthorizationDialog {
        // This button does not dismiss the dialog, so it stays open unless the listener closes it.
        agree_fail!!.setOnClickListener {
            listener.onClick(it)

        }
        return this
    }

    /**
     * 设置右边按钮
     */
    fun setRightButton(listener: View.OnClickListener): LoginAuthorizationDialog {

        agree_success!!.setOnClickListener {
            // The consent flag is written before the SDK starts and before the caller's listener
            // runs.
            frog = true
           AppContext.instance!!.initSDK()

            listener.onClick(it)
            dialog!!.dismiss()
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
