/*
 * Shows the about screen with a fixed version label and two underlined text links. Each link calls
 * agreement with type 1 or 2. agreement asks the API service for that agreement text, and only on
 * a "000000" result code opens NewsActivity with the text as "content", "code" 3 and the link
 * label as "title". Request errors are logged under "OkHttp" and passed to onError.
 */
package com.easy.test.ui.setting

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.utils.onError

class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "关于我们"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }//返回
        findViewById<TextView>(R.id.text_agreement).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(R.id.text_policy).setOnClickListener { onClickListener(it.id) }
        // Assigning flags, rather than or-ing them, makes underline the only paint flag on these
        // two views.
        findViewById<TextView>(R.id.text_agreement).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.text_policy).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The label is a hard-coded string and is not read from the installed package info.
        findViewById<TextView>(R.id.version_name).text = "v 2.2.2"
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()//返回
            R.id.text_agreement -> agreement(1,"用户协议")//用户协议
            R.id.text_policy -> agreement(2,"隐私政策")//隐私政策
        }
    }

    /**
     * 隐私政策：agreementType传2
     * 用户协议：agreementType传1
     */
    private fun agreement(agreementType: Int, title: String) {
        // Any result code other than "000000" reaches neither branch, so the tap then has no
        // visible effect.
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
                    onError(this,t)
                })
    }
}
