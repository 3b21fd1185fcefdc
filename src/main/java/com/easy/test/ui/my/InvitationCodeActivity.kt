/*
 * Shows the user's invitation QR code and offers to share the invitation link. Each onResume
 * builds the link from the stored userPid and renders it to a JPEG in the cache directory. Only if
 * that succeeds is the file decoded and shown. Tapping share starts an asynchronous request for
 * the share icon URL and opens a bottom dialog. The WeChat and Moments buttons send the bundled
 * logo bitmap, while the QQ and QZone buttons send whatever imgUrl holds when tapped. That value
 * stays empty until the request's result arrives. All four report through the same listener built
 * around handler1.
 */
package com.easy.test.ui.my

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import cn.jiguang.share.android.api.PlatActionListener
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtGenCommonParam
import com.easy.test.task.CONST
import com.easy.test.ui.share.ShareActivity
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.utils.TwoCodeUtils
import com.easy.test.utils.onError
import com.easy.test.widget.ShareDialog
import kotlinx.android.synthetic.main.activity_invitation_code.*
import java.io.FileInputStream

//邀请好友
class InvitationCodeActivity : BaseActivity() {
    /**
     * Read from and written to stored preferences under the key "userPid" through the Preference
     * delegate, with an empty string as the default.
     */
    var userPid: String by Preference(this, "userPid", "")
    var imgUrl: String = """"""
    /**
     * Assigned only when QR generation succeeds, so reading it before a successful onResume throws
     * UninitializedPropertyAccessException.
     */
    lateinit var twoCode: Bitmap
    lateinit var codeFilePath: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_code)
        initView()
    }

    override fun onResume() {
        super.onResume()
        var inviteUrl = CONST.SHARE_INVITATION + userPid

        // The same cache path is overwritten on each resume, so the code always reflects the
        // current userPid.
        codeFilePath = cacheDir.absolutePath + "/imgInviteCode.jpg"
        val imgGenerate: Boolean =
            TwoCodeUtils.createQRImage(inviteUrl, 145, 145, null, codeFilePath)
        Log.e("生成二维码", "===success=$imgGenerate")
        if (imgGenerate) {
            twoCode = BitmapFactory.decodeStream(FileInputStream(codeFilePath))
            imgTwoCode.setImageBitmap(twoCode)
        }
    }

    /**
     * Declared above mPlatActionListener so that it is already initialized when that listener is
     * constructed during object initialization.
     */
    var handler1: Handler = ShareActivity.HandlerImpl()


    fun initView() {
        id_foo_text.text = "邀请好友"
        id_left_back.setOnClickListener { view -> onClickListener(view.id) }
        id_share.setOnClickListener { view -> onClickListener(view.id) }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_share -> {
                // Fired before the dialog is shown, so a fast tap on QQ or QZone can read imgUrl
                // before the response has updated it.
                iconAddress();
                val dialog = ShareDialog(this)
                // setGravity is guarded because a dialog's window can be null.
                if (dialog.window != null) {
                    dialog.window!!.setGravity(Gravity.BOTTOM)
                }
                dialog.setwechatButton {
                    dialog.dismiss()
                    //设置分享内容
                    val drawable =
                        BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    // The WeChat paths decode R.drawable.icon_logo on every tap rather than using
                    // the fetched icon URL.
                    ShareWechat(
                        CONST.shareinvitationTitle,  CONST.shareinvitationContent, drawable,
                        CONST.SHARE_INVITATION + userPid,  mPlatActionListener
                    )
                }
                dialog.setwechatMomentsButton {
                    dialog.dismiss()
                    //设置分享内容
                    val drawable =
                        BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechatMoments(
                        CONST.shareinvitationTitle,  CONST.shareinvitationContent, drawable,
                        CONST.SHARE_INVITATION + userPid,  mPlatActionListener
                    )
                }
                dialog.setQQButton {
                    dialog.dismiss() //设置分享内容
                    ShareQQ(
                        CONST.shareinvitationTitle,  CONST.shareinvitationContent,
                        imgUrl,
                        CONST.SHARE_INVITATION + userPid,  mPlatActionListener
                    )
                }
                dialog.setQZoneButton {
                    dialog.dismiss() //设置分享内容
                    ShareQZone(
                        CONST.shareinvitationTitle,  CONST.shareinvitationContent,
                        imgUrl,
                        CONST.SHARE_INVITATION + userPid,  mPlatActionListener
                    )
                }
                dialog.setcancelButton { dialog.dismiss() }
                dialog.show()
            }
            R.id.id_left_back -> {
                finish()
            }
        }
    }

    /**
     * 获取分享icon
     */
    @SuppressLint("CheckResult")
    private fun iconAddress() {
        // On success the returned shareIconAddress replaces imgUrl. On failure the error is logged
        // and handed to onError with this activity, and imgUrl keeps its previous value.
        ApiFactory.getApiService(this)
            .iconAddress()
            .compose(RxJavaHelper.attach())
            .subscribe({ o: RtGenCommonParam ->
                imgUrl = o.data.shareIconAddress
            }) { t: Throwable ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            }
    }

    //分享监听
    val mPlatActionListener: PlatActionListener =
        ShareActivity.PlatActionListenerImpl(handler1)
}
