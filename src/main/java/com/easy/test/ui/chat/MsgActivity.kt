/*
 * Shows the text of one message handed over through the launching intent, under a fixed title,
 * with a back button that closes the screen. onCreate must set the layout before initView looks up
 * its views.
 */
package com.easy.test.ui.chat

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.MsgList

class MsgActivity : BaseActivity() {
    var userPid: String by Preference(this, "userPid", "")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_info)
        initView()
    }

    fun initView() {
        val title = findViewById<TextView>(R.id.id_foo_text)
        title.text = "公告详情"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }

        // The intent must carry a MsgList.Msg under "msgInfo"; if that extra is missing or has
        // another type, this cast throws.
        val msgInfo = intent.getSerializableExtra("msgInfo") as MsgList.Msg


        val msg = findViewById<TextView>(R.id.tvMsg)
        msg.text = msgInfo.content

    }

    fun onClickListener(vId: Int) {
        when (vId) {
            R.id.id_left_back -> this.finish()

            else -> {
            }
        }
    }
}
