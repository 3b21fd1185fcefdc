/*
 * Lets a user apply as a teacher, or edit an application that is already on file. On start it
 * fetches the saved teacher info for `userPid` and fills the form with it. It then locks or
 * unlocks the form based on the review state. Tapping one of the five image slots stores a slot
 * number in `code` and opens the camera or the gallery. `onActivityResult` then writes the
 * returned file path into the field for that slot and shows the image. Submitting sends a
 * multipart map whose rules depend on `type`, which changes from 0 to 1 once the fetch succeeds.
 */
package com.easy.test.ui.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.bumptech.glide.Glide
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.CeTeacherBank.TeacherInfo
import com.easy.test.photopicker.PhotoPicker
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.AlertDialog
import java.io.File
import kotlinx.android.synthetic.main.activity_apply_teacher.*
import okhttp3.RequestBody

class ApplyTeacherActivity : BaseActivity() {
    /**
     * Read from preferences with an empty default. It is the lookup key for the fetch and is sent
     * as both the "id" and "userId" parts on submit.
     */
    var userPid: String by Preference(this, "userPid", "")
    var photoUrl: String by Preference(this, "photoUrl", "")
    private var IDcardImg1Code = false
    private var IDcardImg2Code = false
    /**
     * Image slot picked last: 0 reverse ID, 1 front ID, 2 degree certificate, 3 teacher
     * certificate, 4 head photo. It must be set before the picker starts, because
     * `onActivityResult` reads it to decide which path field and view get the result.
     */
    var code = 0
    private var headImageCode = false
    private var teacherZGZImgCode = false
    /**
     * Stays 0 (new application, every field required) until the fetch returns "000000", then
     * becomes 1 (edit, images optional).
     */
    var type = 0
    private var xwzImgCode = false


    //证件反面照
    private var IDcardImg2 = ""

    //证件正面照
    private var IDcardImg1 = ""

    //学位证图片地址
    private var xwzImg = ""

    //教师资格证图片地址
    private var teacherZGZImg = ""

    /**
     * Local path of a newly picked head photo, never a server URL; `dataPlayBack` shows server
     * images without touching these path fields.
     */
    private var headImage = ""

    /**
     * Replaced by the server's record when the fetch succeeds.
     */
    var teacherInfo = TeacherInfo("","","","", "", "", "", "", "", "", "", "", "", "","","", "", "", "", "","")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_teacher)
        initView()
    }

    /**
     * Sets the title, sends every click to `onClickListener` by view id, then starts the fetch.
     */
    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "应聘教师"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btnCommit).setOnClickListener { onClickListener(it.id) }
        findViewById<ImageView>(R.id.image_IDcardImg2).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<ImageView>(R.id.image_IDcardImg1).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<ImageView>(R.id.image_xwzImg).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<ImageView>(R.id.image_teacherZGZImg).setOnClickListener { view -> onClickListener(view.id) }
        findViewById<ImageView>(R.id.image_headImage).setOnClickListener { view -> onClickListener(view.id) }

        // Listeners are set before the data arrives, so a submit made before the fetch succeeds
        // goes out with `type` 0.
        getTeacherInfo_2()
    }

    // code 记录当前选图对应的控件，在 onActivityResult 中使用
    fun onClickListener(viewId: Int) {
        // The five image branches differ only in the slot number written to `code`. The dialog's
        // positive button passes 0 (camera) and its negative button passes 1 (gallery) to
        // `getPhotoWithCrop`.
        when (viewId) {
            R.id.btnCommit->{ceTeacherEditteacherInfoInfo(type)}
            R.id.image_headImage -> {
                code = 4
                AlertDialog(this).builder().setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机", View.OnClickListener {
                            getPhotoWithCrop(0)
                        })
                        .setNegativeButton("相册", View.OnClickListener {
                            getPhotoWithCrop(1)
                        }).show()
            }
            R.id.image_teacherZGZImg -> {
                code = 3
                AlertDialog(this).builder().setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机", View.OnClickListener {
                            getPhotoWithCrop(0)
                        })
                        .setNegativeButton("相册", View.OnClickListener {
                            getPhotoWithCrop(1)
                        }).show()
            }
            R.id.image_xwzImg -> {
                code = 2
                AlertDialog(this).builder().setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机", View.OnClickListener {
                            getPhotoWithCrop(0)
                        })
                        .setNegativeButton("相册", View.OnClickListener {
                            getPhotoWithCrop(1)
                        }).show()
            }
            R.id.image_IDcardImg1 -> {
                code = 1
                AlertDialog(this).builder().setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机", View.OnClickListener {
                            getPhotoWithCrop(0)
                        })
                        .setNegativeButton("相册", View.OnClickListener {
                            getPhotoWithCrop(1)
                        }).show()
            }
            R.id.image_IDcardImg2 -> {
                // Slot 0 is the reverse-side ID image (`IDcardImg2`), matching branch 0 in
                // `onActivityResult`.
                code = 0
                AlertDialog(this).builder().setMsg("请选择方式")
                        .setTitle("温馨提示")
                        .setPositiveButton("相机", View.OnClickListener {
                            getPhotoWithCrop(0)
                        })
                        .setNegativeButton("相册", View.OnClickListener {
                            getPhotoWithCrop(1)
                        }).show()
            }

            R.id.id_left_back -> {
                finish()
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun getTeacherInfo_2() {
        // Any result code other than "000000" is ignored silently, which leaves the form editable
        // and `type` at 0. Network errors go to `onError`.
        ApiFactory.getApiService(this)
                .getTeacherInfo(userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (it.resultCode == "000000") {
                        teacherInfo = it.data.teacherInfo
                        dataPlayBack(it.data.teacherInfo)

                        // State "1" locks the form as under review and "3" reopens it with the
                        // rejection reason. Any other state keeps the widgets as the layout
                        // defines them.
                        when (it.data.teacherInfo.realNameState) {
                            "1" -> {
                                handleInReview(it.data.teacherInfo)
                            }
                            "3" -> {
                                handleRejected(it.data.teacherInfo)
                            }
                        }
                        // Set after every successful fetch, whatever the state, so later submits
                        // use the edit rules.
                        type = 1
                    }
                }, {
                    onError(it)
                })

    }

    /**
     * Disables every input and the submit button, and shows "审核中" on the button so the record
     * cannot be resubmitted while under review.
     */
    private fun handleInReview( teacherInfo: TeacherInfo) {
        enableWidget(false)
        btnCommit!!.isEnabled = false
        btnCommit!!.text = "审核中"
        reviewTips.visibility = View.GONE
    }
    /**
     * Re-enables the form, relabels the button for resubmission, and shows the server's
     * `description` as the rejection reason.
     */
    private fun handleRejected(teacherInfo: TeacherInfo) {
        enableWidget(true)
        btnCommit!!.isEnabled = true
        btnCommit!!.text = "提交修改信息"
        reviewTips.visibility = View.VISIBLE
        reviewTips.text = teacherInfo.description
    }

    /**
     * Covers the five text fields and the five image views. A disabled image view does not fire
     * its click listener, so no new picture can be picked while locked.
     */
    private fun enableWidget(isEnable:Boolean){
        tv_nick_name.isEnabled = isEnable
        tv_graduated_school.isEnabled = isEnable
        tv_graduated_professional.isEnabled = isEnable
        tv_target.isEnabled = isEnable
        tv_personal_elucidation.isEnabled = isEnable
        image_xwzImg.isEnabled = isEnable
        image_teacherZGZImg.isEnabled = isEnable
        image_IDcardImg1.isEnabled = isEnable
        image_IDcardImg2.isEnabled = isEnable
        image_headImage.isEnabled = isEnable
    }

    /**
     * `education` goes into the professional field and `jobYears` into the target field. Images
     * are loaded only when their URL is non-empty, which keeps the layout's placeholder otherwise.
     */
    private fun dataPlayBack(teacherInfo: TeacherInfo) {
        tv_nick_name.setText(teacherInfo.realName)
        tv_graduated_school.setText(teacherInfo.graduatedSchool)
        tv_graduated_professional.setText(teacherInfo.education)
        tv_target.setText(teacherInfo.jobYears)
        tv_personal_elucidation.setText(teacherInfo.personTeachAdvantage)
        if (!TextUtils.isEmpty(teacherInfo.graduatedCert))  image_xwzImg.glide2(teacherInfo.graduatedCert)
        if (!TextUtils.isEmpty(teacherInfo.titleCert)) image_teacherZGZImg.glide2(teacherInfo.titleCert)
        if (!TextUtils.isEmpty(teacherInfo.frontCert)) image_IDcardImg1.glide2(teacherInfo.frontCert)
        if (!TextUtils.isEmpty(teacherInfo.reverseCert)) image_IDcardImg2.glide2(teacherInfo.reverseCert)
        if (!TextUtils.isEmpty(teacherInfo.teacherPhoto)) image_headImage.glide2(teacherInfo.teacherPhoto)

    }

    @SuppressLint("CheckResult")
    private fun ceTeacherEditteacherInfoInfo(type:Int) {
        btnCommit.isEnabled = false
        val nStr = tv_nick_name.text.toString().trim()
        val sStr = tv_graduated_school.text.toString().trim()
        val gStr = tv_graduated_professional.text.toString().trim()
        val tStr = tv_target.text.toString().trim()
        val jStr = tv_personal_elucidation.text.toString().trim()
        val builder = HashMap<String, RequestBody>()
        // 键中带 filename，使该部分按文件上传
        if (type == 0){
            if (TextUtils.isEmpty(IDcardImg1) || TextUtils.isEmpty(IDcardImg2) || TextUtils.isEmpty(gStr)
                    || TextUtils.isEmpty(jStr) || TextUtils.isEmpty(nStr) || TextUtils.isEmpty(sStr)
                    || TextUtils.isEmpty(teacherZGZImg) || TextUtils.isEmpty(nStr)
                    || TextUtils.isEmpty(tStr) || TextUtils.isEmpty(xwzImg) || TextUtils.isEmpty(headImage)
            ) {
                toast("请填写完整的信息")
                btnCommit.isEnabled = true
                return
            }
            if (!TextUtils.isEmpty(IDcardImg1)) builder["IDcardImg1\";filename=\"IDcardImg1.png"] = RequestBody.create(null, File(IDcardImg1!!))
            if (!TextUtils.isEmpty(IDcardImg2)) builder["IDcardImg2\";filename=\"IDcardImg2.png"] = RequestBody.create(null, File(IDcardImg2!!))
            if (!TextUtils.isEmpty(teacherZGZImg)) builder["teacherZgzImg\";filename=\"teacherZgzImg.png"] = RequestBody.create(null, File(teacherZGZImg!!) )
            if (!TextUtils.isEmpty(xwzImg)) builder["xwzImg\";filename=\"xwzImg.png"] = RequestBody.create(null, File(xwzImg!!))
            if (!TextUtils.isEmpty(headImage)) builder["teacherImg\";filename=\"teacherImg.png"] = RequestBody.create(null, File(headImage!!))
        }else if (type == 1){
            // Edit mode: a newly picked image goes as a file part. An unpicked one goes as a plain
            // part under the bare field name carrying the field's current value, so every image
            // key is present either way.
            if (!TextUtils.isEmpty(IDcardImg1)) builder["IDcardImg1\";filename=\"IDcardImg1.png"] = RequestBody.create(null, File(IDcardImg1!!))
            else  builder["IDcardImg1"] = RequestBody.create(null, IDcardImg1!!)
            if (!TextUtils.isEmpty(IDcardImg2)) builder["IDcardImg2\";filename=\"IDcardImg2.png"] = RequestBody.create(null, File(IDcardImg2!!))
            else builder["IDcardImg2"] = RequestBody.create(null, IDcardImg2!!)
            if (!TextUtils.isEmpty(teacherZGZImg)) builder["teacherZgzImg\";filename=\"teacherZgzImg.png"] = RequestBody.create(null, File(teacherZGZImg!!) )
            else builder["teacherZgzImg"] = RequestBody.create(null, teacherZGZImg!!)
            if (!TextUtils.isEmpty(xwzImg)) builder["xwzImg\";filename=\"xwzImg.png"] = RequestBody.create(null, File(xwzImg!!))
            else builder["xwzImg"] = RequestBody.create(null, xwzImg!!)
            if (!TextUtils.isEmpty(headImage)) builder["teacherImg\";filename=\"teacherImg.png"] = RequestBody.create(null, File(headImage!!))
            else builder["teacherImg"] = RequestBody.create(null, headImage!!)

        }

        // The text parts are added in both modes. The professional field is sent as "academic",
        // the target field as "workYear", and `userPid` fills both "id" and "userId".
        builder["academic"] = RequestBody.create(null, gStr)
        builder["desc"] = RequestBody.create(null, jStr)
        builder["id"] = RequestBody.create(null, userPid)
        builder["realName"] = RequestBody.create(null, nStr)
        builder["schoolName"] = RequestBody.create(null, sStr)
        builder["userId"] = RequestBody.create(null, userPid)
        builder["workYear"] = RequestBody.create(null, tStr)

        // The server's message is toasted on any response, but the activity closes only when the
        // result code is "000000".
        ApiFactory.getApiService(this)
                .ceTeacherEditBankInfo(builder)
                .compose(RxJavaHelper.attach(this))
                .subscribe({
                    toast(it.resultMsg)
                    btnCommit!!.isEnabled = true

                    if (it.resultCode == "000000") {
                            this.finish()
                    }
                }, {
                    // On failure the button is re-enabled so the user can retry.
                    Log.e("okhttp", "$it----")
                    btnCommit!!.isEnabled = true
                    onError(it)
                })
    }

    /**
     * 0 opens the camera and 1 opens the gallery limited to one photo without preview. Both crop
     * to a 1:1 square in the app colours, and any other value does nothing.
     */
    private fun getPhotoWithCrop(type: Int) {
        if (0 == type) {
            PhotoPicker.builder().setOpenCamera(true)
                    .setCrop(true)
                    .setCropXY(1, 1)
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                    .start(this)
        } else if (1 == type) {
            PhotoPicker.builder().setPhotoCount(1)
                    .setPreviewEnabled(false)
                    .setCrop(true)
                    .setCropXY(1, 1)
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                    .start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 101 is handled. `data!!` throws if the picker
        // returns no intent, and the path comes from the "CAMEAR_PATH" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            val stringExtra = data!!.getStringExtra("CAMEAR_PATH")
            // Branch 0 keeps the old path when the extra is null but still passes it to Glide.
            // Branches 1 to 4 use `!!` and throw on a null path.
            when (code) {
                0 -> {
                    if(stringExtra!=null){
                        IDcardImg2 = stringExtra
                    }
                    Glide.with(this)//显示图片控件
                            .load(stringExtra)
                            .into(image_IDcardImg2)
                }
                1 -> {
                    IDcardImg1 = stringExtra!!
                    Glide.with(this)
                            .load(stringExtra)
                            .into(image_IDcardImg1)
                }
                2 -> {
                    xwzImg = stringExtra!!
                    Glide.with(this)
                            .load(stringExtra)
                            .into(image_xwzImg)
                }

                3 -> {
                    teacherZGZImg = stringExtra!!
                    Glide.with(this)
                            .load(stringExtra)
                            .into(image_teacherZGZImg)
                }
                4 -> {
                    headImage = stringExtra!!
                    Glide.with(this)
                            .load(stringExtra)
                            .into(image_headImage)
                }

            }

            // Logs the returned path both through `File` and directly.
            Log.e("123", "${File(stringExtra).toString()}--------${stringExtra}")
        }
    }
}
