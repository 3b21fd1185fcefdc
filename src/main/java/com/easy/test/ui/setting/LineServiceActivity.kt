/*
 * Shows the online customer service screen: onCreate inflates the layout, then initView sets the
 * header title and sends the back image's click, by view id, to onClickListener, which closes the
 * activity.
 */
package com.easy.test.ui.setting

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseActivity

class LineServiceActivity : BaseActivity() {

    var mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_line_service)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "在线客服"

        findViewById<ImageView>(R.id.id_left_back).setOnClickListener(object :  View.OnClickListener{
            override fun onClick(view: View) {
                onClickListener(view.id)
            }
        })

    }

    /**
     * Any id other than the back button matches no branch, so the click does nothing.
     */
    fun onClickListener(vId: Int) {
        when (vId) {
            R.id.id_left_back -> { // 返回
                finish()
            }
        }
    }

}
