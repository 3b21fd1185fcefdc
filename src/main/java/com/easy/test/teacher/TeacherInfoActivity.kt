/*
 * Shows a read-only profile of the signed-in teacher, fetched from the API with the locally stored
 * userPid as the key. onCreate inflates the layout, then initView sets the title, wires the back
 * button and starts getUserInfo. A successful response replaces teacherInfo and fills the text
 * fields and up to five images. onActivityResult re-runs the same request when a matching result
 * arrives.
 */
package com.easy.test.teacher

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.android.bean.LoginInfo
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.CeTeacherBank
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import kotlinx.android.synthetic.main.activity_teacher_info.*

class TeacherInfoActivity : BaseActivity() {
    var user: LoginInfo.User? = null
    // Read through the Preference delegate under key "userPid", with an empty-string default;
    // getUserInfo sends it as the request key.
    val userPid by Preference(this, "userPid", "")
    // Starts as an all-empty placeholder so the field is never null before the first response; a
    // successful response replaces it as a whole.
    var teacherInfo = CeTeacherBank.TeacherInfo("", "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_info)
        initView()
    }

    // Must run after setContentView, because the synthetic view references used here and in
    // getUserInfo need the inflated layout.
    fun initView() {
        id_foo_text.text = "教师信息"
        id_left_back.setOnClickListener { onClickListener(it.id) }
        getUserInfo()
    }

    fun onClickListener(v: Int) {
        when (v) {
            R.id.id_left_back -> finish()
            else -> {}
        }
    }

    // Only a resultCode of "000000" updates the screen; any other code is silently ignored, and
    // stream errors go to onError.
    fun getUserInfo() {
        ApiFactory.getApiService(this)
            .getTeacherInfo(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    teacherInfo = it.data.teacherInfo
                    tv_nick_name.text = teacherInfo.realName
                    tv_graduated_school.text = teacherInfo.education
                    tv_graduated_professional.text = teacherInfo.graduatedSchool
                    tv_target.text = teacherInfo.jobYears
                    tv_personal_elucidation.text = teacherInfo.personTeachAdvantage
                    // Each image loads only when its URL is non-empty, so a missing certificate
                    // leaves whatever the layout shows for that view.
                    if (!TextUtils.isEmpty(teacherInfo.graduatedCert)) {
                        image_xwzImg.glide2(teacherInfo.graduatedCert)
                    }
                    if (!TextUtils.isEmpty(teacherInfo.titleCert)) {
                        image_teacherZGZImg.glide2(teacherInfo.titleCert)
                    }
                    if (!TextUtils.isEmpty(teacherInfo.frontCert)) {
                        image_IDcardImg1.glide2(teacherInfo.frontCert)
                    }
                    if (!TextUtils.isEmpty(teacherInfo.reverseCert)) {
                        image_IDcardImg2.glide2(teacherInfo.reverseCert)
                    }
                    if (!TextUtils.isEmpty(teacherInfo.teacherPhoto)) {
                        image_headImage.glide2(teacherInfo.teacherPhoto)
                    }
                }
            }, { onError(it) })
    }

    // Reloads the profile only for request code 1 with result code 200; every other pair falls
    // through without a request.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 200){
            getUserInfo()
        }
    }

}
