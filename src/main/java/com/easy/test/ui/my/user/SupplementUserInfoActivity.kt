/*
 * Shows a profile-completion form where the user enters a nickname, birthday, hobby and optional
 * inviter phone, and can pick an avatar by camera or album. initView wires every clickable view to
 * onClickListener, which dispatches on view id. The birthday text is filled by a DatePickerDialog
 * whose callback formats the date, and the confirm branch reads the fields back, validates them
 * and uploads them as a multipart map. A reply code of 000000 calls updateIMUserInfo and
 * updateImgHead, then closes with result 200.
 */
package com.easy.test.ui.my.user

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.DatePicker
import cn.jpush.im.android.api.event.MyInfoUpdatedEvent
import com.android.bean.LoginInfo
import com.android.task.ApiFactory
import com.android.utils.CommonUtils
import com.android.utils.RxJavaHelper
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.photopicker.PhotoPicker
import com.easy.test.ui.chat.updateIMUserInfo
import com.easy.test.ui.chat.updateImgHead
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.AlertDialog
import kotlinx.android.synthetic.main.activity_edit_userinfo.*
import okhttp3.RequestBody
import java.io.File
import java.util.Calendar
import java.util.HashMap

class SupplementUserInfoActivity : BaseActivity() {
    /**
     * Read from the launching intent's code extra, defaulting to 0.
     */
    var code: Int = 0
    lateinit var user: LoginInfo.User
    /**
     * Local file path of the chosen avatar; the upload adds a photo part only when it is
     * non-empty, and the success path passes it to updateImgHead.
     */
    private var imagePath = ""
    /**
     * Stored through the Preference delegate under key userPid and sent as userId.
     */
    var userPid: String by Preference(this, "userPid", "")
    var phone = ""
    var sex = 1
    /**
     * Seed date for the picker; initView replaces these with today's date, and mMonth is 0-based
     * like Calendar.MONTH and DatePickerDialog.
     */
    var mYear = 1950
    var mMonth = 1
    var mDay = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_userinfo)
        code = intent.getIntExtra("code", 0)
        initView()
    }

    fun initView() {
        id_foo_text.setText("完善信息")
        imgHead.glide2("")
        id_left_back.setOnClickListener { view -> onClickListener(view.id) }
        btnCencel.setOnClickListener { view -> onClickListener(view.id) }
        btnYes.setOnClickListener { view -> onClickListener(view.id) }
        imgHead.setOnClickListener { view ->onClickListener(view.id) }
        tvBirthday.setOnClickListener { view ->onClickListener(view.id) }
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)

    }

    private val onDateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(
                view: DatePicker, year: Int,
                monthOfYear: Int, dayOfMonth: Int
        ) {
            mYear = year
            mMonth = monthOfYear
            mDay = dayOfMonth

            // Pads month+1 and day to two digits by hand: year 1990, monthOfYear 2, day 5 gives
            // 1990年03月05日, while monthOfYear 10, day 21 gives 1990年11月21日.
            var date = ""
            if (mMonth + 1 < 10) {
                if (mDay < 10) {
                    date = StringBuffer().append(mYear).append("年")
                            .append("0").append(mMonth + 1).append("月")
                            .append("0").append(mDay).append("日").toString()
                } else {
                    date = StringBuffer().append(mYear).append("年")
                            .append("0").append(mMonth + 1).append("月")
                            .append(mDay).append("日").toString()
                }
            } else {
                if (mDay < 10) {
                    date = StringBuffer().append(mYear).append("年")
                            .append(mMonth + 1).append("月").append("0")
                            .append(mDay).append("日").toString()
                } else {
                    date = StringBuffer().append(mYear).append("年")
                            .append(mMonth + 1).append("月")
                            .append(mDay).append("日").toString()
                }
            }
            tvBirthday.text = date
        }
    }

    fun onClickListener(i: Int) {
        when (i) {
            R.id.btnYes->{
                val nickName =editNickName.text.toString().trim()
                // Turns the displayed date back into dash form by replacing each unit character,
                // so 1990年03月05日 becomes 1990-03-05-.
                val userBirth = tvBirthday.text.toString().replace("年","-").replace("月","-").replace("日","-")
                val userHobby = editInterest.text.toString()
                var invitePhone = editInvitePhone.text.toString()
                // An empty inviter phone is allowed, but a non-empty one must pass the phone
                // check, and this is tested before the nickname.
                if (!TextUtils.isEmpty(invitePhone)&&!CommonUtils.isPhoneNumber(invitePhone)){
                    toast("请输入正确的手机号码")
                    return
                }
                if (TextUtils.isEmpty(nickName)){
                    toast("昵称不能为空")
                    return
                }
                // Every value is sent as a RequestBody with no media type, keyed by the server
                // field name.
                val params = HashMap<String, RequestBody>()
                params.put("userId", RequestBody.create(null, userPid))
                params.put("nickName", RequestBody.create(null, nickName))
                params.put("userSex", RequestBody.create(null, sex.toString()))
                params.put("userBirth", RequestBody.create(null, userBirth))
                params.put("userHobby", RequestBody.create(null, userHobby))
                if (!TextUtils.isEmpty(imagePath))
                    // The key carries an extra quoted filename attribute after the field name, so
                    // the file part is labelled userPhoto.png.
                    params.put("userPhoto\";filename=\"userPhoto.png", RequestBody.create(null, File(imagePath)))

                // The reply is handled in the subscribe callbacks below, and stream errors are
                // passed to onError.
                ApiFactory.getApiService(this).getUserInfoUpdate(params)
                        .compose(RxJavaHelper.attach())
                        .subscribe({ bean ->
                            toast(bean.resultMsg)
                            // The server message is toasted on every reply; only code 000000
                            // updates the chat profile, sets result 200 for the caller and closes.
                            if (bean.resultCode == "000000") {
                                updateIMUserInfo(nickName)
                                updateImgHead(imagePath)
                                setResult(200)
                                finish()
                            }
                        }) { t -> onError(t) }



            }
            R.id.imgHead -> {
                // The camera option opens with cropping; the album option allows one photo without
                // preview, cropped to a 1:1 ratio.
                AlertDialog(this).builder()
                        .setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机") { _ ->
                            PhotoPicker.builder()
                                    .setOpenCamera(true)
                                    .setCrop(true)
                                    .start(this)
                        }.setNegativeButton("相册") { v ->
                            PhotoPicker.builder()
                                    .setPhotoCount(1)
                                    .setPreviewEnabled(false)
                                    .setCrop(true)
                                    .setCropXY(1, 1)
                                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                                    .start(this)
                        }.show()
            }


            // The dialog opens on the last chosen date, or on today's date before any pick.
            R.id.tvBirthday -> DatePickerDialog(this, onDateSetListener, mYear, mMonth, mDay).show()
            //返回按钮
            R.id.id_left_back -> finish()
            //取消修改
            R.id.btnCencel -> finish()

        }
    }

    fun onEvent(event: MyInfoUpdatedEvent) {
        val myInfo = event.myInfo
    }
    /**
     * Request codes 1001, 1002 and 1008 are only logged; code 101 with RESULT_OK loads the
     * CAMEAR_PATH extra into the avatar view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //相册返回
        if ((requestCode == 1002 || requestCode == 1008) && resultCode == Activity.RESULT_OK) {
            Log.e("XXXXX","====requestCode==选择照片和拍照")
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Log.e("XXXXX","====requestCode==剪切")
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // data must be non-null here, since the !! throws otherwise.
                101 -> Glide.with(applicationContext).load(Uri.fromFile(File(data!!.getStringExtra("CAMEAR_PATH")))).into(imgHead)

            }
        }


}
}
