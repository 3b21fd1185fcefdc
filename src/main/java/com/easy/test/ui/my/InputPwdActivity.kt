/*
 * Shows a password-entry screen whose labels depend on the integer "type" extra, then hands the
 * entered password back to the caller. onCreate passes the extra to loadType, which sets the five
 * label fields and only then calls initView, so the views are bound after the fields are set. When
 * editText0 reports finished input, the password is returned and the screen closes; the close
 * button closes it without a result.
 */
package com.easy.test.ui.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.easy.test.R
import com.easy.test.ui.view.PwdEditText
import kotlinx.android.synthetic.main.activity_input_pwd.*

class InputPwdActivity : Activity() {
    // Activity already has getTitle() returning CharSequence, so the String property's getter is
    // renamed to avoid a clashing JVM signature.
    @get:JvmName("getTitle_2")
    var title: String = "请输入支付密码"
    // These defaults only show when type is outside 1 to 3, since no branch then runs.
    var payMoneyHint: String = "支付积分"
    var payTypeHint: String = "支付方式"
    var payMoney: String = "0"
    var payType: String = "积分"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_pwd)
        loadType(intent.getIntExtra("type", 1));
    }

    /**
     * type: 1：积分支付，2：余额支付，3：提现
     */
    fun loadType(type: Int) {
        // Every branch requires the payMoney extra and throws if it is missing; type 3 also
        // requires payType.
        when (type) {
            1 -> {
                title = "请输入支付密码"
                payMoneyHint = "支付积分"
                payTypeHint = "支付方式"
                payMoney = intent.getStringExtra("payMoney")!!
                payType = "积分"
            }
            2 -> {
                title = "请输入支付密码"
                payMoneyHint = "支付金额"
                payTypeHint = "支付方式"
                payMoney = intent.getStringExtra("payMoney")!!
                payType = "余额"
            }
            3 -> {
                title = "请输入支付密码"
                payMoneyHint = "提现金额"
                payTypeHint = "提现方式"
                payMoney = intent.getStringExtra("payMoney")!!
                payType = intent.getStringExtra("payType")!!
            }
        }
        initView()

    }

    fun initView() {
        tvTitle.text = title
        tv_money_hint.text = payMoneyHint
        tv_type_hint.text = payTypeHint
        tvWithdrawalMoney.text = payMoney
        tvWithdrawalytype.text = payType
        editText0.initStyle(
            R.color.transparent,
            6,
            0.33f,
            R.color.color_gray5,
            R.color.black,
            20
        )
        editText0.setFocus()

        btn_close.setOnClickListener { view -> onClickListener(view.id) }
        // Result code 200 is used rather than RESULT_OK, so callers must check for 200 and read
        // the "pwd" extra.
        editText0.setOnTextFinishListener {
            val intent = Intent()
            intent.putExtra("pwd", it)
            setResult(200, intent)
            finish()
        }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.btn_close -> {
                finish()


            }
        }
    }
}
