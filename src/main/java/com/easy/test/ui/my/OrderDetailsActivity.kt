/*
 * Shows a single order fetched by the id passed in the launching intent, and fits the address
 * block, timestamps and action buttons to the order's numeric status. onCreate reads the id, then
 * initView starts two independent requests. One stores the after-sale phone number that callPhone
 * dials. The other fills the screen and wires the buttons for statuses 1 to 6. Each action either
 * reloads the details in place or finishes with result code 300: receipt confirmation and a child
 * result of 100 reload, while cancelling, going back or a child result of 200 finish.
 */
package com.easy.test.ui.my

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.ui.my.course.CourseBuyActivity
import com.easy.test.ui.question.EvaluateActivity
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import kotlinx.android.synthetic.main.activity_order_details.*
import okhttp3.RequestBody

class OrderDetailsActivity : BaseActivity() {

    lateinit var context: Context
    var orderId: String = ""
    /**
     * Read from and written to preferences under the key "userPid", defaulting to an empty string;
     * it is sent as the userId field when cancelling or confirming receipt.
     */
    var userPid: String by Preference(this, "userPid", "")
    /**
     * Stays empty until getHotLineInfo succeeds, and callPhone dials whatever it holds at tap
     * time.
     */
    var afterSalePhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        context = this
        // The launching intent must carry an "orderId" extra; if it is absent, the non-null
        // assertion throws and the screen never opens.
        orderId = intent.getStringExtra("orderId")!!

        initView()
    }

    fun initView() {
        id_foo_text.text = "我的订单"

        id_left_back.setOnClickListener { v -> onClickListener(v.id) }

        // The two requests are not chained, so the detail view may render before the hotline
        // number arrives.
        getHotLineInfo()
        ceOrderdetail()
    }

    /**
     * Loads the order and rebuilds the screen from it; it is called again after receipt
     * confirmation and after a child screen returns 100, so each branch sets visibility explicitly
     * rather than relying on earlier state.
     */
    private fun ceOrderdetail() {
        ApiFactory.getApiService(this).ceOrderdetail(orderId)
            .compose(RxJavaHelper.attach())
            .subscribe({ detail ->
                if (detail.resultCode == "000000") {
                    var bean = detail.data
                    // The address block appears only when the status is not "1" and the category
                    // is not "2", e.g. status "3" with category "1" shows it, while any unpaid
                    // order hides it.
                    if (bean.orderStatus != "1" && bean.orderCategory != "2") {
                        line_address.visibility = View.VISIBLE
                        tvAddressName.text = bean.orderName
                        tvPhone.text = bean.orderPhone
                        tvAddress.text = bean.orderAddress
                    } else {
                        line_address.visibility = View.GONE
                    }

                    tvCourseName.text = bean.commonTitle
                    // Both branches end up showing the value of nowPrice: when the two are equal
                    // orderCost is that same value.
                    if (bean.orderCost == bean.nowPrice) {
                        tvCoursePrice.text = getMoneyStr(bean.orderCost)
                    } else {
                        tvCoursePrice.text = getMoneyStr(bean.nowPrice)
                    }

                    tvOrderNum.text = bean.orderNum
                    tvOrderTime.text = bean.recDate
                    // Only statuses 1 to 6 are handled; any other number leaves buttons and rows
                    // as the layout or a previous load left them.
                    when (bean.orderStatus.toInt()) {
                        1 -> {
                            tvOrderState.text = "待支付"
                            btn_pay.visibility = View.VISIBLE
                            btn_cancel.visibility = View.VISIBLE
                            btn_to_evaluate.visibility = View.GONE
                            btn_confirm_receipt.visibility = View.GONE
                            btn_to_service.visibility = View.GONE
                            btn_to_service.visibility = View.GONE
                            btn_pay.setOnClickListener {
                                var intent = Intent(this, CourseBuyActivity::class.java)
                                intent.putExtra("ceOrderId", bean.id)
                                intent.putExtra("type", "order")
                                // The payment screen shares request code 2 with the evaluation
                                // screen; onActivityResult tells the outcomes apart by result code
                                // only.
                                startActivityForResult(intent, 2)
                            }
                            btn_cancel.setOnClickListener {
                                // Uses the order's own id from the response, not the orderId field
                                // of this activity.
                                cancelOrder(bean.id)
                            }

                        }
                        2 -> {
                            tvOrderState.text = "待发货"
                            btn_pay.visibility = View.GONE
                            btn_cancel.visibility = View.GONE
                            btn_to_evaluate.visibility = View.GONE
                            btn_confirm_receipt.visibility = View.GONE
                            btn_to_service.visibility = View.GONE
                            // Status 2 hides the whole bottom bar since no action is offered while
                            // awaiting shipment.
                            lineBottom.visibility = View.GONE
                            line_pay.visibility = View.VISIBLE
                            tvPayTime.text = bean.payDate
                        }
                        3 -> {
                            tvOrderState.text = "待收货"
                            line_pay.visibility = View.VISIBLE
                            tvPayTime.text = bean.payDate
                            btn_pay.visibility = View.GONE
                            btn_cancel.visibility = View.GONE
                            btn_to_evaluate.visibility = View.GONE
                            btn_confirm_receipt.visibility = View.VISIBLE
                            btn_to_service.visibility = View.GONE
                            btn_to_service.visibility = View.GONE
                            btn_confirm_receipt.setOnClickListener {
                                // The order's commonId is sent as the labelId field of the
                                // confirmation.
                                confirmReceipt(bean.id, bean.commonId)
                            }
                        }
                        4 -> {
                            tvOrderState.text = "待评价"
                            line_pay.visibility = View.VISIBLE
                            tvPayTime.text = bean.payDate
                            line_finish.visibility = View.VISIBLE
                            tvFinishTime.text = bean.reciveDate
                            btn_pay.visibility = View.GONE
                            btn_cancel.visibility = View.GONE
                            btn_confirm_receipt.visibility = View.GONE
                            btn_to_evaluate.visibility = View.VISIBLE
                            btn_to_service.visibility = View.GONE
                            // Statuses 4 and 5 hide the after-sale info row; only status 6 shows
                            // it.
                            exit_info.visibility = View.GONE
                            btn_to_evaluate.setOnClickListener {
                                var intent = Intent(context, EvaluateActivity::class.java)
                                intent.putExtra("orderId", bean.id)
                                startActivityForResult(intent, 2)
                            }
                        }
                        5 -> {
                            line_pay.visibility = View.VISIBLE
                            tvPayTime.text = bean.payDate
                            line_finish.visibility = View.VISIBLE
                            tvFinishTime.text = bean.reciveDate
                            btn_pay.visibility = View.GONE
                            btn_cancel.visibility = View.GONE
                            btn_to_evaluate.visibility = View.GONE
                            btn_confirm_receipt.visibility = View.GONE
                            btn_to_service.visibility = View.VISIBLE
                            exit_info.visibility = View.GONE

                            tvOrderState.text = "已完成"
                            // For a completed order, both the exit-money and finish-exit fields
                            // show the course title, and the note shows the deposit price.
                            tvExitMoney.text = bean.commonTitle
                            tvFinishExit.text = bean.commonTitle
                            tvNote.text = bean.depositPrice
                            btn_to_service.setOnClickListener {
                                callPhone()
                            }
                        }
                        6 -> {
                            line_pay.visibility = View.VISIBLE
                            tvPayTime.text = bean.payDate
                            line_finish.visibility = View.VISIBLE
                            tvFinishTime.text = bean.reciveDate
                            btn_pay.visibility = View.GONE
                            btn_cancel.visibility = View.GONE
                            btn_to_evaluate.visibility = View.GONE
                            btn_confirm_receipt.visibility = View.GONE
                            exit_info.visibility = View.VISIBLE
                            btn_to_service.visibility = View.VISIBLE

                            tvOrderState.text = "售后/退款"
                            // For after-sale or refund, the info row shows the cash paid, the
                            // after-sale date and its description.
                            tvExitMoney.text = bean.cashPay
                            tvFinishExit.text = bean.afterSaleDate
                            tvNote.text = bean.afterSaleDesc
                            btn_to_service.setOnClickListener {
                                callPhone()
                            }
                        }
                    }
                } else {
                    toast("已无更多信息")
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                // Failures are logged and then handed to the shared onError helper; the screen
                // keeps whatever it showed before.
                onError(t)
            })
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> {
                // Result 300 is the same code returned after a successful cancel and after a child
                // screen reports 200.
                setResult(300)
                finish()
            }
        }
    }

    private fun callPhone() {
        // ACTION_CALL places the call directly rather than opening the dialer, which requires the
        // CALL_PHONE permission; without it the user is asked to allow it.
        if (checkPermission(Manifest.permission.CALL_PHONE)) {
            // The number comes from getHotLineInfo.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$afterSalePhone")))
        } else {
            toast(getString(R.string.phone_call))
        }
    }

    private fun getHotLineInfo() {
        ApiFactory.getApiService(this).getHotLineInfo()
            .compose(RxJavaHelper.attach())
            .subscribe({ hotLine ->
                afterSalePhone = hotLine.data.hotLine.afterSalePhone
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(t)
            })
    }

    private fun cancelOrder(orderId: String) {
        // Each field is wrapped in a RequestBody created with no media type, keyed by the server's
        // field name.
        val map = hashMapOf<String, okhttp3.RequestBody>()
        map["orderId"] = RequestBody.create(null, orderId)
        map["userId"] = RequestBody.create(null, userPid)
        ApiFactory.getApiService(this).cancelOrder(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ orde ->
                if (orde.resultCode == "000000") {
                    // On success the screen closes with 300 rather than reloading, since the
                    // caller is expected to handle the cancelled order.
                    toast(orde.resultMsg)
                    setResult(300)
                    finish()
                } else {
                    (this as Context).toast(orde.resultMsg)
                }
            }, { t ->
                onError(t)
            })
    }


    private fun confirmReceipt(orderId: String, labelId: String) {
        val map = hashMapOf<String, okhttp3.RequestBody>()
        map["labelId"] = RequestBody.create(null, labelId)
        // Category and type are always sent as "1", whatever the loaded order's category was.
        map["orderCategory"] = RequestBody.create(null, "1")
        map["orderType"] = RequestBody.create(null, "1")
        map["orderId"] = RequestBody.create(null, orderId)
        map["userId"] = RequestBody.create(null, userPid)
        ApiFactory.getApiService(this).confirmReceipt(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ orde ->
                if (orde.resultCode == "000000") {
                    toast(orde.resultMsg)
                    // Reloads so the status and buttons reflect the server's new state after
                    // receipt.
                    ceOrderdetail()
                } else {
                    (this as Context).toast(orde.resultMsg)
                }
            }, { t ->
                onError(t)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 covers both the payment and evaluation screens; 200 closes this screen
        // with 300, 100 reloads it, and any other result code leaves it unchanged.
        if (requestCode == 2) {
            if (resultCode == 200) {
                setResult(300)
                finish()
            }
            if (resultCode == 100) {
                ceOrderdetail()
            }
        }

    }
}
