/*
 * Collects a numeric payment password for an order and hands it back to the calling activity. The
 * amount comes from the "money" extra and is shown formatted. A custom keypad appends digits to a
 * shared list, and showPwd redraws six masked slots from that list after every change. Confirming
 * joins the digits, returns them as extra "pwd" with result code 200, and closes. Closing via the
 * close icon finishes without setting a result; the forgot-password link opens
 * UpdatePayPwdActivity.
 */
package com.easy.test.ui.my.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.ui.my.user.UpdatePayPwdActivity
import com.easy.test.utils.CountUtils

class PayActivity : Activity() {

    /**
     * Falls back to 0.0 when the launching intent has no "money" extra.
     */
    var money: Double = 0.0
    var userPid: String by Preference(this, "userPid", "")
    /**
     * Entered digits as one-character strings in key-press order; addNum caps it at six and delNum
     * trims from the end.
     */
    var list = arrayListOf<String>()
    var orderId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pay)

        money = intent.getDoubleExtra("money", 0.00)

        findViewById<TextView>(R.id.tvMoney).text =
            "支付金额:" + CountUtils.decimalFormat(money) + "元(余额支付)"
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn0).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn1).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn2).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn3).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn4).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn5).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn6).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn7).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn8).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn9).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btnDel).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btnOk).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(R.id.tvLosePwd).setOnClickListener { onClickListener(it.id) }
    }

    /**
     * Receives the clicked view's own id from the listeners set in initView, so each key routes by
     * id to its action.
     */
    fun onClickListener(i: Int) {
        when (i) {
            R.id.imgClose -> finish()
            R.id.btnDel -> delNum()
            R.id.btn0 -> addNum(0)
            R.id.btn1 -> addNum(1)
            R.id.btn2 -> addNum(2)
            R.id.btn3 -> addNum(3)
            R.id.btn4 -> addNum(4)
            R.id.btn5 -> addNum(5)
            R.id.btn6 -> addNum(6)
            R.id.btn7 -> addNum(7)
            R.id.btn8 -> addNum(8)
            R.id.btn9 -> addNum(9)
            R.id.tvLosePwd -> //忘记密码
                startActivity(Intent(this,UpdatePayPwdActivity::class.java))
            // Keys 1, 2, 3 then OK yield pwd "123"; length is not checked here, so fewer than six
            // digits are returned as typed.
            R.id.btnOk -> {
                var pwd = ""
                list.forEach {
                    pwd+=it
                }
                val intent = Intent()
                intent.putExtra("pwd", pwd)
                setResult(200, intent)
                finish()
            }
        }
    }

    fun addNum(num: Int) {
        // A seventh key press is ignored, though the display is still refreshed.
        if (list.size < 6) {
            list.add("$num")
        }
        showPwd()
    }

    fun delNum() {
        // Delete on an empty list does nothing but redraw.
        if (list.size > 0) {
            list.removeAt(list.size - 1)
        }
        showPwd()
    }

    /**
     * Looks up slots tv0 to tv5 by building the id name at runtime; with two digits, tv0 and tv1
     * show "*" and tv2 to tv5 are blanked, so the layout must declare all six ids.
     */
    fun showPwd() {
        val resources = this.resources;
        for (i in 0 until list.size) {
            val temp = findViewById<TextView>(
                resources.getIdentifier(
                    "tv" + i,
                    "id",
                    packageName
                )
            )
            temp.text = "*"
        }
        for (i in list.size until 6) {
            val temp = findViewById<TextView>(
                resources.getIdentifier(
                    "tv" + i,
                    "id",
                    packageName
                )
            )
            temp.text = ""
        }
    }
}
