/*
 * A test screen that sends the typed account and password to JMessageClient to register, log in,
 * log out or look up a user. onCreate keeps the activity as context, inflates the layout, then
 * initView routes every button to onClickListener, which picks the action by the clicked view's
 * id. Register and login report their result code and message as a toast through the shared
 * Callback, and the user lookup shows nickname and address in the text view.
 */
package com.easy.test.ui

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo
import cn.jpush.im.api.BasicCallback
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.utils.toast

class TestActivity : BaseActivity() {

    protected lateinit var context: Context
    /**
     * One instance is created with the activity and passed to every login and register call, so
     * each result is reported the same way.
     */
    var callback: Callback = Callback(this)
    /**
     * Reused across clicks; the register branch sets the nickname and address again before each
     * register call.
     */
    var optionalUserInfo: RegisterOptionalUserInfo =  RegisterOptionalUserInfo()

    /**
     * Turns any result into one toast made of the label, the code and the message, e.g. code 0 and
     * message "ok" give "Callback0=ok".
     */
    class Callback(var context:Context) : BasicCallback() {
        override fun gotResult(p0: Int, p1: String?) {
            context.toast("Callback"+p0+"="+p1)
        }
    }

    /**
     * Keeps the target text view so the lookup result can be written there once the callback
     * fires.
     */
    class GetUserCallback(var context:Context,tv: TextView) : GetUserInfoCallback() {
        override fun gotResult(p0: Int, p1: String?, user: UserInfo?) {
            context.toast("GetUser"+p0+"="+p1)
            // the user is null when the lookup failed
            if (user == null) return
            tvText.setText("昵称:"+user.nickname+"\n地址:"+user.address)
        }
        var tvText:TextView=tv
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_test)

        initView()
    }

    fun initView(){
        // All four buttons share one dispatcher that receives the clicked view's id.
        findViewById<Button>(R.id.btnRegiter).setOnClickListener{ onClickListener(it.id) }
        findViewById<Button>(R.id.btnLogin).setOnClickListener{onClickListener(it.id)}
        findViewById<Button>(R.id.btnUnRegiter).setOnClickListener{onClickListener(it.id)}
        findViewById<Button>(R.id.btnGetUserInfo).setOnClickListener{onClickListener(it.id)}
    }

    /**
     * Reads both fields on every click, so each action uses what is typed at that moment.
     */
    fun onClickListener(id: Int){
        var account = findViewById<EditText>(R.id.editAccount).text
        var password = findViewById<EditText>(R.id.editPassword).text
        var tv = findViewById<TextView>(R.id.tvText)
        var callback2 = GetUserCallback(this,tv)
        when(id){
            R.id.btnGetUserInfo->{
                // Unlike login and register, there is no length check here, so the account text is
                // passed as it is, even when empty.
                JMessageClient.getUserInfo(account.toString(),callback2)
            }
            R.id.btnLogin -> {
                var account = findViewById<EditText>(R.id.editAccount).text
                var password = findViewById<EditText>(R.id.editPassword).text
                // Both fields must be non-empty; otherwise the click does nothing.
                if (account.length>0 && password.length>0){
                    JMessageClient.login(account.toString(), password.toString(), callback)
                }
            }
            R.id.btnUnRegiter -> {

                // Needs neither field nor callback.
                JMessageClient.logout()
            }
            R.id.btnRegiter -> {
                optionalUserInfo.setNickname("胡斐")
                optionalUserInfo.setAddress("填写的地址")
                // As with login, the register request is sent only when both fields hold text.
                if (account.length>0 && password.length>0){
                    JMessageClient.register(account.toString(), password.toString(),optionalUserInfo, callback)
                }


            }
        }
    }
}
