/*
 * Runs the withdrawal screen: it shows the amount passed in by the launching intent, loads which
 * payout methods the user has bound and whether a payment password exists, and lets the user pick
 * a method and accept the agreement. A tap on the withdraw button checks the typed amount, then
 * opens InputPwdActivity with request code 3. When that screen returns result 200 with a password,
 * onActivityResult sends the withdrawal as a multipart request. Request code 2 covers the screens
 * for binding a method and for setting a password. When the binding screen reports completion, the
 * bound methods are reloaded. The three show flags filled by getUserBankInfo decide which buttons
 * the bottom dialog offers, and the withdrawalsType chosen there goes into the request.
 */
package com.easy.test.ui.my.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.my.InputPwdActivity
import com.easy.test.ui.setting.UpdatePayActivity
import com.easy.test.ui.setting.UserPayActivity
import com.easy.test.utils.SoftKeyboardUtils
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.WaitingDialog
import com.easy.test.widget.WithdrawalDialog
import kotlinx.android.synthetic.main.activity_withdrawal.*
import okhttp3.RequestBody

class MyWithdrawalActivity  : BaseActivity(){
    /**
     * Only ever switched to true, by getUserBankInfo when the matching account field is non-empty;
     * read by showUserBankInfo.
     */
    var AlipayShow = false
    var bankInfoFinish = false
    var bankShow = false
    var wechatShow = false
    /**
     * 0 means the agreement is not accepted and 1 means accepted; the checkbox click toggles it
     * and the withdraw button requires 1.
     */
    var chooseAgreement = 0
    /**
     * Assigned in onCreate before any request can run; shown while a withdrawal is being
     * submitted.
     */
    lateinit var dialog: WaitingDialog

    /**
     * Backed by the "userPid" preference with an empty default; sent as userId and used for both
     * account lookups.
     */
    var userPid by Preference(this, "userPid", "")
    //金额
    var userWithdrawMoney = ""
    //1is支付宝
    //2is微信
    //3is银行卡
    var withdrawalsType = ""
    //支付密码
    var payPassword = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        // This is only the amount shown in text_withMoney; the amount actually submitted is read
        // from edit_withMoney.
        userWithdrawMoney =intent.getStringExtra("userWithdrawMoney")!!

        dialog= WaitingDialog(this)
        initView()
        // Bound methods load once here, while the password state loads in onResume so it refreshes
        // after returning from UpdatePayActivity.
        getUserBankInfo()

    }

    override fun onResume() {
        super.onResume()
        gerCurrency()
    }


    fun initView(){
        id_foo_text.text="提现"
         text_withMoney.text = userWithdrawMoney+"元"

        id_left_back.setOnClickListener { onClickListener(it.id) }
        text_withdrawalType.setOnClickListener { onClickListener(it.id) }
        btn_withdrawal.setOnClickListener { onClickListener(it.id) }
        choose_agreement.setOnClickListener { onClickListener(it.id) }
        agreement_text.setOnClickListener { onClickListener(it.id) }
        // When the amount field gains focus, the cursor moves to the end of any existing text; for
        // "250" it goes to position 3.
        edit_withMoney.setOnFocusChangeListener { v, hasFocus ->
            val s = edit_withMoney.text
            val num = s.length
            if (v.id == R.id.edit_withMoney && hasFocus) {
                edit_withMoney.setSelection(num)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //更新绑定的提现方式
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The list is reloaded only when the returning screen reports bankInfoFinish as true.
            bankInfoFinish = data!!.getBooleanExtra("bankInfoFinish", false)
            if (bankInfoFinish) {
                getUserBankInfo()
            }
        }
        //提现
        if (requestCode == 3 && resultCode == 200) {
            // The amount is read again from the field at this moment, not taken from the earlier
            // validation.
            val pwd = data!!.getStringExtra("pwd")!!
            submitWithdrawals(pwd,edit_withMoney.text.toString())
        }
    }

    private fun agreement(title:String){
        // Requests agreement code 3 and opens NewsActivity only on "000000"; other result codes do
        // nothing visible.
        ApiFactory.getApiService(this).agreement(3)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    var intent = Intent(this, NewsActivity::class.java)
                    intent.putExtra("code",3)
                    intent.putExtra("title", title)
                    intent.putExtra("content", it.data.genAgreement.content)
                    startActivity(intent)
                }

            },{

                Log.e("OkHttp", "---onResult: t" + it)
                onError(this,it)
            })
    }

    private fun gerCurrency(){
        ApiFactory.getApiService(this).gerCurrency(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    // An empty value here later means no payment password is set, and the withdraw
                    // button then offers to set one.
                    payPassword = it.data.userCurrency.payPassword
                } else {
                    toast(it.resultMsg)
                }

            }, {
                Log.e("OkHttp", "---onResult: t" + it)
                onError(this,it)
            })
    }

    private fun getUserBankInfo() {
        ApiFactory.getApiService(this).getUserBankInfo(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // "000001" means the payout methods are incomplete: the left button closes this
                // screen and the right one opens UserPayActivity under request code 2.
                if (it.resultCode == "000001") {
                    CommonDialog(this).builder()
                        .setTitle("提现方式未完善 \n 是否去完善", 1)
                        .setLeftButton("") { finish() }
                        .setRightButton("") {
                            startActivityForResult(Intent(this, UserPayActivity::class.java), 2)
                        }.show()
                } else if (it.resultCode == "000000") {
                    if (!TextUtils.isEmpty(it.data.bank.bankType)) {
                        bankShow = true
                    }
                    if (!TextUtils.isEmpty(it.data.bank.wxName)) {
                        wechatShow = true
                    }
                    if (!TextUtils.isEmpty(it.data.bank.alipayName)) {
                        AlipayShow = true
                    }
                } else {
                    toast(it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t" + it)
                onError(this,it)
            })
    }

    private fun submitWithdrawals(password: String,money:String) {

        // A password shorter than 6 characters stops the request before any network call; longer
        // ones pass.
        if (password.length < 6) {
            toast("请输入6位的密码")
            return
        }
        dialog.show()
        // Each field becomes a RequestBody with no media type, forming the part map of the
        // multipart call.
        var params = HashMap<String, RequestBody>()
        params.put("password", RequestBody.create(null, password))
        params.put("money", RequestBody.create(null, money))
        params.put("withdrawalsType", RequestBody.create(null, withdrawalsType))
        params.put("userId", RequestBody.create(null, userPid))
        ApiFactory.getApiService(this).submitWithdrawals(params)
            .compose(RxJavaHelper.attach())
            .subscribe({ it ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The server message is shown whatever the result, but only "000000" closes the
                // screen.
                toast(it.resultMsg)
                if (it.resultCode == "000000") {
                    if(SoftKeyboardUtils.isSoftShowing(this)){
                        SoftKeyboardUtils.hideSoftKeyboard(this)
                    }
                    finish()
                }
            }, {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t" + it)
                onError(this,it)

            })
    }

    private fun showUserBankInfo() {

        var withdrawalDialog = WithdrawalDialog(this,wechatShow,AlipayShow,bankShow)
        val window = withdrawalDialog.window
        if (window != null) {
            // Bottom gravity makes the chooser appear along the lower edge of the screen.
            window.setGravity(Gravity.BOTTOM)
        }
        //添加按钮监听
        if ( AlipayShow ){
            withdrawalDialog.setAlipayButton{
                withdrawalsType = "1"
                text_withdrawalType.text = "支付宝"
                withdrawalDialog.dismiss() }
        }
        if ( wechatShow )
            withdrawalDialog.setwechatMomentsButton {
                withdrawalsType = "2"
                text_withdrawalType.text = "微信"
                withdrawalDialog.dismiss()
            }
        if(bankShow)
            withdrawalDialog.setBankButton {
                withdrawalsType = "3"
                text_withdrawalType.text = "银行卡"
                withdrawalDialog.dismiss()
            }


        //显示
        withdrawalDialog.show()
    }

    fun onClickListener(id: Int) {

        when(id){
            R.id.id_left_back    -> {
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.hideSoftKeyboard(this)
                }
                finish()
            }
            //选择提现方式
            R.id.text_withdrawalType -> { showUserBankInfo() }
            //提现
            R.id.btn_withdrawal -> {
                // Checks run in order and the first failure returns with a toast: empty amount,
                // non-numeric amount, amount below 100, no method label, agreement not accepted.
                if (edit_withMoney.text.length == 0) {
                    toast("请选择提现金额")
                    return
                }
                // The amount is taken in whole yuan; digits too many for a whole number are refused.
                val withMoney = edit_withMoney.text.toString().toIntOrNull()
                if (withMoney == null) {
                    toast("请输入正确的提现金额")
                    return
                }
                // Examples: "99" parses to 99 and is rejected, "100" passes, and "12.5" gives null
                // and is caught above.
                if (withMoney < 100) {
                    toast("最小提现金额100元")
                    return
                }
                if (text_withdrawalType.text.length == 0) {
                    toast("请选择提现方式")
                    return
                }
                if (chooseAgreement == 0) {
                    toast("未同意《用户授权协议》")
                    return
                }
                // payPassword comes from gerCurrency; if it is empty the user is sent to
                // UpdatePayActivity instead of the password entry.
                if (TextUtils.isEmpty(payPassword)) {
                    CommonDialog(this).builder()
                        .setTitle("请先去设置支付密码", 1)
                        .setLeftButton("") {}
                        .setRightButton("") {startActivityForResult(Intent(this, UpdatePayActivity::class.java), 2)}
                        .show()
                } else {
                    showDialog()
                }
            }

            //选择协议
            R.id.choose_agreement -> {
                // Each click flips between 0 and 1 and swaps the checkbox drawable to match.
                if (chooseAgreement == 0) {
                    choose_agreement.setBackgroundResource(R.drawable.check_true)
                    chooseAgreement = 1
                } else if (chooseAgreement == 1) {
                    choose_agreement.setBackgroundResource(R.drawable.weixuanzhong)
                    chooseAgreement = 0
                }
            }
            //授权协议
            R.id.agreement_text -> agreement("提现协议")
        }
    }


    private fun showDialog() {
        // Type 3, the typed amount and the chosen method label go to the password screen, whose
        // result is handled under request code 3.
        val intent = Intent(this, InputPwdActivity::class.java)
        intent.putExtra("type", 3)
        intent.putExtra("payMoney", edit_withMoney.text.toString())
        intent.putExtra("payType", text_withdrawalType.text)
        startActivityForResult(intent, 3)
    }


}
