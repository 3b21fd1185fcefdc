/*
 * Lets the user choose how to pay for the order named in the launching Intent, and runs the chosen
 * payment flow. onCreate reads the amount and order id from the extras. initView then routes each
 * option row to onClickListener and registers a receiver that closes the screen on a pay-close
 * broadcast. The Alipay and WeChat paths first ask the backend to prepare the order, then pass the
 * returned data to that SDK. Balance payment gets a password from PayActivity and comes back
 * through onActivityResult into balancePayOrder. Successful Alipay and balance payments set result
 * 200 and finish.
 */
package com.easy.test.ui.my.pay

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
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
import com.easy.test.bean.OrderBean
import com.easy.test.bean.SimpleBeanOrder
import com.easy.test.bean.WxOrderInfo
import com.easy.test.ui.my.user.UpdatePayPwdActivity
import com.easy.test.utils.CountUtils
import com.easy.test.utils.TextColorUtils
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SelectPayWayActivity : BaseActivity() {

    /**
     * Total shown in tvCountMoney and forwarded to PayActivity; stays 0.0 if the extra is missing.
     */
    var money :Double = 0.0

    /**
     * Sent as "orderId" in every backend request and returned to the caller after Alipay success.
     */
    var orderId = ""

    var buyNum = 0

    var price = 0.0

    /**
     * Backed by the "userPid" preference, empty by default; sent as "userId" in every request.
     */
    var userPid: String by Preference(this, "userPid", "")

    //支付宝支付
    val SDK_PAY_FLAG = 1
    /**
     * Receives the Alipay result posted from the worker thread in alipayV2, so the Toast,
     * setResult and finish calls run on the thread that created this handler.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map returned by PayTask.payV2, put there by alipayV2.
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(this@SelectPayWayActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        val intent = Intent()
                        intent.putExtra("orderId", orderId)
                        // The orderId extra tells the caller which order was paid; balance payment
                        // sets 200 without any data.
                        setResult(200, intent)
                        finish()
                    } else {
                        Toast.makeText(this@SelectPayWayActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Gets its only action in createBroadcastReceiver.
     */
    var intentFilter: IntentFilter = IntentFilter()
    var payCloseReceiver = PayCloseReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_way)


        // The !! throws if the activity is started without an "orderId" extra.
        orderId = intent.getStringExtra("orderId")!!
        buyNum = intent.getIntExtra("buyNum",0)
        price = intent.getDoubleExtra("price",0.0)
        money = intent.getDoubleExtra("money",0.0)

        //微信支付
        val mWXSign: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        // 将应用的appId注册到微信
        mWXSign.registerApp("YOUR_WX_APP_ID")

        initView()
    }

    fun initView(){
        findViewById<TextView>(R.id.id_foo_text).text = "选择支付方式"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<RelativeLayout>(R.id.relaPayBank).setOnClickListener { onClickListener(it.id) }
        findViewById<RelativeLayout>(R.id.relaPayTicket).setOnClickListener { onClickListener(it.id) }
        findViewById<RelativeLayout>(R.id.relaPayAlipay).setOnClickListener { onClickListener(it.id) }
        findViewById<RelativeLayout>(R.id.relaPayWx).setOnClickListener { onClickListener(it.id) }
        // The 5 equals the length of the five-character label "支付金额：", which comes before the
        // formatted amount.
        findViewById<TextView>(R.id.tvCountMoney).text = TextColorUtils.getTextRedColor("支付金额："+CountUtils.decimalFormat(money)+"元",5)

        createBroadcastReceiver()
    }


    /**
     * Receives view ids from the listeners set in initView; ids without a branch, such as
     * relaPayBank, fall into else and do nothing.
     */
    fun onClickListener(id:Int){
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
            R.id.relaPayTicket -> {
                // A value of "2", which is also the default when the key is unset, sends the user
                // to UpdatePayPwdActivity instead of password entry.
                val isExistPwd: String by Preference(this, "isExistPwd", "2")
                if (isExistPwd == "2") {
                    val intent = Intent(this, UpdatePayPwdActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtra("money", money)
                    // Request code 1 is the one onActivityResult checks before it runs
                    // balancePayOrder.
                    startActivityForResult(intent, 1)
                }
            }
            R.id.relaPayAlipay -> {
                createOrderByAlipay()
            }
            R.id.relaPayWx -> {
                prepayOrderWX()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Checks the password flag again, then posts userId, orderId and the entered password as a
     * multipart map.
     */
    private fun balancePayOrder(pwd :String) {
        val isExistPwd: String by Preference(this, "isExistPwd", "2")
        if (isExistPwd == "2") {
            val intent = Intent(this, UpdatePayPwdActivity::class.java)
            startActivity(intent)
        } else {
            val map = HashMap<String, RequestBody>()
            map["userId"] = userPid.toRequestBody()
            map["orderId"] = orderId.toRequestBody()
            map["password"] = pwd.toRequestBody()
            ApiFactory.getApiService(this).balancePayOrder(map)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean: OrderBean ->
                    if (bean.resultCode == "000000") {
                        setResult(200)
                        toast("支付成功")
                        finish()
                    } else {
                        toast(bean.resultMsg)
                    }
                }) { throwable: Throwable -> this.onError(throwable) }
        }
    }


    /**
     * Asks the backend for a signed Alipay order string; on success it goes straight to alipayV2.
     */
    @SuppressLint("CheckResult")
    private fun createOrderByAlipay() {

        val map = HashMap<String, RequestBody>()
        map["userId"] = userPid.toRequestBody()
        map["orderId"] = orderId.toRequestBody()
        map["type"] = "1".toRequestBody()
        ApiFactory.getApiService(this).prepayOrder(map)
                .compose(RxJavaHelper.attach())
                .subscribe({ oder: SimpleBeanOrder ->
                    if (oder.resultCode == "000000") {
                        val orderInfo = oder.orderInfo
                        alipayV2(orderInfo)
                    } else {
                        toast(oder.resultMsg)
                    }
                }) { throwable: Throwable -> this.onError(throwable) }


    }



    /**
     * Same request shape as the Alipay path but through prepayOrderWX; the WeChat fields sit under
     * data.wxOrderInfo.
     */
    @SuppressLint("CheckResult")
    private fun prepayOrderWX() {

        val map = HashMap<String, RequestBody>()
        map["userId"] = userPid.toRequestBody()
        map["orderId"] = orderId.toRequestBody()
        map["type"] = "1".toRequestBody()
        ApiFactory.getApiService(this).prepayOrderWX(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ info: WxOrderInfo ->
                if (info.resultCode == "000000") {
                    val wxOrderInfo = info.data.wxOrderInfo
                    wxPay(wxOrderInfo)
                } else {
                    toast(info.resultMsg)
                }
            }) { throwable: Throwable -> this.onError(throwable) }


    }

    /**
     * Copies the server's order fields one-to-one into a PayReq and hands it to the WeChat app;
     * the payment outcome is not handled in this class.
     */
    fun wxPay(wxOrderInfo: WxOrderInfo.OrderInfo) {

        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        val request = PayReq()
        request.appId = wxOrderInfo.appid
        request.partnerId = wxOrderInfo.partnerid
        request.prepayId = wxOrderInfo.prepayid
        request.nonceStr = wxOrderInfo.noncestr
        request.timeStamp = wxOrderInfo.timestamp
        request.packageValue = wxOrderInfo.packageValue
        request.sign = wxOrderInfo.sign
        msgApi.sendReq(request)


    }

    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread and the
     * result comes back through mHandler.
     */
    fun alipayV2(orderInfo: String) {
        val runnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(runnable)
        payThread.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with result 200 leads to payment; the !! calls throw if PayActivity
        // returns no data or no "pwd" extra.
        if (requestCode == 1){//判断 请求返回 的 结果码
            if (resultCode == 200){
                val pwd = data!!.getStringExtra("pwd")
                balancePayOrder(pwd!!)
            }
        }
    }



    fun createBroadcastReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within this app.
        intentFilter.addAction("android.intent.action.PAY_CLOSE")
        ContextCompat.registerReceiver(this, payCloseReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    class PayCloseReceiver : BroadcastReceiver() {
        var ACTION_BOOT = "android.intent.action.PAY_CLOSE"
        override fun onReceive(context: Context?, intent: Intent?) {
            // The cast assumes the context delivered to onReceive is this activity, so the
            // broadcast closes the payment screen.
            if (ACTION_BOOT == intent!!.action) {
                (context as SelectPayWayActivity).finish()
            }
        }
    }
}
