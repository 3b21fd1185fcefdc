/*
 * Runs a student's screen for a live class. onCreate reads the lesson from the intent, and
 * checkOrderByUserId asks the backend for a user signature. Once it arrives and permissions are
 * granted, initView, enterRoom and createBroadcastReceiver run in that order, either at once or
 * from onRequestPermissionsResult. The student joins a TRTC room as audience and watches the
 * teacher. CONNECT_WHEAT broadcasts drive the link-mic exchange, whose dialog buttons call
 * updateLinkInfo to switch between the anchor and audience roles, while the TRTC listener reports
 * entry to the backend and onDestroy or exitRoom release the shared TRTC instance.
 */
package com.easy.test.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.core.app.ActivityCompat
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.bean.RtLinkInfo
import com.easy.test.bean.RtUserTableList
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.bean.SimpleBeanUserSig
import com.easy.test.task.CONST
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

/**
 * State here is shared by network callbacks, the broadcast receiver and the TRTC listener;
 * mTRTCCloud is null before enterRoom and again after exitRoom.
 */
class LiveOpenClassActivity : Activity() {
    companion object {
        /**
         * Used by the TRTC listener's logs; the network callbacks log under "OkHttp" instead.
         */
        private var TAG = "LiveStudentActivity"
        /**
         * Matched in onRequestPermissionsResult to pick out the request made by checkPermission.
         */
        private var REQ_PERMISSION_CODE = 0x1000
    }

    /**
     * Passed to startLocalPreview; it is never reassigned in this class, so the front camera is
     * requested each time.
     */
    private var mIsFrontCamera = true
    /**
     * Stored through Preference under "userPid" with default ""; it is the TRTC userId and the
     * userId part of the three form requests.
     */
    var userPid: String by Preference(this, "userPid", "")
    var type = ""
    /**
     * Filled from the link info in getLinkInfoByUserId and sent as "id" by updateLinkInfo; a
     * status-6 broadcast arriving before any link info sends it still empty.
     */
    var linkId = ""
    /**
     * The room number: enterRoom converts it with toInt, so it must be all digits or entering the
     * room throws NumberFormatException.
     */
    var labelCode = ""

    private var mLinkMic= false
    private var mViewList: MutableList<TXCloudVideoView>? = null
    private var mTRTCCloud: TRTCCloud? = null
    private var role = 0
    /**
     * Stays null until checkOrderByUserId succeeds; onRequestPermissionsResult checks it so the
     * room is not entered before the signature is known.
     */
    private var userSig: String? = null
    // 定时隐藏设置栏
    internal var handler: Handler = object : Handler() {
        // Message 1 hides line_setting if visible; it is posted with a 5000 ms delay by initView
        // and showTab, and earlier messages are not removed, so taps at 0 s and 3 s hide the bar
        // at 5 s.
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                1 -> if (findViewById<LinearLayout>(R.id.line_setting)!!.getVisibility() == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.line_setting)!!.setVisibility(View.GONE)
                }
            }
        }

    }
    /**
     * Built in initView; the receiver's status 5 and getLinkInfoByUserId dereference it with !!,
     * which holds because createBroadcastReceiver is always called after initView.
     */
    var commonDialog: CommonDialog? = null

    var intentFilter = IntentFilter()
    var connectWheatReceiver = ConnectWheatReceiver()
    private var isBig = false
    /**
     * Set in onCreate before any request reads its labelId, id, teacherId or name.
     */
    lateinit var ceUserLessonTable: RtUserTableList.CeUserLessonTableVo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val lp = window.attributes

        window.attributes = lp
        setContentView(R.layout.activity_open_class)
        // The cast throws if the extra is absent or of another type, so callers must pass this
        // serializable.
        ceUserLessonTable = intent.getSerializableExtra("ceUserLessonTable") as RtUserTableList.CeUserLessonTableVo

        labelCode = intent.getStringExtra("labelCode")
        // Nothing touches TRTC until this request returns a signature.
        checkOrderByUserId()
    }

    /**
     * Sends labelId, the lesson table id and userPid as form parts. On "000000" it stores userSig
     * and shows the lesson title. If checkPermission already passes it sets up views, the room and
     * the receiver; otherwise setup resumes in onRequestPermissionsResult. Other codes only show
     * resultMsg, and transport errors go to onError.
     */
    private fun checkOrderByUserId() {
        val hashMap = HashMap<String, RequestBody>()
        var requestBody = RequestBody.create(null, ceUserLessonTable.labelId)
        hashMap["lableId"] = requestBody
        requestBody = RequestBody.create(null, ceUserLessonTable.id)
        hashMap["lessonTableId"] = requestBody
        requestBody = RequestBody.create(null, userPid)
        hashMap["userId"] = requestBody
        ApiFactory.getApiService(this).checkOrderByUserId(hashMap).compose(RxJavaHelper.attach<SimpleBeanUserSig>()).subscribe({ sig ->
            if (sig.resultCode == "000000") {
                userSig = sig.userSig
                findViewById<TextView>(R.id.text_room_title)!!.text = ceUserLessonTable.lessonTableName


                // A false result means the permission dialog has already been requested, so setup
                // is deferred rather than skipped.
                if (checkPermission()) {
                    initView()
                    enterRoom()
                    createBroadcastReceiver()

                }
            } else {
                toast(this,sig.resultMsg)
            }
        }, { t ->
            Log.e("OkHttp", "---onResult: t$t")
            onError(this, t)

        })
    }

    /**
     * Clicks on line_setting, cloud_view_remote and btn_broken_wheat_sound also reach
     * onClickListener but land in its empty else branch.
     */
    private fun initView() {
        findViewById<TXCloudVideoView>(R.id.cloud_view_local)!!.setOnClickListener { v -> onClickListener(v.id) }
        findViewById<LinearLayout>(R.id.line_setting)!!.setOnClickListener { v -> onClickListener(v.id) }
        findViewById<ImageView>(R.id.id_left_back)!!.setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_switch_camera)!!.setOnClickListener { v -> onClickListener(v.id) }
        findViewById<TXCloudVideoView>(R.id.cloud_view_remote)!!.setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_broken_wheat)!!.setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_broken_wheat_sound)!!.setOnClickListener { v -> onClickListener(v.id) }
        findViewById<View>(R.id.btn_finish_this)!!.setOnClickListener { v -> onClickListener(v.id) }
        mViewList = ArrayList()
        mViewList!!.add(findViewById(R.id.cloud_view_local))
        mViewList!!.add(findViewById(R.id.cloud_view_remote))
        commonDialog = CommonDialog(this).builder()
        // Starts the first five-second countdown to hide the settings bar.
        handler.sendEmptyMessageDelayed(1, 5000)




    }

    /**
     * Reports entry with "1" or leaving with "2". Only a successful "2" exits the room and
     * finishes; a rejected "2" just shows resultMsg and leaves the screen open.
     */
    private fun  comeInOrQuitRoom(type :String ) {
        val hashMap = HashMap<String, RequestBody>()
        var requestBody = RequestBody.create(null, ceUserLessonTable.labelId)
        hashMap["lableId"] = requestBody
        requestBody = RequestBody.create(null, ceUserLessonTable.id)
        hashMap["lessonTableId"] = requestBody
        requestBody = RequestBody.create(null, userPid)
        hashMap["userId"] = requestBody
        requestBody = RequestBody.create(null, labelCode)
        hashMap["roomId"] = requestBody
        requestBody = RequestBody.create(null, type)
        hashMap["type"] = requestBody
        ApiFactory.getApiService(this).comeInOrQuitRoom(hashMap)
                .compose(RxJavaHelper.attach<SimpleBeanTwo>()).subscribe({ two ->
            if (two.resultCode == "000000") {
                toast(this,two.resultMsg)
                if (type == "2") {
                    // finish later triggers onDestroy, whose second exitRoom call skips the stop
                    // steps because mTRTCCloud is already null.
                    exitRoom()
                    finish()
                }
            } else {
                toast(this,two.resultMsg)
            }
        }, { t ->
            Log.e("OkHttp", "---onResult: t$t")
            onError(this, t)

        })
    }


    // 创建广播
    fun createBroadcastReceiver() {
        intentFilter.addAction(CONST.CONNECT_WHEAT)

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(this, connectWheatReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Handles only CONNECT_WHEAT: status 1 fetches link info and prompts, 5 dismisses the dialog,
     * 6 ends the link via updateLinkInfo; any other status, including the default 0, is ignored.
     */
    inner class ConnectWheatReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.e("OkHttp", "${intent.action}")
            when {
                CONST.CONNECT_WHEAT == intent.action -> {
                    val userId = intent.getStringExtra("userId")
                    val lessonTableId = intent.getStringExtra("lessonTableId")
                    val lableId = intent.getStringExtra("lableId")
                    val status = intent.getIntExtra("status", 0)
                    when (status) {
                        1 -> getLinkInfoByUserId(lableId, lessonTableId, userId)
                        5 -> commonDialog!!.builder().dismiss()
                        // Produces the string "6", which updateLinkInfo handles like "3".
                        6 -> updateLinkInfo(status.toString() + "")
                    }
                }
            }
        }
    }

    /**
     * Queries the link for this user with labelCode as room and a fixed "1". linkId is stored
     * before the dialog opens, so the left button sends status "4" and the right sends "2" for
     * that same link.
     */
    private fun getLinkInfoByUserId(lableId: String, lessonTableId: String, userId: String) {
        ApiFactory.getApiService(this).getLinkInfoByUserId(lableId, lessonTableId, labelCode, "1", userId)
                .compose(RxJavaHelper.attach<RtLinkInfo>())
                .subscribe({ info ->
                    if (info.resultCode == "000000") {
                        Log.e("OkHttp", "---onResult: " + info.linkBean)
                        linkId =  info.linkBean.id
                        commonDialog!!.builder().setTitle(info.linkBean.teacherName + "请求与你连麦", 1)
                                .setLeftButton("", View.OnClickListener {
                                    updateLinkInfo("4")
                                })
                                .setRightButton("", View.OnClickListener {
                                    updateLinkInfo("2")
                                }).show()


                    } else {
                        toast(this,info.resultMsg)
                    }

                }) { t ->
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(this, t)

                }
    }

    /**
     * Posts the link id, new status and userPid. Only after the server accepts does it change TRTC
     * state: "2" promotes to anchor and starts audio and preview, "3" or "6" demote and stop them,
     * and "4" or anything else only shows the message. A rejected update changes nothing locally.
     */
    fun updateLinkInfo(type: String) {
        val hashMap = HashMap<String, RequestBody>()
        var requestBody = RequestBody.create(null, linkId)
        hashMap["id"] = requestBody
        requestBody = RequestBody.create(null, type)
        hashMap["status"] = requestBody
        requestBody = RequestBody.create(null, userPid)
        hashMap["userId"] = requestBody
        ApiFactory.getApiService(this).updateLinkInfo(hashMap).compose(RxJavaHelper.attach<SimpleBeanTwo>())
                .subscribe({ two ->
                    if (two.resultCode == "000000") {
                        toast(this,two.resultMsg)
                        when (type) {
                            "2" -> {
                                mLinkMic = true
                                // mTRTCCloud!! assumes enterRoom has run and exitRoom has not; a
                                // late response after exitRoom would throw here.
                                mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                                mTRTCCloud!!.startLocalAudio()
                                // The student's own camera renders into cloud_view_remote while
                                // the teacher stays in cloud_view_local, matching enterRoom's
                                // layout.
                                mTRTCCloud!!.startLocalPreview(mIsFrontCamera, findViewById<TXCloudVideoView>(R.id.cloud_view_remote))
                                mTRTCCloud!!.startRemoteView(ceUserLessonTable.teacherId, findViewById<TXCloudVideoView>(R.id.cloud_view_local));
                            }
                            "3", "6" -> {
                                mLinkMic = false
                                mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAudience)
                                mTRTCCloud!!.stopLocalAudio()
                                mTRTCCloud!!.stopLocalPreview()
                            }
                            "4" -> {
                            }
                            else -> {
                            }
                        }

                    } else {
                        toast(this,two.resultMsg)
                    }
                }, { t ->
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(this, t)

                })
    }

    /**
     * Joins as audience in the live scene with beauty filters and a 640x360, 15 fps, 550 kbps
     * encoder. The listener must be set before enterRoom so onEnterRoom reaches the backend
     * report.
     */
    private fun enterRoom() {

        mTRTCCloud = TRTCCloud.sharedInstance(this)
        //设置TRTC （事件与回调）监听器
        mTRTCCloud!!.setListener(TRTCCloudImplListener(this))

        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = 0 // TRTC SDKAppID placeholder
        trtcParams.userId = userPid
        trtcParams.userSig = userSig
        // Audience role sends no audio or video until updateLinkInfo("2") switches to anchor.
        role = TRTCCloudDef.TRTCRoleAudience
        trtcParams.role = role

        val mBeautyStyle = 0
        val mBeautyLevel = 5
        val mWhiteningLevel = 5
        //美颜
        val beautyManager = mTRTCCloud!!.beautyManager
        beautyManager.setBeautyStyle(mBeautyStyle)
        beautyManager.setBeautyLevel(mBeautyLevel)
        beautyManager.setWhitenessLevel(mWhiteningLevel)

        // 视频编码参数
        val encParam = TRTCCloudDef.TRTCVideoEncParam()
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360
        encParam.videoFps = 15
        encParam.videoBitrate = 550
        encParam.videoResolutionMode = 1
        mTRTCCloud!!.setVideoEncoderParam(encParam)

        //设置房间号
        trtcParams.roomId = labelCode.toInt()
        mTRTCCloud!!.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)

        // Starts the teacher's view right away; onUserVideoAvailable binds it again once the
        // teacher's video is reported.
        mTRTCCloud!!.startRemoteView(ceUserLessonTable.teacherId, findViewById<TXCloudVideoView>(R.id.cloud_view_local));


    }

    /**
     * 权限检查
     */
    private fun checkPermission(): Boolean {
        var result = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = ArrayList<String>()
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (permissions.size != 0) {
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQ_PERMISSION_CODE)
                result = false
            }
        }
        return result
    }

    /**
     * Setup resumes only if the signature is known and camera and audio are granted; a storage
     * denial alone does not block it, while a camera or audio denial leaves the screen without a
     * room.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_PERMISSION_CODE && userSig != null
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            initView()
            enterRoom()
            createBroadcastReceiver()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Throws IllegalArgumentException when setup never ran, for example after denied
            // permissions, which the catch absorbs.
            unregisterReceiver(connectWheatReceiver)
        } catch (e: IllegalArgumentException) {
            // 广播未注册
        }
        exitRoom()

    }

    /**
     * Tolerates repeated calls: with mTRTCCloud already null it skips the stop steps but still
     * destroys the shared instance.
     */
    private fun exitRoom() {
        if (mTRTCCloud != null) {
            // 关闭本地的声音和摄像头预览
            mTRTCCloud!!.stopLocalAudio()
            mTRTCCloud!!.stopLocalPreview()
            // 退出房间
            mTRTCCloud!!.exitRoom()
            // Detaching the listener stops callbacks into this activity once it has left the room.
            mTRTCCloud!!.setListener(null)
        }
        mTRTCCloud = null
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Routes clicks by view id; the hang-up and camera buttons only show a notice.
     */
    fun onClickListener(i: Int) {
        when (i) {
            R.id.btn_finish_this -> comeInOrQuitRoom("2")
            R.id.cloud_view_local -> makeVideoView()
            R.id.btn_broken_wheat -> toast(this,"挂断，不可点击")
            R.id.btn_switch_camera -> toast(this,"切换摄像头，不可点击")
            R.id.id_left_back -> showTab()
            else -> {
            }
        }
    }


    /**
     * 1 means cloud_view_local sits in line1 and cloud_view_remote in line2; 2 means they are
     * swapped.
     */
    var mainView = 1

    /**
     * Both containers are emptied before re-adding because a view can have only one parent, and
     * addView throws if the child is still attached elsewhere.
     */
    private fun makeVideoView() {

        if (mainView == 1) {

            findViewById<LinearLayout>(R.id.line1)!!.removeAllViews()

            findViewById<LinearLayout>(R.id.line2)!!.removeAllViews()


            findViewById<LinearLayout>(R.id.line1)!!.addView(findViewById<TXCloudVideoView>(R.id.cloud_view_remote))
            findViewById<LinearLayout>(R.id.line2)!!.addView(findViewById<TXCloudVideoView>(R.id.cloud_view_local))

            mainView = 2
        } else if (mainView == 2) {


            findViewById<LinearLayout>(R.id.line1)!!.removeAllViews()

            findViewById<LinearLayout>(R.id.line2)!!.removeAllViews()


            findViewById<LinearLayout>(R.id.line1)!!.addView(findViewById<TXCloudVideoView>(R.id.cloud_view_local))
            findViewById<LinearLayout>(R.id.line2)!!.addView(findViewById<TXCloudVideoView>(R.id.cloud_view_remote))

            mainView = 1

        }
    }

    /**
     * Each call schedules another hide message, so the bar disappears five seconds after the
     * earliest pending tap.
     */
    private fun showTab() {

        if (findViewById<LinearLayout>(R.id.line_setting)!!.visibility == View.GONE) {
            findViewById<LinearLayout>(R.id.line_setting)!!.visibility = View.VISIBLE
        }

        handler.sendEmptyMessageDelayed(1, 5000)
    }


    /**
     * An inner class, so it calls the activity's methods and views directly; the weak reference is
     * used only in onError.
     */
    private inner class TRTCCloudImplListener(activity: LiveOpenClassActivity) : TRTCCloudListener() {
        private val mContext: WeakReference<LiveOpenClassActivity>
        /**
         * A non-negative elapsed time means entry succeeded and is reported with "1"; a negative
         * one reports "2", which on success also exits and finishes.
         */
        override fun onEnterRoom(elapsed: Long) {
            Log.e(TAG, "------- $elapsed")
            //  接通的id 进入房间
            if (elapsed >=0) {
                comeInOrQuitRoom("1")
            }
            else{
                comeInOrQuitRoom("2")
            }
        }
        /**
         * The teacher's id goes to cloud_view_local and the id plus "_$" to cloud_view_remote; for
         * teacherId "t1", "t1_$" fills the remote view. Other users make cloud_view_remote visible
         * but are not rendered.
         */
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            Log.e(TAG, "onUserVideoAvailable userId $userId,available $available")
            if (available) {
                findViewById<TXCloudVideoView>(R.id.cloud_view_remote)!!.setVisibility(View.VISIBLE)
                if (ceUserLessonTable.teacherId == userId) {
                    mTRTCCloud!!.startRemoteView(userId, findViewById<TXCloudVideoView>(R.id.cloud_view_local))
                } else if (ceUserLessonTable.teacherId + "_$" == userId) {
                    mTRTCCloud!!.startRemoteView(userId, findViewById<TXCloudVideoView>(R.id.cloud_view_remote))
                }
            } else {
                // 关闭该路画面
                mTRTCCloud!!.stopRemoteView(userId)
            }
        }

        override fun onExitRoom(i: Int) {

        }

        override fun onUserSubStreamAvailable(userId: String, available: Boolean) {

        }

        init {
            mContext = WeakReference(activity)
        }

        /**
         * Every SDK error shows a toast when the activity still exists; finish then triggers
         * onDestroy, whose exitRoom call meets a null mTRTCCloud.
         */
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            Log.d(TAG, "sdk callback onError " + errMsg + "[" + errCode + "]")
            val activity = mContext.get()
            if (activity != null) {
                Toast.makeText(activity, "onError: $errMsg[$errCode]", Toast.LENGTH_SHORT).show()
                // 错误码 -3301 时退出房间并关闭页面
                if (errCode == -3301) {
                    activity.exitRoom()
                    this@LiveOpenClassActivity.finish()
                }

            }
        }
    }

}
