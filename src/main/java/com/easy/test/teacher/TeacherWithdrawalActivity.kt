/*
 * Runs a teacher's withdrawal screen. onCreate reads the displayed amount and the teacher id from
 * the launching Intent, wires the clicks and loads the user's bound payout methods, and onResume
 * reloads the wallet's pay password each time the screen shows. The withdraw button validates the
 * typed amount, the chosen method, the agreement checkbox and that a pay password exists, then
 * opens InputPwdActivity for request 3. onActivityResult passes the returned password and the
 * field's amount to submitWithdrawals, which posts them with withdrawalsType, the user id and the
 * teacher id, and closes the screen on success.
 */
package com.easy.test.teacher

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
import com.easy.test.utils.onError
import com.easy.test.utils.SoftKeyboardUtils
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.WaitingDialog
import com.easy.test.widget.WithdrawalDialog
import kotlinx.android.synthetic.main.activity_withdrawal.*
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *老师账户提现
 */
class TeacherWithdrawalActivity : BaseActivity() {
    /**
     * Created in onCreate; submitWithdrawals shows it before the request and both callbacks
     * dismiss it.
     */
    lateinit var dialog: WaitingDialog
    /**
     * Used only for the label text; the amount actually submitted is read from edit_withMoney.
     */
    var userWithdrawMoney = ""
    /**
     * Stored through the Preference delegate under "userPid" with an empty default, and sent to
     * the balance, bank-info and submit calls.
     */
    var userPid by Preference(this, "userPid", "")
    /**
     * Set from the payout-setup result; getUserBankInfo is called again only when it is true.
     */
    var bankInfoFinish = false
    /**
     * These three flags only ever go from false to true in getUserBankInfo, and showUserBankInfo
     * attaches a handler only for the flags that are true.
     */
    var bankShow = false
    var wechatShow = false
    var AlipayShow = false
    /**
     * Holds "1", "2" or "3" once a picker button sets it (Alipay, WeChat, bank card per the submit
     * doc), and stays empty before that.
     */
    var withdrawalsType = ""
    /**
     * Refreshed by gerCurrency on every resume; while empty, the withdraw button offers to set a
     * pay password instead of asking for one.
     */
    var payPassword = ""
    var teacherId = ""
    //0--未选择协议 1--选择协议
    var chooseAgreement = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        // The !! calls throw if either extra is missing, so callers must put both as strings.
        userWithdrawMoney = intent.getStringExtra("userWithdrawMoney")!!
        teacherId = intent.getStringExtra("teacherId")!!
        dialog = WaitingDialog(this)
        initView()
        getUserBankInfo()
    }

    /**
     * Because this also runs on return from UpdatePayActivity, a newly set pay password is picked
     * up here.
     */
    override fun onResume() {
        super.onResume()
        gerCurrency()
    }

    fun initView() {
        id_foo_text.text = "提现"
        text_withMoney.text = "${userWithdrawMoney}元"
        // All five clickable views route through onClickListener by view id.
        id_left_back.setOnClickListener { v -> onClickListener(v.id) }
        text_withdrawalType.setOnClickListener { v -> onClickListener(v.id) }
        btn_withdrawal.setOnClickListener { v -> onClickListener(v.id) }
        choose_agreement.setOnClickListener { v -> onClickListener(v.id) }
        agreement_text.setOnClickListener { v -> onClickListener(v.id) }
        edit_withMoney.setOnFocusChangeListener { v, hasFocus -> //获取焦点
            val inputEditTextLength = edit_withMoney.text.length
            if (v.id == R.id.edit_withMoney && hasFocus) {
                // Moves the cursor to the end of any existing text when the amount field gains
                // focus.
                edit_withMoney.setSelection(inputEditTextLength) //将光标移动到最后
            }
        }
    }

    /**
     * 提现协议
     */
    private fun agreement(title: String) {
        // Requests agreement type 3; only result code "000000" opens NewsActivity with the given
        // title and the returned content, and other codes show nothing.
        ApiFactory.getApiService(this)
            .agreement(3)
            .compose(RxJavaHelper.attach())
            .subscribe({ result ->
                if (result.resultCode == "000000") {
                    val genAgreement = result.data.genAgreement
                    val newsinfo = Intent(this, NewsActivity::class.java)
                    newsinfo.putExtra("code", 3)
                    newsinfo.putExtra("title",title)
                    newsinfo.putExtra("content",genAgreement.content)
                    startActivity(newsinfo)
                }
            }) { t ->
                Log.e("OkHttp", "---onResult: t" +t)
                onError(t)
            }
    }

    /**
     * 获取钱包余额
     */
    private fun gerCurrency() {
        ApiFactory.getApiService(this)
            .gerCurrency(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ result ->
                if (result.resultCode == "000000") {
                    // Only the pay password is kept from the wallet response.
                    val currency = result.data.userCurrency
                    //支付密码
                    payPassword = currency.payPassword
                } else {
                    toast(result.resultMsg)
                }
            }) { t ->
                Log.e("OkHttp", "---onResult: t" +t)
                onError(t)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //完善提现方式后刷新
        if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            bankInfoFinish = data!!.getBooleanExtra("bankInfoFinish", false)
            if (bankInfoFinish) {
                getUserBankInfo()
            }
        }
        //输入密码
        if(requestCode == 3 && resultCode == 200){
            val pwd = data!!.getStringExtra("pwd")!!
            // The amount is read from the field again here, not taken from the value passed to
            // InputPwdActivity.
            submitWithdrawals(pwd,edit_withMoney.text.toString())
        }
    }

    /**
     * 获取用户的银行卡基本信息
     */
    private fun getUserBankInfo() {
        ApiFactory.getApiService(this)
            .getUserBankInfo( userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ result ->
                if (result.resultCode == "000001") {
                    CommonDialog(this).builder()
                            .setTitle("提现方式未完善 \n 是否去完善", 1)
                            .setLeftButton("") {
                                finish()
                            }
                            .setRightButton("") {
                                val bankInfo = Intent(this, UserPayActivity::class.java)
                                startActivityForResult(bankInfo,2)

                            }.show()
                }else if(result.resultCode == "000000"){
                    // On "000000", each non-empty bank type, WeChat name or Alipay name turns on
                    // its matching picker option.
                    if (!TextUtils.isEmpty(result.data.bank.bankType)) {
                        bankShow = true
                    }
                    if (!TextUtils.isEmpty(result.data.bank.wxName)) {
                        wechatShow = true
                    }
                    if (!TextUtils.isEmpty(result.data.bank.alipayName)) {
                        AlipayShow = true
                    }
                } else {
                    toast(result.resultMsg)
                }
            }) { t ->
                Log.e("OkHttp", "---onResult: t" +t)
                onError(t)
            }

    }

    /**
     * 提交提现申请
     * password	string .rquired	String 支付密码
     * money	string .rquired	String 提现金额
     * withdrawalsType	string .rquired  1 支付宝 2 微信 3银行卡
     * userId
     * teacherId
     */
    private fun submitWithdrawals(password:String, money:String) {
        // Only the length is checked: for example, "12345" stops here with a toast before any
        // request is made.
        if(password.length < 6){
            toast("请输入6位的密码")
            return
        }
        dialog.show()
        val params: HashMap<String, RequestBody> = HashMap()
        params["password"] =
            password.toRequestBody()
        params["money"] = money.toRequestBody()
        params["withdrawalsType"] = withdrawalsType.toRequestBody()
        params["userId"] = userPid.toRequestBody()
        params["teacherId"] = teacherId.toRequestBody()
            // Every response's message is toasted; only "000000" hides the keyboard and finishes.
            ApiFactory.getApiService(this)
            .teacherSubmitWithdrawals(params)
            .compose(RxJavaHelper.attach())
            .subscribe({ result ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                toast(result.resultMsg)
                if (result.resultCode == "000000") {
                    if (SoftKeyboardUtils.isSoftShowing(this)) {
                        SoftKeyboardUtils.hideSoftKeyboard(this)
                    }
                    finish()
                }
            }) { t ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t" +t)
                onError(t)
            }
    }

    private fun showUserBankInfo() {
        val withdrawalDialog = WithdrawalDialog(this, wechatShow, AlipayShow ,bankShow)
        val window = withdrawalDialog.window
        // Anchors the picker to the bottom of the window when the dialog has a window.
        window?.setGravity(Gravity.BOTTOM)
        if(AlipayShow){
            // Each handler records the type code and shows the method name in text_withdrawalType
            // before closing the picker, so the label and the code change together.
            withdrawalDialog.setAlipayButton {
                withdrawalsType = "1"
                text_withdrawalType.text = "支付宝"
                withdrawalDialog.dismiss()
            }
        }
        if(wechatShow){
            withdrawalDialog.setwechatMomentsButton {
                withdrawalsType = "2"
                text_withdrawalType.text = "微信"
                withdrawalDialog.dismiss()
            }
        }
        if(bankShow){
            withdrawalDialog.setBankButton {
                withdrawalsType = "3"
                text_withdrawalType.text = "银行卡"
                withdrawalDialog.dismiss()
            }
        }
        withdrawalDialog.show()
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                if(SoftKeyboardUtils.isSoftShowing(this)){
                    SoftKeyboardUtils.hideSoftKeyboard(this)
                }
                finish()
            }
            R.id.text_withdrawalType -> { showUserBankInfo() }
            R.id.btn_withdrawal -> {
                //判断提现金额
                if(edit_withMoney.text.isEmpty()){
                    toast("请选择提现金额")
                    return
                }
                // toIntOrNull accepts whole numbers only: "150.5" gives null, while "99" parses
                // but then fails the minimum of 100.
                val withMoney = edit_withMoney.text.toString().toIntOrNull()
                if(withMoney == null){
                    toast("请输入正确的提现金额")
                    return
                }
                if(withMoney < 100 ){
                    toast("最小提现金额100元")
                    return
                }
                //判断提现方式
                if(text_withdrawalType.text.isEmpty()){
                    toast("请选择提现方式")
                    return
                }
                if(chooseAgreement == 0){
                    toast("未同意《用户授权协议》")
                    return
                }
                // With no pay password, the right button opens UpdatePayActivity, and onResume
                // then reloads the password when this screen returns.
                if(TextUtils.isEmpty(payPassword)){
                    CommonDialog(this).builder()
                        .setTitle("请先去设置支付密码", 1)
                        .setLeftButton("") {
                        }
                        .setRightButton("") {
                            val bankInfo = Intent(this, UpdatePayActivity::class.java)
                            startActivityForResult(bankInfo,2)
                        }.show()
                }else{
                    showDialog()
                }

            }
            R.id.choose_agreement -> {
                // Toggles between 0 and 1 and swaps the checkbox drawable to match.
                if (chooseAgreement == 0) {
                    choose_agreement.setBackgroundResource(R.drawable.check_true)
                    chooseAgreement = 1
                } else if (chooseAgreement == 1) {
                    choose_agreement.setBackgroundResource(R.drawable.weixuanzhong)
                    chooseAgreement = 0
                }
            }
            // The title is passed through unchanged to NewsActivity.
            R.id.agreement_text-> agreement("提现协议")
        }
    }

    private fun showDialog() {
        // The password entered in InputPwdActivity comes back to onActivityResult under request 3;
        // the amount and method label are passed only for display there.
        val intent = Intent(this, InputPwdActivity::class.java)
        intent.putExtra("type", 3)
        intent.putExtra("payMoney", edit_withMoney.text.toString())
        intent.putExtra("payType", text_withdrawalType.text)
        startActivityForResult(intent, 3)
    }
}
