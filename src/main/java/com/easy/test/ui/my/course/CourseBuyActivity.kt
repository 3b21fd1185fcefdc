/*
 * Runs checkout for one course order. It loads the order detail, the default address, the usable
 * coupons and the wallet balance from the API, then lets the user combine a coupon, a wallet
 * deduction and either WeChat Pay or Alipay. State lives in fields: showMoney is the amount still
 * due after coupon and wallet, editMoney is the wallet part, and payType is the chosen
 * combination. The order-detail request must succeed first, because the coupon and wallet requests
 * start from its callback and later code reads ceOrder with !!. Payment outcomes come back through
 * the Alipay handler, a PAY_CLOSE broadcast or the server reply, and success ends in payFinish.
 */
package com.easy.test.ui.my.course

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.alipay.sdk.app.PayTask
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.alipay.PayResult
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeOrdeDetail
import com.easy.test.bean.RtCePay
import com.easy.test.bean.RtCeUserAddressList
import com.easy.test.bean.RtUserCouponList
import com.easy.test.task.CONST
import com.easy.test.ui.address.AddressActivity
import com.easy.test.ui.my.InputPwdActivity
import com.easy.test.ui.my.MyCouponsActivity
import com.easy.test.ui.setting.UpdatePayActivity
import com.easy.test.utils.CountUtils
import com.easy.test.utils.SoftKeyBoardListener
import com.easy.test.utils.SoftKeyboardUtils
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.WaitingDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_course_buy.*
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CourseBuyActivity : BaseActivity() {
    //    公共参数
    var page: Int = 1
    /**
     * page and pageSize are sent only with the usable-coupon request; the address request passes
     * its own fixed 1 and 10.
     */
    var pageSize: Int = 10
    /**
     * Stored through the Preference delegate under key "userPid", default empty; sent as the user
     * id in every request and analytics map here.
     */
    var userPid: String by Preference(this, "userPid", "")
    /**
     * Assigned in onCreate before any request starts; shown while unionPay waits for the server
     * and dismissed in both of its callbacks.
     */
    lateinit var dialog: WaitingDialog
    /**
     * Stays null until ceOrderdetail succeeds; gerCurrency, unionPay, payFinish, countMoney and
     * keyBoardHide all read it with !!, so reaching them earlier throws.
     */
    var ceOrder: RtCeOrdeDetail.Data? = null
    /**
     * Replaced by usableCouponList and handed to MyCouponsActivity as a Serializable extra; its
     * size feeds the "可用N张" label.
     */
    var couponList = ArrayList<RtUserCouponList.Data>()

    //    支付方式，1：微信，2：支付宝，3:钱包，4：微信+钱包，5：支付宝+钱包
    var payType = 0

    //    选择地址，编辑收货地址的id
    var addressId = ""

    //    判断支付方式是否被选中
    var alipayChoose = 0
    /**
     * alipayChoose and weixinChoose are 0/1 flags; the click handlers keep at most one of them at
     * 1.
     */
    var weixinChoose = 0

    //    优惠券id
    var chooseId = ""
    /**
     * couponsId is sent as couponId to unionPay, empty when no coupon is applied; chooseId is the
     * selection handed back to the coupon screen.
     */
    var couponsId = ""
    /**
     * Required intent extra; identifies the order fetched by ceOrderdetail.
     */
    var ceOrderId = ""
    /**
     * Returned by the coupon screen and compared with ceOrder.commonId to accept a course-specific
     * coupon.
     */
    var labelId = ""
    /**
     * Filled from the wallet response; an empty value blocks wallet-only payment and opens the
     * set-password dialog instead.
     */
    var payPassword = ""
    /**
     * Required intent extra; "moldVideo" hides the address row and waives the address check,
     * "order" locks an applied coupon, and payFinish splits it on "&".
     */
    var type = ""

    /**
     * Set when pay is pressed, after which the coupon picker no longer opens; only onDestroy
     * resets it.
     */
    var payBindcoupons = false

    /**
     * Amount still due through WeChat or Alipay; 0.0 means the order is paid from the wallet alone
     * (payType 3).
     */
    var showMoney = 0.0
    /**
     * Wallet deduction accepted after clamping in keyBoardHide; subtracted in countMoney and sent
     * as deductionAmount.
     */
    var editMoney = 0.0
    /**
     * Withdrawable balance from gerCurrency; it caps the wallet part in keyBoardHide.
     */
    var walletMoney = 0.0
    /**
     * Raw number parsed from the wallet field on every edit; it becomes editMoney only after
     * keyBoardHide clamps it.
     */
    var resultEditMoney = 0.0

    //    优惠券可抵用金额
    var couponCost = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_buy)
        // Both extras are required; !! throws if the starting Intent omits either.
        type = intent.getStringExtra("type")!!
        ceOrderId = intent.getStringExtra("ceOrderId")!!
        dialog = WaitingDialog(this)
        // Registered before any payment can start so the WeChat result broadcast is caught;
        // onDestroy unregisters it.
        createBroadcastReceiver()
        // The order-detail and address requests run at the same time, and their replies may arrive
        // in either order.
        ceOrderdetail()
        ceUserAddresspage()
        // Hiding the keyboard is the moment the typed wallet amount is clamped and applied to
        // showMoney and editMoney.
        SoftKeyBoardListener.setListener(this, OnListenr(this))
        initView()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // unionPay disables the pay button, so it is enabled again whenever the screen returns to
        // the front.
        btn_pay.isEnabled = true

    }

    fun initView() {
        // Video orders need no shipping address, which matches the address check skipped for them
        // when paying.
        if (type.contains("moldVideo")) {
            line_Address.visibility = View.GONE
        } else {
            line_Address.visibility = View.VISIBLE
        }
        id_foo_text.text = "课程购买"
        id_left_back.setOnClickListener { onClickListener(it.id) }
        btn_pay.setOnClickListener { onClickListener(it.id) }
        aliPay_choose.setOnClickListener { onClickListener(it.id) }
        wx_choose.setOnClickListener { onClickListener(it.id) }
        coupon_num.setOnClickListener { onClickListener(it.id) }
        line_Address.setOnClickListener { onClickListener(it.id) }
        // Each edit of the wallet field is parsed into resultEditMoney by the watcher.
        wallet_money.addTextChangedListener(TextWatcherListener(this))
        wallet_money.text.toString()
    }

    /**
     * Single dispatcher for every clickable view, keyed by view id.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()
            R.id.btn_pay -> {
                // payType comes from showMoney and editMoney: nothing due gives 3; due with a
                // wallet part gives 4 or 5; due without one gives 1 or 2. Example: price 100 with
                // 30 from the wallet leaves showMoney 70 and editMoney 30, and with WeChat
                // selected this gives 4. payType is not reset here, so with no method selected it
                // keeps its earlier value, 0 at first.
                if (showMoney == 0.0) {
                    payType = 3
                } else if (showMoney > 0 && editMoney > 0.0) {
//                    输入钱包金额需要，微信+钱包，支付宝+钱包
                    if (weixinChoose == 1) {
                        payType = 4
                    } else if (alipayChoose == 1) {
                        payType = 5
                    }
                } else if (showMoney > 0 && editMoney == 0.0) {
                    if (weixinChoose == 1) {
                        payType = 1
                    } else if (alipayChoose == 1) {
                        payType = 2
                    }
                }
                // Non-video orders need an address; the waiting dialog is dismissed in case an
                // earlier step left it open.
                if (TextUtils.isEmpty(addressId) && !type.contains("moldVideo")) {
                    toast("请先选择地址")
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    return
                }
                // 0 means no payment method has been picked yet.
                if (payType == 0) {
                    toast("请选择支付方式")
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    return
                }
                // From this point the coupon choice is locked, even when the wallet branch below
                // returns early.
                payBindcoupons = true
                if (payType == 3) {
                    // Wallet-only payment needs a payment password; the right button opens
                    // UpdatePayActivity under request 2, and its 300 result is handled in
                    // onActivityResult.
                    if (TextUtils.isEmpty(payPassword)) {
                        val dialog = CommonDialog(this).builder().setTitle("请先去设置支付密码", 1)
                            .setLeftButton("") { }
                            .setRightButton("") {
                                val intent = Intent(this, UpdatePayActivity::class.java)
                                startActivityForResult(intent, 2)
                            }
                        dialog.show()
                        return
                    }
                    // With nothing due, the user first sees the notice that the balance will be
                    // used, then password entry.
                    if (showMoney == 0.0) {
                        showTiShi()
                    } else {
                        showDialog()
                    }
                } else {
                    // WeChat and Alipay paths need no password; the wallet part goes as a
                    // formatted money string.
                    unionPay("", getMoneyStr(editMoney))
                }
            }
            R.id.aliPay_choose -> {
                // With nothing left to pay, no external method may be selected.
                if (showMoney == 0.0) {
                    toast("实际支付金额为0，无法选择支付方式")
                    return
                }
                // Tapping toggles this method; selecting it also clears WeChat, so at most one
                // flag is 1.
                if (alipayChoose == 1) {
                    aliPay_choose.setBackgroundResource(R.drawable.weixuanzhong)
                    alipayChoose = 0
                } else if (alipayChoose == 0) {
                    aliPay_choose.setBackgroundResource(R.drawable.check_true)
                    alipayChoose = 1
                    if (weixinChoose == 1) {
                        wx_choose.setBackgroundResource(R.drawable.weixuanzhong)
                        weixinChoose = 0
                    }
                }
            }
            R.id.wx_choose -> {
                if (showMoney == 0.0) {
                    toast("实际支付金额为0，无法选择支付方式")
                    return
                }
                // Mirror of the Alipay toggle: selecting WeChat clears Alipay.
                if (weixinChoose == 1) {
                    wx_choose.setBackgroundResource(R.drawable.weixuanzhong)
                    weixinChoose = 0
                } else if (weixinChoose == 0) {
                    wx_choose.setBackgroundResource(R.drawable.check_true)
                    weixinChoose = 1
                    if (alipayChoose == 1) {
                        aliPay_choose.setBackgroundResource(R.drawable.weixuanzhong)
                        alipayChoose = 0
                    }
                }
            }
            R.id.coupon_num -> {
                // The coupon row does nothing for "order" types that already carry a coupon, or
                // once pay has been pressed.
                if (type.contains("order") && couponsId != "") {
                    return
                }
                if (payBindcoupons) {
                    return
                }
                val intent = Intent(this, MyCouponsActivity::class.java)
                intent.putExtra("type", "pay")
                intent.putExtra("chooseId", chooseId)
                // Request code 2 is shared by the coupon, address and set-password screens;
                // onActivityResult tells them apart by result code (100, 200, 300).
                intent.putExtra("couponList", couponList as Serializable)
                startActivityForResult(intent, 2)
            }
            R.id.line_Address -> {
                // A 200 result under request 2 carries the chosen address as a serializable extra.
                val intent = Intent(this, AddressActivity::class.java)
                intent.putExtra("code", 1)
                startActivityForResult(intent, 2)
            }
        }
    }

    /**
     * Confirm dialog for a zero amount due; only the right button continues to password entry.
     */
    fun showTiShi() {
        CommonDialog(this).builder().setTitle("支付金额为0\n默认使用余额支付", 1)
            .setLeftButton("") { }
            .setRightButton("") {
                showDialog()
            }.show()
    }

    /**
     * Password screen is opened under request 3 with the wallet amount; a 200 result returns the
     * password in the "pwd" extra.
     */
    private fun showDialog() {
        val intent = Intent(this@CourseBuyActivity, InputPwdActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("payMoney", getMoneyStr(editMoney))
        startActivityForResult(intent, 3)
    }

    /**
     * Message tag used by alipayV2 to post the Alipay result to mHandler.
     */
    val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        @SuppressWarnings("unchecked")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map returned by PayTask.payV2 in alipayV2.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(this@CourseBuyActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        payFinish()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(this@CourseBuyActivity, "用户取消支付", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@CourseBuyActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Called from the order-detail callback; its list-size label replaces the count that
     * ceOrderdetail set from disCount.
     */
    private fun usableCouponList(ceOrderId: String) {
        ApiFactory.getApiService(this).usableCouponList(page, pageSize, userPid, ceOrderId)
            .compose(RxJavaHelper.attach()).subscribe({ t ->
                if (t.resultCode == "000000") {
                    // Assumes the API returns an ArrayList; a non-success resultCode is ignored
                    // without a message.
                    couponList = t.data as ArrayList<RtUserCouponList.Data>
                    if (couponList.size == 0) {
                        coupon_num.text = "暂无可用优惠券"
                        coupon_num.isEnabled = false
                    } else {
                        coupon_num.text = "可用" + couponList.size + "张"
                        coupon_num.isEnabled = true
                    }
                }
            },
                { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this,t)
                })
    }

    fun ceUserAddresspage() {
        // Asks for the first page of ten addresses and uses the first one as the default.
        ApiFactory.getApiService(this).ceUserAddresspage(1, 10, userPid)
            .compose(RxJavaHelper.attach()).subscribe({ t ->
                if (t.resultCode == "000000") {
                    if (!t.data.ceUserAddressList.isEmpty()) {
                        // The address id set here is what unionPay sends; an empty list clears it,
                        // which blocks pay for non-video orders.
                        val address = t.data.ceUserAddressList.first()
                        add_address.visibility = View.VISIBLE
                        tvAddressName.text = address.consigneeName
                        tvPhone.text = address.contactPhone
                        // The default address shows addressName plus detailAddress, while a picked
                        // address (onActivityResult) shows addressName only.
                        tvAddress.text = address.addressName + address.detailAddress
                        addressId = address.id
                    } else {
                        add_address.visibility = View.GONE
                        tvAddress.text = "请选择收货地址"
                        addressId = ""
                    }
                } else {
                    toast(t.resultMsg)
                }
            },
                { t -> onError(this,t) })
    }

    /**
     * Runs only from the order-detail callback, so ceOrder is already set. The hint shows the
     * smaller of balance and payable base. Example: balance 30 and deposit 50 give "最高抵用30.0元";
     * balance 80 gives the deposit string "50".
     */
    private fun gerCurrency() {
        ApiFactory.getApiService(this).gerCurrency(userPid).compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (t.resultCode == "000000") {
                    walletMoney = t.data.userCurrency.userWithdrawMoney
                    // Kept for the wallet-only check in the pay click and the 300 result.
                    payPassword = t.data.userCurrency.payPassword
                    if (ceOrder!!.orderType == "3") {
                        if (walletMoney < ceOrder!!.depositPrice.toDouble()) {
                            wallet_money.hint = "请输入抵扣金额，最高抵用" + walletMoney + "元"
                        } else {
                            wallet_money.setHint("请输入抵扣金额，最高抵用" + ceOrder!!.depositPrice + "元")
                        }
                    } else {
                        if (walletMoney < orderPriceCostFormat(ceOrder!!)) {
                            wallet_money.hint = "请输入抵扣金额，最高抵用" + walletMoney + "元"
                        } else {
                            wallet_money.setHint("请输入抵扣金额，最高抵用" + orderPriceCostFormat(ceOrder!!) + "元")
                        }
                    }
                } else {
                    toast(t.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this,t)
            })
    }

    /**
     * Payable base for non-deposit orders and analytics: orderCost when it equals nowPrice,
     * otherwise nowPrice.
     */
    private fun orderPriceCostFormat(ceOrder: RtCeOrdeDetail.Data):Double{
        var price = 0.0
        if(ceOrder?.orderCost == ceOrder?.nowPrice){
            price =  ceOrder.orderCost
        }else{
            price =  ceOrder.nowPrice
        }
        return price
    }

    /**
     * Loads the order, fills the title and price, sets showMoney to the deposit for orderType "3"
     * or to the base otherwise, and then chains the coupon and wallet requests.
     */
    private fun ceOrderdetail() {
        ApiFactory.getApiService(this).ceOrderdetail(ceOrderId).compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (t.resultCode == "000000") {
                    ceOrder = t.data
                    // discountsStatus 2 disables the coupon row; any other value shows disCount
                    // and enables it.
                    val discountsStatus = ceOrder!!.discountsStatus
                    val order = ceOrder!!
                    tvCourseName.text = order.commonTitle
                    tvCoursePrice.text = getMoneyStr(orderPriceCostFormat(order))

//                        orderType ="3"  表示低定课程
                    if (order.orderType == "3") {
                        money_buy.text = "¥" + order.depositPrice
                        showMoney = order.depositPrice.toDouble()
                    } else {
                        money_buy.text = "¥" + getMoneyStr(orderPriceCostFormat(order))
                        showMoney = orderPriceCostFormat(order)
                    }
//                    disCount	优惠卷数量
//                    discountsStatus	是否有优惠券,1 可用,2 不可用

                    if (discountsStatus == 2) {
                        coupon_num.text = "暂无可用优惠券"
                        coupon_num.isEnabled = false
                    } else {
                        coupon_num.text = "可用" + order.disCount + "张"
                        coupon_num.isEnabled = true
                    }
                    // Started only here, so both requests see a non-null ceOrder.
                    usableCouponList(order.id)
                    gerCurrency()
                } else {
                    toast("已无更多信息")
                }
            },
                { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this,t)
                })
    }


    //    统一支付，微信、支付宝、钱包支付
    private fun unionPay(payPassword: String, deductionAmount: String) {
        Log.e("unionPay", "===============deductionAmount=" + deductionAmount)
        // Disabled to stop a second submit while waiting; both callbacks and onResume enable it
        // again.
        btn_pay.isEnabled = false
        // The analytics event always reports orderType "1" here, whatever the order's own type.
        val map1 = HashMap<String, Any>()
        map1["userId"] = userPid
        map1["labelId"] = ceOrder!!.commonId
        map1["orderType"] = "1"
        map1["orderId"] = ceOrder!!.id
        map1["orderCost"] = getMoneyStr(orderPriceCostFormat(ceOrder!!))
        map1["deviceType"] = CONST.DEVICETYPE
        MobclickAgent.onEventObject(this, "KeCheng-submitOrders", map1)
        dialog.show()
        // Every part is sent even when empty, for example couponId with no coupon or addressId for
        // video orders.
        val requestMap = HashMap<String, RequestBody>()
        requestMap["addressId"] = addressId.toRequestBody()
        requestMap["couponId"] = couponsId.toRequestBody()
        requestMap["deductionAmount"] = deductionAmount.toRequestBody()
        requestMap["labelId"] = ceOrder!!.commonId.toRequestBody()
        requestMap["payPassword"] = payPassword.toRequestBody()
        // orderAmount is the deposit or the payable base before coupon and wallet; the server gets
        // couponId and deductionAmount separately.
        if (ceOrder!!.orderType == "3") {
            requestMap["orderAmount"] = ceOrder!!.depositPrice.toRequestBody()
        } else {
            requestMap["orderAmount"] = getMoneyStr(orderPriceCostFormat(ceOrder!!)).toRequestBody()
        }
        requestMap["orderId"] = ceOrder!!.id.toRequestBody()
        requestMap["payType"] = payType.toString().toRequestBody()
        requestMap["userId"] = userPid.toRequestBody()
        ApiFactory.getApiService(this).unionPay(requestMap)
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                btn_pay.isEnabled = true
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (t.resultCode == "000000") {
                    // Types 1 and 4 start WeChat and wait for the PAY_CLOSE broadcast; 2 and 5
                    // start Alipay and wait for mHandler; 3 finishes at once because the server
                    // reply already settles the wallet payment.
                    when (payType) {
                        1 -> {
                            wxPay(t.data.wxPayResult)
                        }
                        2 -> {
                            alipayV2(t.data.payCert)
                        }
                        3 -> {
                            // The password flow may leave the keyboard open, so it is hidden
                            // before the activity finishes.
                            if (SoftKeyboardUtils.isSoftShowing(this)) {
                                SoftKeyboardUtils.hideSoftKeyboard(this)
                            }
                            payFinish()
                        }
//                        微信+钱包支付
                        4 -> {
                            wxPay(t.data.wxPayResult)
                        }
//                        支付宝+钱包支付
                        5 -> {
                            alipayV2(t.data.payCert)
                        }
                    }
                } else {
                    toast(t.resultMsg)
                }

            }, { t ->
                btn_pay.isEnabled = true
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                onError(this,t)
            })
    }

    /**
     * Reached from Alipay status 9000, WeChat errCode 0 or a successful wallet-only reply; it logs
     * analytics, returns result 200 with orderType and finishes.
     */
    fun payFinish() {
        if (couponsId != null) {
            val map1 = HashMap<String, Any>()
            map1["userId"] = userPid
            map1["couponId"] = couponsId
            map1["deviceType"] = CONST.DEVICETYPE
            MobclickAgent.onEventObject(this, "YouHuiQuan-useCoupons", map1)
        }
        val map2 = HashMap<String, Any>()
        map2["userId"] = userPid
        map2["labelId"] = ceOrder!!.commonId
        map2["orderId"] = ceOrder!!.id
        map2["orderCost"] = getMoneyStr(orderPriceCostFormat(ceOrder!!))
        map2["deviceType"] = CONST.DEVICETYPE
        if (type.contains("moldVideo")) {
            map2["orderType"] = "2"
            // The event name depends on the last "&" segment of type; a type ending in "&3" logs
            // the make-up event, and a type without "&" compares the whole string.
            val list = type.split("&")
            if (list[list.size - 1] == "3") {
                MobclickAgent.onEventObject(this, "MoKaoDaSai-payLiveParsing-makeUpExamination", map2)
            } else {
                MobclickAgent.onEventObject(this, "MoKaoDaSai-payLiveParsing", map2)
            }
        } else {
            map2["orderType"] = "1"
            MobclickAgent.onEventObject(this, "KeCheng-paySuccess", map2)
        }
        val intent = Intent()
        // The caller receives the order's orderType together with result code 200.
        intent.putExtra("orderType", ceOrder!!.orderType)
        setResult(200, intent)
        finish()
    }

    //微信支付
    fun wxPay(wxPayResult: RtCePay.WxPayResult) {
        val api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        val request = PayReq()
        request.appId = wxPayResult.appid
        request.partnerId = wxPayResult.mchId
        request.prepayId = wxPayResult.prepayid
        request.nonceStr = wxPayResult.noncestr
        request.timeStamp = wxPayResult.timestamp
        request.packageValue = wxPayResult.packageValue
        request.sign = wxPayResult.sign
        api.sendReq(request)
    }

    //    支付宝支付
    fun alipayV2(orderInfo: String) {
        val runnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(this)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 在子线程中调用
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Request 2 serves three screens, told apart by result code: 200 address, 100 coupon, 300
     * password set. Request 3 is password entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> {
                if (resultCode == 200) {
                    if (null != data) {
//                      接收到的地址参数
                        val address = data.getSerializableExtra("address") as RtCeUserAddressList.CeUserAddressVo
                        // Replaces the default address id sent by unionPay.
                        addressId = address.id
                        add_address.visibility = View.VISIBLE
                        tvAddressName.text = address.consigneeName
                        tvPhone.text = address.contactPhone
                        tvAddress.text = address.addressName
                    }
                }
                if (resultCode == 100) {
                    if (null != data) {
                        // All three string extras are required on a 100 result; !! throws if any
                        // is missing.
                        chooseId = data.getStringExtra("chooseId")!!
                        couponsId = data.getStringExtra("couponsId")!!
                        labelId = data.getStringExtra("labelId")!!
                        val chooseType = data.getIntExtra("chooseType", 0)
//                    未选择优惠券
                        if (chooseId.isEmpty()) {
                            couponCost = 0.0
                            course_name.text = "未选择优惠券"
                            coupon_num.text = "可用" + couponList.size + "张"
                        } else {
                            // chooseType 2 is tied to one course: it applies only when labelId
                            // equals ceOrder.commonId, otherwise every coupon field is cleared.
                            if (chooseType == 2) {
                                couponCost = data.getDoubleExtra("couponCost", 0.0)
                                if (labelId == ceOrder!!.commonId) {
                                    countMoney()
                                    course_name.text = "本课程减" + couponCost
                                    coupon_num.text = "已选1张"
                                } else {
                                    chooseId = ""
                                    couponsId = ""
                                    labelId = ""
                                    couponCost = 0.0
                                    toast("优惠券不能在该课程使用")
                                }
                            } else if (chooseType == 1) {
                                couponCost = data.getDoubleExtra("couponCost", 0.0)
                                val minMoney = data.getDoubleExtra("minMoney", 0.0)
                                if (ceOrder!!.orderType == "3") {
                                    if (ceOrder!!.depositPrice.toDouble() >= minMoney) {
                                        countMoney()
                                        course_name.text = "满" + minMoney + "减" + couponCost
                                        coupon_num.text = "已选1张"
                                    }
                                } else {
                                    if (orderPriceCostFormat(ceOrder!!) >= minMoney) {
                                        countMoney()
                                        course_name.text = "满" + minMoney + "减" + couponCost
                                        coupon_num.text = "已选1张"
                                    }
                                }
                            }
                        }
                        // Recomputes the amount due with the current couponCost and editMoney
                        // after any coupon result.
                        countMoney()
                    } else {
                        course_name.text = "未选择优惠券"
                    }
                }
                // UpdatePayActivity returned 300; password entry opens only if payPassword is
                // already known.
                if (resultCode == 300) {
                    if (payPassword.isNotEmpty()) {
                        showDialog()
                    }
                }
            }

            3 -> {
                if (resultCode == 200) {
                    // A 200 result must carry "pwd"; the !! calls throw otherwise.
                    val pwd = data!!.getStringExtra("pwd")!!

//                    支付密码校验成功，直接调起统一下单接口，使用余额进行支付
                    dialog.show()
                    // Wallet-only submit with the checked password; the deduction is editMoney as
                    // plain toString.
                    unionPay(pwd, editMoney.toString())
                }
            }
        }
    }

    /**
     * Due amount is base minus coupon minus wallet part, or 0 when the coupon exceeds the base.
     * Example: base 100, coupon 20, editMoney 30 gives 50; base 15 with coupon 20 gives 0.
     */
    fun countMoney() {
        if (ceOrder!!.orderType == "3") {
            showMoney = if (ceOrder!!.depositPrice.toDouble() < couponCost) {
                0.0
            } else {
                CountUtils.sub(
                    CountUtils.sub(ceOrder!!.depositPrice.toDouble(), couponCost),editMoney
                )
            }
        } else {
            showMoney = if (orderPriceCostFormat(ceOrder!!) < couponCost) {
                0.0
            } else {
                CountUtils.sub(
                    CountUtils.sub(orderPriceCostFormat(ceOrder!!), couponCost), editMoney
                )
            }

        }
        money_buy.text = "¥" + showMoney
        // Zero balance shows a hint of 0; no wallet part shows the due amount as the cap;
        // otherwise editMoney is written back, which runs the text watcher again.
        if (walletMoney == 0.0) {
            wallet_money.hint = "请输入抵扣金额,最高抵用" + walletMoney + "元"
        } else if (editMoney == 0.0) {
            wallet_money.hint = "请输入抵扣金额,最高抵用" + showMoney + "元"
        } else {
            wallet_money.setText(editMoney.toString())
            wallet_money.setSelection(editMoney.toString().length)
        }
    }

    /**
     * Context must be a CourseBuyActivity; the cast in init throws otherwise.
     */
    class TextWatcherListener(context: Context) : TextWatcher {
        var thisActivity: CourseBuyActivity

        init {
            thisActivity = context as CourseBuyActivity
        }

        override fun afterTextChanged(editable: Editable?) {
            // Empty text gives posDot -1, which equals length - 1, so the last branch resets
            // resultEditMoney to 0.
            val editStr = editable!!.toString().trim()
            val posDot = editStr.indexOf(".")
            Log.e("XXXXXXXXXX", "XXXXXXXXXXXXXXXX===11111editStr=$editStr=====点的位置=$posDot")
            if (posDot >= 0) {
                if (posDot == 0) { //第一个是 点
                    Log.e("XXXXXXXXXX", "XXXXXXXXXXXXXXXX===第一个是 点=$posDot")
                    // A leading dot becomes "0."; setText runs this watcher again with the new
                    // text.
                    thisActivity.wallet_money.setText("0.")
                    thisActivity.wallet_money.setSelection(2)
                }
            }
            if (posDot >= 0) {
                // 有小数点
                if (editStr.length - 1 - posDot > 2) {
                    val cutStr = editStr.substring(0, posDot + 3)
                    thisActivity.wallet_money.setText(cutStr)
                    thisActivity.wallet_money.setSelection(cutStr.length)
                    Log.e("XXXXXXXXXX", "XXXXXXXXXXXXXXXX===超过3位小数进行处理=" + thisActivity.wallet_money.text)
                }
            }
            Log.e("XXXXXXXXXX", "XXXXXXXXXXXXXXXX===进行处理==$editStr")
            // A trailing dot, as in "12.", is not parsed, so resultEditMoney keeps its previous
            // value until more digits are typed.
            if (posDot == editStr.length - 1) {
                Log.e("XXXXXXXXXX", "XXXXXXXXXXXXXXXX===最后一个是点，不能进行转换;或者 未输入任何数据==$editStr")
                if (editStr.isEmpty()) {
                    thisActivity.resultEditMoney = 0.0
                }
            } else {
                // Parses the field's current text, which a setText above may have rewritten.
                thisActivity.resultEditMoney = thisActivity.wallet_money.text.toString().toDouble()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Context must be a CourseBuyActivity; the cast in init throws otherwise.
     */
    class OnListenr(context: Context) : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        var thisActivity: CourseBuyActivity

        init {
            thisActivity = context as CourseBuyActivity
        }

        /**
         * Only keyboard hiding matters here.
         */
        override fun keyBoardShow(height: Int) {}
        /**
         * The wallet part (walletPart) is capped by both the balance and the amount left after the
         * coupon (diyong). dueMoney is what remains due. Example: price 100 and coupon 20 give
         * diyong 80. Input 50 with balance 30 gives walletPart 30 and dueMoney 50. Input 90 with
         * balance 200 gives walletPart 80 and dueMoney 0.
         */
        override fun keyBoardHide(height: Int) {
            var inputMoney = thisActivity.resultEditMoney
            // diyong goes negative when the coupon exceeds the base; then the branch below is
            // skipped and both results stay 0.
            var diyong = if (thisActivity.ceOrder!!.orderType == "3") {
                CountUtils.sub(thisActivity.ceOrder!!.depositPrice.toDouble(),thisActivity.couponCost)
            } else {
                CountUtils.sub(thisActivity.orderPriceCostFormat(thisActivity.ceOrder!!),thisActivity.couponCost)
            }
            var dueMoney = 0.0
            var walletPart = 0.0
            if (diyong >= 0) {
                if (inputMoney >= diyong) { // 输入抵用金额 超过 抵用金额
                    if (thisActivity.walletMoney >= inputMoney) {// 余额足够支持 钱包抵用
                        // Subtracting diyong from itself gives zero due.
                        dueMoney = CountUtils.sub(diyong, diyong)
                        walletPart = diyong
                    } else { //  钱包余额不足
                        if (thisActivity.walletMoney < diyong) { //  钱包余额小于抵用金额
                            walletPart = thisActivity.walletMoney
                            dueMoney = CountUtils.sub(diyong, walletPart)
                        } else {
                            dueMoney = CountUtils.sub(diyong, diyong)
                            walletPart = diyong
                        }
                    }
                } else if (inputMoney < diyong) { // 如果输入比实际抵用少
                    if (inputMoney <= thisActivity.walletMoney) {
                        walletPart = inputMoney
                        dueMoney = CountUtils.sub(diyong, walletPart)
                    } else {
                        walletPart = thisActivity.walletMoney
                        dueMoney = CountUtils.sub(diyong, walletPart)
                    }
                } else {
                    dueMoney = 0.0
                    walletPart = 0.0
                }
            }
            // These two values drive payType on the next pay press and the next countMoney.
            thisActivity.showMoney = dueMoney
            thisActivity.editMoney = walletPart

            thisActivity.findViewById<TextView>(R.id.money_buy).setText("¥" + dueMoney)

            // A zero wallet part clears the field, and the watcher then resets resultEditMoney to
            // 0.
            if(walletPart == 0.0){
                thisActivity.wallet_money.setText("")
            }else{
                thisActivity.wallet_money.setText(walletPart.toString())
                thisActivity.wallet_money.setSelection(walletPart.toString().length)
            }

        }
    }


    /**
     * Uses RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered to this
     * receiver.
     */
    fun createBroadcastReceiver() {
        intentFilter.addAction("android.intent.action.PAY_CLOSE")
        ContextCompat.registerReceiver(this, payCloseReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Both are built when the activity object is created, before onCreate registers them.
     */
    var intentFilter = IntentFilter()
    var payCloseReceiver = PayCloseReceiver()

    inner class PayCloseReceiver : BroadcastReceiver() {
        var ACTION_BOOT = "android.intent.action.PAY_CLOSE"

        // errCode 0 completes the order, -2 is shown as cancelled, and every other value is shown
        // as failure.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (ACTION_BOOT == intent!!.action) {
                val errCode = intent.getIntExtra("errCode", 0)
                when (errCode) {
                    0 -> {
                        Toast.makeText(this@CourseBuyActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        payFinish()
                    }
                    -2 -> {
                        Toast.makeText(this@CourseBuyActivity, "用户取消支付", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(this@CourseBuyActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        payBindcoupons = false
        // Undoes the registration done in onCreate through createBroadcastReceiver.
        unregisterReceiver(payCloseReceiver)
    }
}
