/*
 * Settings menu whose buttons open sub-screens, show the notification permission state or log out.
 * All clicks go through onClickListener by view id. Logging out clears the stored userPid and
 * jwtToken, starts MainActivity with type "exit_login" and closes this screen. The notification
 * label is read again in initView, in onResume and after the system setting is opened, so it shows
 * the state at each of those moments.
 */
package com.easy.test.ui.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.ui.address.AddressActivity
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.user.UpdatePhoneActivity
import com.easy.test.utils.NotificationManager
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    // Both are Preference delegates, so setting them to "" on logout writes the stored
    // preferences, not just fields of this activity.
    var userPid: String by Preference(this, "userPid", "")
    var jwtToken: String by Preference(this, "jwtToken", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        initView()
    }

    fun initView() {
        id_foo_text.text = "设置"
        id_left_back.setOnClickListener { onClickListener(it.id) }

        btn_address.setOnClickListener { onClickListener(it.id) }
        btn_pay.setOnClickListener { onClickListener(it.id) }
        btn_update_phone.setOnClickListener { onClickListener(it.id) }
        btn_bind.setOnClickListener { onClickListener(it.id) }
        btn_about.setOnClickListener { onClickListener(it.id) }
        btn_exit_login.setOnClickListener { onClickListener(it.id) }
        btn_update_pay.setOnClickListener { onClickListener(it.id) }
        push_account.setOnClickListener { onClickListener(it.id) }

        if (NotificationManager.isNotificationEnabled(this)) {
            push_account.text = "通知权限(已开启)"
        } else {
            push_account.text = "通知权限(已关闭)"
        }
        close_account.setOnClickListener { onClickListener(it.id) }

    }


    lateinit var handler: Handler
    override fun onResume() {
        super.onResume()

        // Runs each time the screen returns to the front, so the label picks up changes the user
        // made in the system notification settings opened from push_account.
        if (NotificationManager.isNotificationEnabled(this)) {
            push_account.text = "通知权限(已开启)"
        } else {
            push_account.text = "通知权限(已关闭)"
        }

    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
            R.id.btn_address -> {
                startActivity(Intent(this@SettingActivity, AddressActivity::class.java))
            }
            R.id.btn_pay -> { // 用户支付信息

                startActivity(Intent(this@SettingActivity, UserPayActivity::class.java))
            }
            R.id.btn_update_phone -> { // 更改手机号

                startActivity(Intent(this@SettingActivity, UpdatePhoneActivity::class.java))
            }
            R.id.btn_bind -> {
                startActivity(Intent(this@SettingActivity, UserBindActivity::class.java))
            }
            R.id.btn_about -> {// 关于我们
                startActivity(Intent(this@SettingActivity, AboutUsActivity::class.java))
            }
            R.id.btn_update_pay -> { // 更改支付信息
                startActivity(Intent(this@SettingActivity, UpdatePayActivity::class.java))
            }
            R.id.btn_exit_login -> {

                // The credentials are cleared before MainActivity starts, so the stored values are
                // already empty when it opens.
                userPid = ""
                jwtToken = ""

                val intent = Intent(this@SettingActivity, MainActivity::class.java)
                intent.putExtra("type", "exit_login");
                startActivity(intent)

                // Finishing here takes settings off the back stack, so pressing back from
                // MainActivity does not return to it.
                finish()
            }
            R.id.push_account -> {

                NotificationManager.gotoSet(this)
                // Reads the state as soon as gotoSet returns. The onResume check reads it again
                // when the user comes back from the system screen.
                if (NotificationManager.isNotificationEnabled(this)) {
                    push_account.text = "通知权限(已开启)"
                } else {
                    push_account.text = "通知权限(已关闭)"
                }

            }

            // Opens the account-closing screen.
            R.id.close_account -> {
                startActivity(Intent(this@SettingActivity, CloseAccountActivity::class.java))
            }


        }
    }

}
