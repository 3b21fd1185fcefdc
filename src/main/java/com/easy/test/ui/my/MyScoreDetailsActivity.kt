/*
 * Shows one goods item that can be redeemed with points and carries the user through paying for it
 * with a pay password. onCreate reads the item and the user's remaining points from the intent,
 * and initView uses them to show either the exchange button or a hint button. onResume calls
 * gerCurrency each time to refresh payPassword. The exchange button either asks the user to set a
 * password first or opens InputPwdActivity, and a result of 200 from that screen leads to
 * forGoods, which submits the redemption and closes the page only when the reply code is "000000".
 */
package com.easy.test.ui.my

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtGoodList
import com.easy.test.ui.setting.UpdatePayActivity
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.SoftKeyboardUtils
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.ObservableWebView
import com.easy.test.widget.PayNumDialog
import com.easy.test.widget.WaitingDialog

import okhttp3.RequestBody

class MyScoreDetailsActivity : BaseActivity() {

    /**
     * 用户标识
     */
    var userPid: String by Preference(this, "userPid", "")

    /**
     * 等待对话框
     */
    lateinit var dialog: WaitingDialog

    /**
     * 商品信息
     */
    lateinit var goodInfo: RtGoodList.CeGood

    /**
     * 当前用户剩余积分
     */
    var userConsumeIntegral = 0.0

    /**
     * Created along with the activity. It is used only to post delayed checks of the web view's
     * load progress.
     */
    var mHandler = Handler()

    /**
     * Text shown as a toast when score_lack is tapped. initView sets it for low stock or too few
     * points, and it stays empty otherwise.
     */
    var hintInfo = ""

    /**
     * Filled by gerCurrency on each resume. While it is empty, btn_exchange sends the user to set
     * a pay password instead of asking for one.
     */
    var payPassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_score_details)
        // The non-null cast throws if the caller passed no item, so a serializable CeGood extra is
        // required.
        goodInfo = intent.getSerializableExtra("goodInfo") as RtGoodList.CeGood
        // Defaults to 0.0, so without this extra any item with a positive cost shows the
        // points-shortage hint.
        userConsumeIntegral = intent.getDoubleExtra("userConsumeIntegral", 0.0)
        dialog = WaitingDialog(this)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Fetched on every resume, so a password set in UpdatePayActivity is picked up when the
        // user returns.
        gerCurrency()
    }

    fun initView() {
        findViewById<TextView>(R.id.tvName).text = goodInfo.goodName
        glide2(findViewById<ImageView>(R.id.rel_image), goodInfo.goodUrl)
        findViewById<TextView>(R.id.tvScore).text = "${goodInfo.goodCost}"
        findViewById<TextView>(R.id.tvSaleNum).text = "库存：${goodInfo.goodRepertory}"
        // Stock is checked before points, so an item with no stock shows 库存不足 even when the user
        // has enough points (cost 100, points 150, stock 0).
        if (goodInfo.goodRepertory == 0) {
            findViewById<Button>(R.id.score_lack).visibility = View.VISIBLE
            findViewById<Button>(R.id.score_lack).text = "库存不足"
            hintInfo = "库存不足"
        } else if (userConsumeIntegral >= goodInfo.goodCost) {
            findViewById<ShadowLayout>(R.id.exchange).visibility = View.VISIBLE
            findViewById<Button>(R.id.score_lack).visibility = View.GONE
        } else {
            findViewById<ShadowLayout>(R.id.exchange).visibility = View.GONE
            findViewById<Button>(R.id.score_lack).visibility = View.VISIBLE
            hintInfo = "积分不足"
        }
        val completeHtml = getCompleteHtml(goodInfo.goodDesc)
        //展示网页
        findViewById<ObservableWebView>(R.id.mWebView).setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Every progress update posts its own runnable that runs 100 ms later. Only
                // runnables whose captured progress was 100 write the log.
                mHandler.postDelayed({
                    if (newProgress == 100) {
                        Log.e("XXXXX", "加载完成")
                    }
                }, 100)
            }
        })
        findViewById<ObservableWebView>(R.id.mWebView).settings.defaultTextEncodingName = "utf-8"
        // The base URL is null and the wrapped description is loaded as UTF-8 HTML.
        findViewById<ObservableWebView>(R.id.mWebView).loadDataWithBaseURL(null, completeHtml, "text/html", "utf-8", null)
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.score_lack).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn_exchange).setOnClickListener { onClickListener(it.id) }
    }

    /**
     * Puts the description fragment after a head that fixes the viewport to the device width and
     * stretches images to full width. No body tag is added around the fragment.
     */
    fun getCompleteHtml(bodyHTML: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>body{margin:1px;padding:0px;} img{max-width: 100%; width:100%; height:auto;}</style></head>" + bodyHTML + "</html>"
    }

    fun onClickListener(v: Int) {
        when (v) {
            R.id.id_left_back -> {
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.hideSoftKeyboard(this)
                }
                finish()
            }
            R.id.score_lack -> {
                toast(hintInfo)
            }
            R.id.btn_exchange -> {
                if (TextUtils.isEmpty(payPassword)) {
                    CommonDialog(this).builder().setTitle("请先去设置支付密码", 1).setLeftButton("") {

                    }.setRightButton("") {
                        // onActivityResult acts only on request 3, so a newly set password reaches
                        // payPassword through the fetch in onResume.
                        startActivityForResult(Intent(this, UpdatePayActivity::class.java), 2)
                    }.show()
                    return
                }
                val intent = Intent(this, InputPwdActivity::class.java)
                intent.putExtra("type", 1)
                // toInt drops the fraction, so a cost of 99.9 is sent as "99".
                intent.putExtra("payMoney", goodInfo.goodCost.toInt().toString())
                startActivityForResult(intent, 3)
            }
        }
    }

    private fun gerCurrency() {
        ApiFactory
            .getApiService(this)
            .gerCurrency(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // "000000" is the success code in both server calls.
                if (it.resultCode == "000000") {
                    // Only the pay password is kept from the currency reply.
                    payPassword = it.data.userCurrency.payPassword
                } else {
                    toast(it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t$it")
                onError(this@MyScoreDetailsActivity, it)
            })
    }

    /**
     *  积分支付对话框
     */
    private fun showDialog() {
        val dialog = PayNumDialog(this)
        // Here the cost is passed without truncation, unlike the integer sent by forGoods.
        dialog.setMoney(goodInfo.goodCost.toString())
        dialog.setType("积分")
        dialog.setMoneyHint("支付积分")
        dialog.setTypeHint("支付方式")
        dialog.setCloseButton {
            dialog.dismiss()
        }
        dialog.setFinish {
            // forGoods receives the password that PayNumDialog gives to the finish callback.
            forGoods(it)
            dialog.dismiss()
        }
        dialog.show()
    }

    fun forGoods(pwd: String) {
        // This is the activity's WaitingDialog field. Both result branches close it.
        dialog.show()
        val param = HashMap<String, RequestBody>()
        // Every part is created with a null media type.
        param["goodId"] = RequestBody.create(null, goodInfo.id)
        param["pwd"] = RequestBody.create(null, pwd)
        // The same truncated integer cost as the payMoney extra.
        param["score"] = RequestBody.create(null, goodInfo.goodCost.toInt().toString())
        param["userId"] = RequestBody.create(null, userPid)
        ApiFactory
            .getApiService(this)
            .forGoods(param)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // The server message is shown whatever the result code.
                toast(it.resultMsg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Only a successful redemption closes the page, so after a failure the user stays
                // on it and can try again.
                if (it.resultCode == "000000") {
                    if (SoftKeyboardUtils.isSoftShowing(this)) {
                        SoftKeyboardUtils.hideSoftKeyboard(this)
                    }
                    finish()
                }
            }, {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$it")
                onError(this@MyScoreDetailsActivity, it)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the result code this screen expects from InputPwdActivity. The two non-null
        // assertions throw if that result arrives without a pwd extra.
        if (requestCode == 3 && resultCode == 200) {
            val pwd = data!!.getStringExtra("pwd")
            forGoods(pwd!!)
        }
    }

}
