/*
 * Shows the confirmation screen after an account-closing request. Its back arrow does not pop back
 * to the previous screen. Instead it launches MainActivity with "type" set to "exit_login" and
 * then finishes itself.
 */
package com.easy.test.ui.setting

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.ui.main.MainActivity

class CloseAccountResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_account_result)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "注销账号"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }//返回
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                var intent=Intent(this,MainActivity::class.java)
                intent.putExtra("type","exit_login")
                startActivity(intent)
                // finish() comes after startActivity, so this screen is removed and back from
                // MainActivity cannot return to it.
                finish()
            }
        }
    }
}
