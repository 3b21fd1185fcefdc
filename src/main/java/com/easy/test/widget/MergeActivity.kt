/*
 * An activity shown as a centred, wrap-content dialog. It reads the validateType, phone and token
 * extras. Its confirm button broadcasts them back under the CONST.BAIND_MERGE action to this app's
 * package and finishes; its close button only finishes.
 */
package com.easy.test.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import com.easy.test.R
import com.easy.test.task.CONST

class MergeActivity : Activity() {
    var token = ""
    var phone = ""
    private var validateType = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_merge)
        val window: Window = window
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        window.attributes = lp
        // Removing the decor view padding lets the layout fill the wrap-content window edge to
        // edge.
        window.decorView.setPadding(0, 0, 0, 0)

        // Each of the three extras must be supplied by the launching intent, or the !! throws
        // during onCreate.
        validateType = intent.getStringExtra("validateType")!!
        phone = intent.getStringExtra("phone")!!
        token = intent.getStringExtra("token")!!
        // Both buttons route through onClickListener, which picks the action by view id.
        findViewById<Button>(R.id.btn_sure)!!.setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btn_close)!!.setOnClickListener {
            onClickListener(it.id)
        }

    }
    private fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.btn_close -> finish()
            R.id.btn_sure -> {
                val intent = Intent()
                intent.putExtra("validateType",validateType)
                intent.putExtra("token",token)
                intent.putExtra("phone",phone)
                intent.action = CONST.BAIND_MERGE
                // setPackage limits delivery to receivers inside this app's package.
                intent.setPackage(packageName)
                sendBroadcast(intent)
                finish()
            }
        }
    }
}
