/*
 * Screen for viewing and editing a user's payout details: a bank card, a WeChat name and QR image,
 * and an Alipay name and QR image. On creation it fetches the saved record for userPid and fills
 * the fields; the record's id is kept in bankId and sent back on save. Tapping either image sets
 * code before opening the picker, and onActivityResult reads code to decide which path and preview
 * the result belongs to. Submit sends each group that is filled in completely as one multipart
 * map. Every exit sets RESULT_OK and carries bankInfoFinish, which becomes true only after a
 * successful save.
 */
package com.easy.test.ui.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.CeUserBank
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.photopicker.PhotoPicker
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.AlertDialog
import okhttp3.RequestBody
import java.io.File

class UserPayActivity : BaseActivity() {

    /**
     * Stays false unless editBankInfo gets a "000000" result, so leaving by the back icon or the
     * dialog's negative button reports false.
     */
    var bankInfoFinish = false

    /**
     * Read through the Preference delegate under the key "userPid", defaulting to "" and sent as
     * userId in both requests.
     */
    var userPid by Preference(this, "userPid", "")
    /**
     * Stays "" until getUserBankInfo succeeds, so a submit made before the fetch returns sends an
     * empty id.
     */
    var bankId = ""
    /**
     * Set to 0 for the WeChat image and 1 for the Alipay image before the picker opens;
     * onActivityResult relies on it to route the returned path.
     */
    var code = 0

    /**
     * Filled only from the picker in this session, so an image loaded from the server never counts
     * toward the WeChat or Alipay group on submit.
     */
    private var imageWxPath  = ""
    private var imageAliPayPath = ""

    private fun getUserBankInfo() {
        ApiFactory.getApiService(this).getUserBankInfo(userPid)
                .compose(RxJavaHelper.attach<CeUserBank>())
                .subscribe(
                        {
                            // Any other code shows resultMsg and leaves the fields empty and
                            // bankId unchanged.
                            if (it.resultCode == "000000") {
                                val bank = it.data.bank
                                bankId = bank.id
                                findViewById<EditText>(R.id.editRealName).setText(bank.realName)
                                findViewById<EditText>(R.id.editBankNum).setText(bank.bankNum)
                                findViewById<EditText>(R.id.editBankName).setText(bank.bankType)
                                findViewById<EditText>(R.id.editBankAddress).setText(bank.bankAddress)
                                findViewById<EditText>(R.id.editWXName).setText(bank.wxName)
                                findViewById<EditText>(R.id.editAliName).setText(bank.alipayName)

                                // Images are loaded only when a URL is present, so the placeholder
                                // stays in place otherwise.
                                if (!TextUtils.isEmpty(bank.wxImg)) {
                                    findViewById<ImageView>(R.id.imgWxPay).glide2(bank.wxImg)
                                }
                                if (!TextUtils.isEmpty(bank.alipayImg)) {
                                    findViewById<ImageView>(R.id.imgAliPay).glide2(bank.alipayImg)
                                }
                            } else {
                                toast(it.resultMsg)
                            }
                        },
                        {
                            onError(it)
                        }
                )
    }

    private fun editBankInfo() {
        val intent = Intent()
        val realName = findViewById<EditText>(R.id.editRealName).text.toString().trim()
        val bankNum = findViewById<EditText>(R.id.editBankNum).text.toString().trim()
        val bankName = findViewById<EditText>(R.id.editBankName).text.toString().trim()
        val bankAddress = findViewById<EditText>(R.id.editBankAddress).text.toString().trim()
        val WXName = findViewById<EditText>(R.id.editWXName).text.toString().trim()
        val AliName = findViewById<EditText>(R.id.editAliName).text.toString().trim()
        var flagBank = false
        var flagWx = false
        var flagAli = false

        // userId and id are always sent, while each optional group is added only when all of its
        // required values are present.
        val stringMap: MutableMap<String, RequestBody> = HashMap()
        stringMap["userId"] = RequestBody.create(null, userPid)
        stringMap["id"] = RequestBody.create(null, bankId)
        // Bank group needs real name, number and type; bankAddress is not checked and may be sent
        // empty.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(bankNum) || TextUtils.isEmpty(bankName)) {
        } else {
            flagBank = true
            stringMap["realName"] = RequestBody.create(null, realName)
            stringMap["bankNum"] = RequestBody.create(null, bankNum)
            stringMap["bankType"] = RequestBody.create(null, bankName)
            stringMap["bankAddress"] = RequestBody.create(null, bankAddress)
        }
        // WeChat group needs both a name and a newly picked image; for example, a name with no new
        // image leaves the whole group out.
        if (TextUtils.isEmpty(WXName) || TextUtils.isEmpty(imageWxPath)) {
        } else {
            flagWx = true
            stringMap["wxName"] = RequestBody.create(null, WXName)
            // The key is the field name followed by a filename fragment, so the file part goes out
            // under a fixed file name; a null media type leaves the body without a content type.
            stringMap["wxImg\";filename=\"wxImg.png"] = RequestBody.create(null, File(imageWxPath))
        }
        if (TextUtils.isEmpty(AliName) || TextUtils.isEmpty(imageAliPayPath)) {
        } else {
            flagAli = true
            stringMap["alipayName"] = RequestBody.create(null, AliName)
            stringMap["alipayImg\";filename=\"alipayImg.png"] = RequestBody.create(null, File(imageAliPayPath))
        }
        // These two checks make flagBank mean "at least one group is complete", so a WeChat-only
        // or Alipay-only save still goes through.
        if (flagWx && !flagBank) {
            flagBank = true
        }
        if (flagAli && !flagBank) {
            flagBank = true
        }

        if (flagBank) {
            // Disabled while the request runs so a double tap cannot send it twice; both callbacks
            // turn it back on.
            findViewById<Button>(R.id.btn_submit).isEnabled = false
            ApiFactory.getApiService(this).editBankInfo(stringMap)
                    .compose(RxJavaHelper.attach<SimpleBeanTwo>(this))
                    .subscribe(
                            {
                                findViewById<Button>(R.id.btn_submit).isEnabled = true
                                if (it.resultCode == "000000") {
                                    toast(it.resultMsg)
                                    bankInfoFinish = true
                                    intent.putExtra("bankInfoFinish", bankInfoFinish)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                } else {
                                    toast(it.resultMsg)
                                }
                            },
                            {
                                findViewById<Button>(R.id.btn_submit).isEnabled = true
                                Log.e("okhttp", "$it----")
                                onError(it)
                            }
                    )
        } else {
            // With no complete group nothing is sent; the positive button just closes the dialog,
            // and the negative one leaves the screen without saving.
            AlertDialog(this).builder()
                    .setMsg("请至少填写完整一种收款信息")
                    .setTitle("温馨提示")
                    .setPositiveButton("确定") { }
                    .setNegativeButton("取消") {
                        intent.putExtra("bankInfoFinish", bankInfoFinish)
                        setResult(RESULT_OK, intent)
                        finish()
                    }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Turns submit back on whenever the screen returns to the foreground, for example after
        // the picker closes.
        findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                // Reuses the intent that started this activity as the result, adding the current
                // flag.
                intent.putExtra("bankInfoFinish", bankInfoFinish)
                setResult(RESULT_OK, intent)
                finish()
            }
            R.id.btn_submit -> { // 提交信息
                editBankInfo()
            }
            R.id.imgWxPay -> { // 微信信息
                code = 0
                // The positive button opens the camera (type 0) and the negative one opens the
                // gallery (type 1).
                AlertDialog(this@UserPayActivity).builder()
                        .setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机") {
                            getPhotoWithCrop(0)
                        }
                        .setNegativeButton("相册") {
                            getPhotoWithCrop(1)
                        }.show()

            }
            R.id.imgAliPay -> { // 支付宝信息
                code = 1
                AlertDialog(this@UserPayActivity).builder()
                        .setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机") {
                            getPhotoWithCrop(0)
                        }
                        .setNegativeButton("相册") {
                            getPhotoWithCrop(1)
                        }.show()
            }
        }
    }

    /**
     * type：0-拍照，1-相册
     */
    private fun getPhotoWithCrop(type: Int) {
        // Both modes crop to a 1:1 square; the gallery mode limits the choice to one photo and
        // turns preview off.
        if (type == 0) {
            PhotoPicker.builder()
                    .setOpenCamera(true)
                    .setCrop(true).setCropXY(1, 1)
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                    .start(this@UserPayActivity)
        } else if (1 == type) {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setPreviewEnabled(false)
                    .setCrop(true).setCropXY(1, 1)
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                    .start(this@UserPayActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled, and the path is read from the "CAMEAR_PATH" extra.
        if (resultCode == RESULT_OK && requestCode == 101) {
            val pathResult = data!!.getStringExtra("CAMEAR_PATH")
            // A code value other than 0 or 1 ignores the result.
            when (code) {
                0 -> {
                    imageWxPath = pathResult!!
                    Glide.with(this@UserPayActivity).load(pathResult).into(findViewById<ImageView>(R.id.imgWxPay))
                }
                1 -> {
                    imageAliPayPath = pathResult!!
                    Glide.with(this@UserPayActivity).load(pathResult).into(findViewById<ImageView>(R.id.imgAliPay))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_pay)
        // The fetch is asynchronous, so its callback fills the fields after setContentView has
        // built them, whatever order this and initView run in.
        getUserBankInfo()
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "收款管理"

        // All four views send their ids to onClickListener, which chooses the action with a when.
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v: View -> onClickListener(v.id) }
        findViewById<ImageView>(R.id.imgWxPay).setOnClickListener { v: View -> onClickListener(v.id) }
        findViewById<ImageView>(R.id.imgAliPay).setOnClickListener { v: View -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { v: View -> onClickListener(v.id) }
    }

}
