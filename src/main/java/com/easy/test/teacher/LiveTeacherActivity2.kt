/*
 * Runs a teacher's live class screen. The launching intent supplies the course record, the room
 * number (labelCode) and the chat-room id (groupId). Once camera, audio and storage permissions
 * are granted, the activity asks the backend for a user signature and enters a TRTC room as
 * anchor, with local preview in the big view. Chat goes through a JMessage chat room, and a send
 * callback posts to the shared handler, which also hides the bottom bar. Linking a student runs in
 * order: fetch online users, pick one, create a link record (its id is kept in linkId), wait in a
 * dialog, then TRTC audio/video availability callbacks confirm the link with the backend and swap
 * the buttons.
 */
package com.easy.test.teacher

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
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.event.ChatRoomMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.api.BasicCallback

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtLinkInfo
import com.easy.test.bean.RtLivingroomUserList
import com.easy.test.bean.RtUserTableList
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.bean.SimpleBeanUserSig
import com.easy.test.task.CONST
import com.easy.test.ui.chat.ChatRoomRequestCallbackImpl
import com.easy.test.ui.view.ListViewDialog
import com.easy.test.ui.view.ScaleUserAdapter
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.utils.TextColorUtils
import com.easy.test.widget.WheatDialog
import com.easy.test.widget.WheatWaitDialog
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import java.lang.ref.WeakReference

import okhttp3.RequestBody

import rx.functions.Action1

class LiveTeacherActivity2 : Activity() {

    lateinit var dialog: WheatDialog

    /**
     * Null until enterRoom and reset to null by exitRoom. Callers that use !! on it rely on
     * enterRoom having run first.
     */
    private var mTRTCCloud: TRTCCloud? = null// SDK核心类
    /**
     * Assigned the anchor role in enterRoom and copied into the room parameters there.
     */
    private var role = 0//角色。主播或观众
    /**
     * Filled by a successful checkOrderByUserId response and passed to the SDK in enterRoom, which
     * runs only after it is set.
     */
    private var userSig: String? = null
    /**
     * Read once by startLocalPreview in enterRoom and flipped on each switch-camera click, so it
     * tracks which camera switchCamera last selected.
     */
    private var mIsFrontCamera = true //前置或后置摄像头
    var listAdapterMsg: ListAdapterMsg? = null
    /**
     * Set true when a remote audio or video stream becomes available, and false when one goes away
     * or a hang-up broadcast arrives. The connect buttons check it to block starting a second link
     * of the other type.
     */
    private var mLinkMic = false//是否连麦中
    /**
     * Holds the user id from the latest onUserVideoAvailable call and is used there to stop that
     * user's remote view.
     */
    private var studentId: String = ""

    /**
     * Read and written through the Preference delegate under the key "userPid", with "" as the
     * default. It is sent as the teacher id in the room, link and user-list requests, and used to
     * refuse linking with oneself.
     */
    var userPid: String by Preference(this, "userPid", "")

    /**
     * Empty until createLinkInfo succeeds, then holds the server's link id. updateLinkInfo sends
     * it as "id".
     */
    var linkId: String = ""//连麦id
    lateinit var wheatWaitDialog: WheatWaitDialog//等待框
    /**
     * Set to 1 or 2 by the connect buttons and overwritten by the broadcast's linkType extra.
     * getLinkInfoByUserId and updateLinkInfo branch on it, and a value of 0 matches none of their
     * branches.
     */
    var linkType: Int = 0//1.视频连麦 2.语音连麦
    /**
     * Converted with toInt() in enterRoom, so it must be a decimal integer string.
     */
    var labelCode = ""//roomId房间id
    /**
     * Converted with toLong() before entering or messaging the chat room; an empty value skips
     * chat entirely.
     */
    var groupId = ""//roomId聊天室id

    lateinit var courseTable: RtUserTableList.CeUserLessonTableVo
    /**
     * Created lazily on the first sendMsg and reused for later sends.
     */
    var conv: Conversation? = null//聊天对话窗口

    /**
     * requestWindowFeature must run before setContentView, and getRelayout/initView call
     * findViewById, so they must follow setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {//登录直播间
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)//全屏
        //软键盘弹出时调整布局大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val params = window.attributes
        window.attributes = params
        setContentView(R.layout.activity_live_teacher2)
        // Throws if the intent lacks a "courseTable" extra of this type; every request below reads
        // its labelId, id or teacherId.
        courseTable = intent.getSerializableExtra("courseTable") as RtUserTableList.CeUserLessonTableVo//上个从来的课程数据对象
        // Both string extras must be present, because a missing extra yields null and these
        // properties are non-null Strings.
        labelCode = intent.getStringExtra("labelCode")
        groupId = intent.getStringExtra("groupId")
        Log.e("XXXXSendMsg", "==========LiveTeacherActivity2=groupId===" + groupId)
        getRelayout()
        initView()

        // When permissions are missing, checkPermission requests them and returns false; the order
        // check and receiver registration then resume from onRequestPermissionsResult.
        if (checkPermission()) {
            //调接口检查当前用户是否上课
            checkOrderByUserId()
            //动态注册广播
            createBroadcastReceiver()//连麦弹框广播
        }
        // Entered only when a chat-room id was supplied.
        if (groupId.length > 0) {
            ChatRoomManager.enterChatRoom(groupId.toLong(), ChatRoomRequestCallbackImpl())//进入聊天室
        }
        // Registers the activity so JMessage delivers events to onEventMainThread. onDestroy
        // removes the registration.
        JMessageClient.registerEventReceiver(this)
    }

    /**
     * Returns without sending on blank input or when there is no chat room. Otherwise it disables
     * the send button until SendMsgChatRoomBasicCallbackImpl re-enables it. On success that
     * callback hands the message to handler (what = 2), which clears the input and appends the
     * message.
     */
    fun sendMsg() {
        val editMsg = findViewById<EditText>(R.id.editMsg)
        val txt = editMsg.text.toString().trim()
        if (txt.isEmpty() || groupId.isEmpty()) {
            return
        } else {
            if (conv == null) {
                conv = Conversation.createChatRoomConversation(groupId.toLong());
            }
            val btnSend = findViewById<Button>(R.id.btnSend);
            btnSend.isEnabled = false
            val msg = conv!!.createSendTextMessage(txt);
            msg.setOnSendCompleteCallback(SendMsgChatRoomBasicCallbackImpl(handler, msg));
            JMessageClient.sendMessage(msg)
        }
    }

    //收到消息的回调
    fun onEventMainThread(event: ChatRoomMessageEvent) {
        Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调")
        // A batch can hold messages for several chat rooms. Only those whose target id equals
        // groupId are kept. For example, 3 incoming messages with 1 for another room add 2 rows.
        val messages = event.messages
        val addAdapterList = ArrayList<cn.jpush.im.android.api.model.Message>()
        for (message in messages) {
            if (message.targetID==groupId) {//跟当前用户发出去的聊天室id是一致的
                addAdapterList.add(message)
                Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调" + message.toString())
            }
        }
        // listAdapterMsg is created in initView, which onCreate runs before registering for
        // events.
        listAdapterMsg!!.addDataAndNotify(addAdapterList)
        // Selecting the position equal to the list size scrolls the list to its newest row.
        findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.allArray!!.size)
    }

    /**
     * Posts the lesson's label id (key spelled "lableId"), the lesson id and the teacher id as a
     * map of RequestBody parts. On resultCode "000000", the code every request here treats as
     * success, it stores userSig, shows the lesson name and enters the room. Any other code is
     * shown as a toast. A transport error goes to onError.
     */
    private fun checkOrderByUserId() {
        val hashMap = HashMap<String, RequestBody>()
        val labelId = RequestBody.create(null, courseTable.labelId)
        hashMap["lableId"] = labelId
        val lessonTableId = RequestBody.create(null, courseTable.id)
        hashMap["lessonTableId"] = lessonTableId
        val userId = RequestBody.create(null, courseTable.teacherId)
        hashMap["userId"] = userId
        ApiFactory.getApiService(this)
                .checkOrderByUserId(hashMap)
                .compose(RxJavaHelper.attach())
                .subscribe(Action1 { userSigBean: SimpleBeanUserSig ->
                    if (userSigBean.resultCode == "000000") {
                        userSig = userSigBean.userSig
                        val tvTitle = findViewById<TextView>(R.id.tvTitle)
                        tvTitle.text = courseTable.lessonTableName
                        // Permissions are checked again before entering the room. If any were
                        // revoked meanwhile, this requests them and skips enterRoom; once granted,
                        // onRequestPermissionsResult repeats the order check.
                        if (checkPermission()) {
                            enterRoom()
                        }
                    } else {
                        toast(this@LiveTeacherActivity2, userSigBean.resultMsg)
                    }

                }, { t: Throwable? ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this@LiveTeacherActivity2, t!!)
                })
    }

    /**
     * Below API 23 this always returns true, because permissions are granted at install. From API
     * 23 it collects each missing permission of the four and requests them all in one call,
     * returning false. For example, with only CAMERA granted, three permissions are requested.
     */
    private fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = ArrayList<String>()
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (permissions.size != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toTypedArray(),
                        REQ_PERMISSION_CODE)
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Proceeds only if every requested permission was granted. Any denial leaves the screen
        // without a room, and nothing asks again.
        if (requestCode == REQ_PERMISSION_CODE && grantResults.isNotEmpty()
                && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkOrderByUserId()
            // Guards against registering the receiver a second time.
            if (!mReceiverTag) {
                createBroadcastReceiver()
            }
        }
    }

    /**
     * Every clickable control forwards its view id to onClickListener, so all click handling lives
     * in that one dispatcher.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<LinearLayout>(R.id.lineBgSetting).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<FrameLayout>(R.id.frameView).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btnSend).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btn_switch_camera).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btn_connect_wheat).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btn_broken_wheat).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btn_connect_wheat_sound).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<Button>(R.id.btn_broken_wheat_sound).setOnClickListener {
            onClickListener(it.id)
        }

        listAdapterMsg = ListAdapterMsg(this)
        findViewById<ListView>(R.id.listViewMessage).adapter = listAdapterMsg

        //视频连麦弹框
        wheatWaitDialog = WheatWaitDialog(this)
        // Schedules the handler's what = 1 message, which hides the bottom bar 5 seconds after
        // start if it is still visible.
        handler.sendEmptyMessageDelayed(1, 5000)//5秒
    }

    var connectWheatReceiver = ConnectWheatReceiver()
    /**
     * Set true by createBroadcastReceiver. onDestroy only unregisters when it is true, because
     * unregistering a receiver that was never registered throws.
     */
    var mReceiverTag = false // 广播是否已注册
    var intentFilter = IntentFilter()// 广播过滤器

    /**
     * Sets the flag before registering so later callers can see the receiver is registered. The
     * filter is shared, so each call adds CONNECT_WHEAT to it again.
     */
    fun createBroadcastReceiver() {
        mReceiverTag = true // 标识已动态注册广播
        intentFilter.addAction(CONST.CONNECT_WHEAT)//连麦状态 3.学生挂断 4.学生拒绝连麦请求
        registerReceiver(connectWheatReceiver, intentFilter)
    }

    // 连麦状态广播接收者
    inner class ConnectWheatReceiver : BroadcastReceiver() {
        /**
         * Handles status 3 by resetting the buttons for the broadcast's linkType and stopping the
         * student's remote view (video) or the local audio (audio). Status 4 only closes the wait
         * dialog with a toast. Every other status is ignored. If linkType is 0, status 3 changes
         * no buttons.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            //分别做出相应的处理
            if (CONST.CONNECT_WHEAT == intent!!.action) {
                val status = intent.getIntExtra("status", 0)
                linkType = intent.getIntExtra("linkType", 0)//1.视频连麦 2.语音连麦
                val userId = intent.getStringExtra("userId")
                when (status) {
                    3 -> {
                        wheatWaitDialog.dismiss()
                        toast(context!!, "学生已挂断")
                        mLinkMic = false
                        if (linkType == 1) {//站立视频连麦
                            findViewById<Button>(R.id.btn_connect_wheat).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btn_broken_wheat).visibility = View.GONE
                            mTRTCCloud!!.stopRemoteView(userId)//不再订阅远端用户的视频
                        } else if (linkType == 2) {//语音连麦
                            findViewById<Button>(R.id.btn_connect_wheat_sound).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btn_broken_wheat_sound).visibility = View.GONE
                            mTRTCCloud!!.stopLocalAudio()//停止本地音频采集及上行
                        }
                    }
                    4 -> {
                        wheatWaitDialog.dismiss()
                        toast(context!!, "学生拒绝连麦请求")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 主播自动创建直播间上课
     */
    private fun enterRoom() {
        // Needs userSig and a numeric labelCode. The SDK singleton gets this activity's listener.
        // The room record id is the lesson id plus "-1" to mark the teacher; for example, lesson
        // "88" gives "88-1". Video is encoded at 640x360 landscape, 15 fps and 550 kbps. Audio and
        // camera preview start before enterRoom, so the teacher is already live when the room is
        // joined.
        mTRTCCloud = TRTCCloud.sharedInstance(this)// 获取 SDK 单例
        mTRTCCloud!!.setListener(TRTCCloudImplListener(this))// 设置回调

        val params = TRTCCloudDef.TRTCParams()// 构造房间参数
        params.sdkAppId = SDK_APP_ID// SDKAppId 应用标识

        params.userId = courseTable.teacherId// 用户标识
        params.roomId = labelCode.toInt()// 房间号码
        params.userSig = userSig// 用户签名
        role = TRTCCloudDef.TRTCRoleAnchor
        params.role = role
        params.userDefineRecordId = courseTable.id + "-" + "1"//自定义传参 课程id-身份1老师，2学生，3助教老师
        val beautyManager = mTRTCCloud!!.beautyManager// 获取美颜管理实例
        beautyManager.setBeautyStyle(TXBeautyManager.TXBeautyStyleSmooth)// 设置美颜风格
        beautyManager.setBeautyLevel(5.toFloat())// 设置美颜级别
        beautyManager.setWhitenessLevel(5.toFloat())// 设置美白级别
        val videoEncParam = TRTCCloudDef.TRTCVideoEncParam()//设置视频编码器编码参数
        videoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360// 640 * 360
        videoEncParam.videoFps = 15// 帧率 15 FPS
        videoEncParam.videoBitrate = 550// 码率
        videoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE// 横屏分辨率
        mTRTCCloud!!.setVideoEncoderParam(videoEncParam)
        mTRTCCloud!!.setVideoEncoderMirror(true)
        mTRTCCloud!!.startLocalAudio()//开启本地音频的采集和上行
        mTRTCCloud!!.startLocalPreview(mIsFrontCamera, findViewById<TXCloudVideoView>(R.id.viewBig))// 进房前先打开摄像头预览
        mTRTCCloud!!.enterRoom(params, TRTCCloudDef.TRTCAppSceneLIVE)//视频互动直播场景
    }

    // TRTC 事件回调：进入或退出房间、远端用户状态、错误信息等
    private inner class TRTCCloudImplListener(activity: LiveTeacherActivity2) : TRTCCloudListener() {

        /**
         * Held weakly so the SDK's listener does not keep the activity alive.
         */
        private val mContext: WeakReference<LiveTeacherActivity2>

        init {
            mContext = WeakReference(activity)
        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            Log.d("XXXXXXX", "sdk callback onError" + errMsg + "[" + errCode + "]")
            val activity = mContext.get() ?: return
            Toast.makeText(activity, "onError: $errMsg[$errCode]", Toast.LENGTH_SHORT).show()
            // On this error code the room is left and the activity finishes, without the backend
            // being told.
            if (errCode == -3301) {//进房失败
                activity.exitRoom()
                finish()
            }
        }

        /**
         * A negative elapsed value means entering the room failed. Reporting "2" then makes
         * comeInOrQuitRoom leave the room and finish the activity.
         */
        override fun onEnterRoom(elapsed: Long) {
            Log.e("XXXXXXX", "-----onEnterRoom-- " + elapsed)
            if (elapsed >= 0) {//进房成功
                comeInOrQuitRoom("1")//1 为进入
            } else {//进房失败
                comeInOrQuitRoom("2")
            }
        }

        override fun onExitRoom(i: Int) {

        }

        /**
         * Fires for any remote user who starts or stops their main video. When available, it
         * closes the wait dialog and asks the backend whether that user is linked;
         * getLinkInfoByUserId shows the picture only if so. When unavailable, it restores the
         * video connect button and stops rendering that user.
         */
        override fun onUserVideoAvailable(userId: String, available: Boolean) {//远端用户是否存在可播放的主路画面（一般用于摄像头）true=开启摄像头
            Log.e("XXXXXXX", "========onUserVideoAvailable userId= " + userId + ",available " + available)
            studentId = userId
            if (available) {//学生开启摄像头（连麦中）
                wheatWaitDialog.dismiss()
                mLinkMic = true
                getLinkInfoByUserId(userId)//请求接口查询是否与当前用户在视频或者语音连麦中
            } else {//学生关闭摄像头
                mLinkMic = false
                findViewById<Button>(R.id.btn_connect_wheat).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_broken_wheat).visibility = View.GONE
                mTRTCCloud!!.stopRemoteView(studentId)//不再订阅远端用户视频
            }
        }

        override fun onUserSubStreamAvailable(userId: String, available: Boolean) {
        }

        /**
         * Mirrors the video case for audio. On unavailability it resets only the audio buttons and
         * does not stop local audio; that is stopped only by the hang-up broadcast.
         */
        override fun onUserAudioAvailable(userId: String, available: Boolean) {//远端用户是否存在可播放的音频
            super.onUserAudioAvailable(userId, available)
            if (available) {
                wheatWaitDialog.dismiss()
                mLinkMic = true
                getLinkInfoByUserId(userId)
            } else {
                mLinkMic = false
                findViewById<Button>(R.id.btn_connect_wheat_sound).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_broken_wheat_sound).visibility = View.GONE
            }
        }

        override fun onCameraDidReady() {
            super.onCameraDidReady()
            Log.e("XXXXXXX", "-----onCameraDidReady--")
        }
    }

    //请求接口查询是否与当前用户在视频或者语音连麦中
    private fun getLinkInfoByUserId(userId: String) {
        ApiFactory.getApiService(this)
                .getLinkInfoByUserId(courseTable.labelId, courseTable.id, labelCode, "2", userId)//1老师，2学生，3助教老师
                .compose(RxJavaHelper.attach())
                .subscribe(Action1 { linkInfo: RtLinkInfo ->
                    if (linkInfo.resultCode == "000000") {
                        if (linkType == 2) {
                            findViewById<Button>(R.id.btn_connect_wheat_sound).visibility = View.GONE
                            findViewById<Button>(R.id.btn_broken_wheat_sound).visibility = View.VISIBLE
                            mTRTCCloud!!.startLocalAudio()//开启本地音频的采集和上行
                        } else if (linkType == 1) {
                            findViewById<Button>(R.id.btn_connect_wheat).visibility = View.GONE
                            findViewById<Button>(R.id.btn_broken_wheat).visibility = View.VISIBLE
                            mTRTCCloud!!.startRemoteView(userId, findViewById<TXCloudVideoView>(R.id.viewSmall))// 开始显示 userid 的小画面
                        }
                    } else {
                        toast(this@LiveTeacherActivity2, linkInfo.resultMsg)
                    }

                }, { t: Throwable? ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this@LiveTeacherActivity2, t!!)
                })
    }

    /**
     * Sends linkId, the status code and a user id. Only status "5" changes the UI, closing the
     * wait dialog and restoring the connect button for the current linkType. Status "6" from the
     * hang-up buttons only updates the server; the buttons then change through the TRTC
     * availability callbacks or the broadcast.
     */
    fun updateLinkInfo(status: String, userId: String) {
        val hashMap = HashMap<String, RequestBody>()
        val idBody = RequestBody.create(null, linkId)
        hashMap["id"] = idBody
        val statusBody = RequestBody.create(null, status)
        hashMap["status"] = statusBody
        val userIdBody = RequestBody.create(null, userId)
        hashMap["userId"] = userIdBody
        ApiFactory.getApiService(this)
                .updateLinkInfo(hashMap)
                .compose(RxJavaHelper.attach())
                .subscribe(Action1 { result: SimpleBeanTwo ->
                    if (result.resultCode == "000000") {
                        if (status == "5") {//2:已关闭 5:连麦确定 6:退出连麦
                            wheatWaitDialog.dismiss()
                            if (linkType == 1) {
                                findViewById<Button>(R.id.btn_connect_wheat).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btn_broken_wheat).visibility = View.GONE
                            } else if (linkType == 2) {
                                findViewById<Button>(R.id.btn_connect_wheat_sound).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btn_broken_wheat_sound).visibility = View.GONE
                            }
                        }
                    } else {
                        toast(this@LiveTeacherActivity2, result.resultMsg)
                    }

                }, { t: Throwable? ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this@LiveTeacherActivity2, t!!)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered only once permissions have been granted.
        if (mReceiverTag) {
            mReceiverTag = false // 清除注册标识
            unregisterReceiver(connectWheatReceiver) // 注销广播
        }
        exitRoom()// teacher exits the room
        JMessageClient.unRegisterEventReceiver(this)//移除聊天的监听
    }

    /**
     * May run more than once (from onError, a successful quit report and onDestroy). After the
     * first run mTRTCCloud is null, so later runs only destroy the shared instance again. Clearing
     * the listener stops SDK callbacks into a finishing activity.
     */
    private fun exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud!!.stopLocalAudio()
            mTRTCCloud!!.stopLocalPreview()
            mTRTCCloud!!.exitRoom()
            mTRTCCloud!!.setListener(null)
        }
        mTRTCCloud = null
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Each lineBgSetting click queues another hide message, so the bar hides 5 s after the
     * earliest pending click. For example, clicks at 0 s and 3 s hide it at 5 s. Leaving via
     * btn_back only reports status "2"; the activity finishes when the server responds, not on a
     * network error.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.lineBgSetting -> {//显示底部布局，5秒后隐藏
                findViewById<FrameLayout>(R.id.frameView).visibility = View.VISIBLE
                handler.sendEmptyMessageDelayed(1, 5000)
            }
            R.id.btn_back -> {//退出房间
                comeInOrQuitRoom("2")
            }
            R.id.viewChange -> {//切换大小屏幕的按钮
                // smallFlag alternates between 1 and 2, so repeated clicks swap the two video
                // views back and forth.
                changeParams(smallFlag)
            }
            R.id.btnSend -> {//聊天发送消息
                sendMsg()
            }
            R.id.btn_connect_wheat -> {//点击站立视频连麦1
                // An audio link in progress blocks a video link. Otherwise the chosen type is
                // stored before the user list is fetched, because createLinkInfo sends linkType.
                if (linkType == 2 && mLinkMic) {
                    toast(this, "正在语音连麦，不可点击")
                } else {
                    linkType = 1
                    getRoomUserList()//获取在线用户列表
                }
            }
            R.id.btn_broken_wheat -> {//点击站立视频连麦2
                updateLinkInfo("6", userPid)//2已关闭 5:连麦确定 6:退出连麦
            }
            R.id.btn_connect_wheat_sound -> {//点击舒缓语音连麦1
                if (linkType == 1 && mLinkMic) {
                    toast(this, "正在视频连麦，不可点击")
                } else {
                    linkType = 2
                    getRoomUserList()//获取在线用户列表
                }
            }
            R.id.btn_broken_wheat_sound -> {//点击舒缓语音连麦2
                updateLinkInfo("6", userPid)//2已关闭 5:连麦确定 6:退出连麦
            }
            R.id.btn_switch_camera -> {//切换摄像头
                mIsFrontCamera = !mIsFrontCamera
                // The safe call makes this a no-op before enterRoom, while the flag still flips.
                mTRTCCloud?.switchCamera()
            }
        }
    }

    /**
     * Sends the teacher's userPid with the lesson and room ids. On success it shows the returned
     * users in a picker dialog.
     */
    private fun getRoomUserList() {
        ApiFactory.getApiService(this)
                .getRoomUserList(courseTable.labelId, courseTable.id, labelCode, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe(Action1 { data: RtLivingroomUserList ->
                    if (data.resultCode == "000000") {
                        userListDialog(data.userList)//跳出弹框
                    } else {
                        toast(this@LiveTeacherActivity2, data.resultMsg)
                    }

                }, { t: Throwable? ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this@LiveTeacherActivity2, t!!)
                })
    }

    /**
     * Picking oneself shows a toast and leaves the dialog open. Any other pick closes it and
     * creates a link with that user's nickname and id.
     */
    fun userListDialog(list: List<RtLivingroomUserList.LivingroomUserVo>) {
        val dialog = ListViewDialog(this)
        val adapter = ScaleUserAdapter(this, list)
        dialog.setCancelable(true)
        dialog.tvCancle.setOnClickListener { dialog.dismiss() }
        dialog.getmListView().adapter = adapter
        dialog.show()
        dialog.getmListView().onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->//列表项点击事件
            if (list[position].userId == userPid) {
                Toast.makeText(this@LiveTeacherActivity2, "不能与自己连麦", Toast.LENGTH_SHORT).show()
            } else {
                dialog.dismiss()
                createLinkInfo(list[position].nickname, list[position].userId)//创建与学生的连麦信息
            }
        }
    }

    //连麦时需要用到的参数
    var smallFlag: Int = 1//1默认状态，2大小窗口已交换
    /**
     * These starting sizes are placeholders. getRelayout replaces all four with sizes taken from
     * the screen.
     */
    var layoutParamBig = RelativeLayout.LayoutParams(200, 200)//老师的
    var layoutParamSmall = RelativeLayout.LayoutParams(100, 100)//小窗口
    var layoutParamChange = RelativeLayout.LayoutParams(100, 100)//切换窗口按钮
    var layoutParamChat = RelativeLayout.LayoutParams(100, 100)//聊天框

    /**
     * Splits the screen into quarters of width and thirds of height. For 2340x1080: quarter = 585,
     * third = 360. The big view is 1755x1080 on the left, and the small view and the swap button
     * are both 585x360 at the top right, so the button sits over the small view. The chat panel is
     * 585x720 at the bottom right.
     */
    fun getRelayout() {
        val screenWidth = this.resources.displayMetrics.widthPixels// 屏幕宽度（像素）
        val screenHeight = this.resources.displayMetrics.heightPixels// 屏幕高度（像素）
        Log.e("XXXX", "XXXXXXXXXXXXX==screenWidth=2340=" + screenWidth + "===screenHeight=1080=" + screenHeight)

        val fourScreenWidth = screenWidth / 4
        val threeScreenHeight = screenHeight / 3
        layoutParamBig = RelativeLayout.LayoutParams(fourScreenWidth * 3, screenHeight)
        layoutParamBig!!.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        layoutParamSmall = RelativeLayout.LayoutParams(fourScreenWidth, threeScreenHeight)
        layoutParamSmall!!.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChange = RelativeLayout.LayoutParams(fourScreenWidth, threeScreenHeight)
        layoutParamChange!!.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat = RelativeLayout.LayoutParams(fourScreenWidth, threeScreenHeight * 2)
        layoutParamChat!!.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat!!.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
        findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamSmall
        findViewById<View>(R.id.viewChange).layoutParams = layoutParamChange
        findViewById<RelativeLayout>(R.id.viewChat).layoutParams = layoutParamChat
        // The swap button's listener is set here rather than in initView, since this is where the
        // button is laid out.
        findViewById<View>(R.id.viewChange).setOnClickListener { onClickListener(it.id) }
    }
    /**
     * Swaps the same LayoutParams objects between the two video views. Type 1 puts the local
     * preview in the small slot and the remote view in the big one; type 2 restores the default.
     * Any other value does nothing.
     */
    fun changeParams(type: Int) {
        when (type) {
            1 -> {//切换成交换大小窗口view的状态
                findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamSmall
                findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamBig
                smallFlag = 2
            }
            2 -> {//恢复原来默认状态
                findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
                findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamSmall
                smallFlag = 1
            }
        }
    }

    //type1 为进入 2为退出
    private fun comeInOrQuitRoom(status: String) {//1 为进入 2为退出
        Log.e("XXXXX", "XXXXXXXXXXXXXX==comeInOrQuitRoom=type=" + status)
        val hashMap = HashMap<String, RequestBody>()
        val labelId = RequestBody.create(null, courseTable.labelId)
        hashMap["lableId"] = labelId
        val lessonTableId = RequestBody.create(null, courseTable.id)
        hashMap["lessonTableId"] = lessonTableId
        val userId = RequestBody.create(null, userPid)
        hashMap["userId"] = userId
        val roomId = RequestBody.create(null, labelCode)
        hashMap["roomId"] = roomId
        val type = RequestBody.create(null, status)
        hashMap["type"] = type
        ApiFactory.getApiService(this)
                .comeInOrQuitRoom(hashMap)
                .compose(RxJavaHelper.attach())
                .subscribe(Action1 { result: SimpleBeanTwo ->
                    if (result.resultCode == "000000") {
                        if (status == "2") {
                            exitRoom()//teacher exits the room
                        }
                    } else {
                        toast(this@LiveTeacherActivity2, result.resultMsg)
                    }
                    if (status == "2") {
                        finish()
                    }

                }, { t: Throwable? ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this@LiveTeacherActivity2, t!!)
                })
    }

    //连麦请求
    fun createLinkInfo(userName: String,LinkUserId: String) {//创建视频/语音连麦信息
        val hashMap = HashMap<String, RequestBody>()
        val labelId = RequestBody.create(null, courseTable.labelId)
        hashMap["lableId"] = labelId
        val lessonTableId = RequestBody.create(null, courseTable.id)
        hashMap["lessonTableId"] = lessonTableId
        val userId = RequestBody.create(null, LinkUserId)
        hashMap["targetUserId"] = userId
        val roomId = RequestBody.create(null, labelCode)
        hashMap["roomId"] = roomId
        val teacherId = RequestBody.create(null, userPid)
        hashMap["teacherId"] = teacherId
        val linkTypeBody = RequestBody.create(null, linkType.toString())//1 视频连麦 2 语音连麦
        hashMap["linkType"] = linkTypeBody
        ApiFactory.getApiService(this)
                .createLinkInfo(hashMap)
                .compose(RxJavaHelper.attach())
                .subscribe(Action1 { linkInfo: RtLinkInfo ->
                    if (linkInfo.resultCode == "000000") {
                        linkId = linkInfo.linkBean.id
                        wheatWaitDialog.builder()
                                .setTitle(userName)
                                .setCloseButton(View.OnClickListener {
                                    updateLinkInfo("5", userPid)//2已关闭 5:连麦确定 6:退出连麦
                                })
                                .show()//连麦等待弹框
                    } else {
                        toast(this@LiveTeacherActivity2, linkInfo.resultMsg)
                    }

                }, { t: Throwable? ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this@LiveTeacherActivity2, t!!)
                })
    }

    /**
     * Created during activity construction on the main thread, so its messages run on that
     * thread's looper. what = 1 hides the bottom bar; what = 2 shows a sent chat message.
     */
    internal var handler: Handler = object : Handler() {//手机消息handler

        override fun handleMessage(msg: android.os.Message) {

            when (msg.what) {
                1 -> {//底部布局控制
                    val frameView = findViewById<FrameLayout>(R.id.frameView)
                    if (frameView.visibility == View.VISIBLE) {
                        findViewById<FrameLayout>(R.id.frameView).visibility = View.GONE
                    }
                }
                2 -> {//消息发送回调了
                    findViewById<EditText>(R.id.editMsg).setText("")
                    // The sent message arrives as a Serializable in the Bundle, so the cast must
                    // match the type the send callback stored.
                    val msgSend = msg.data.getSerializable("msgChat") as cn.jpush.im.android.api.model.Message
                    listAdapterMsg!!.addDataAndNotify(msgSend)
                    findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.allArray!!.size)
                    Log.e("XXXXXX", "XXXXXXXX==我发消息页面变化==" + msgSend.fromUser)
                }
            }
        }
    }

    /**
     * Re-enables the send button whatever the result. On success it hands the sent message to the
     * handler with what = 2, so the input is cleared and the message appended only after the
     * server accepts it. A failure shows a toast and keeps the typed text.
     */
    inner class SendMsgChatRoomBasicCallbackImpl(var handler: Handler, var msgChat: cn.jpush.im.android.api.model.Message) : BasicCallback() {

        override fun gotResult(responseCode: Int, responseMessage: String?) {
            val btnSend = findViewById<Button>(R.id.btnSend);
            btnSend.isEnabled = true
            if (responseCode == 0) {
                val msg = android.os.Message()
                msg.what = 2
                val bundle = Bundle();
                bundle.putSerializable("msgChat", msgChat);
                msg.data = bundle;
                handler.sendMessage(msg)
            } else {
                toast(this@LiveTeacherActivity2, "消息发送失败")
            }

        }
    }

    /**
     * Reuses recycled rows through a ViewHolder stored in the view's tag. Only messages whose
     * content type prints as "text" are filled in, as "nickname:" followed by the text.
     */
    inner class ListAdapterMsg(var context: Context) : BaseAdapter<cn.jpush.im.android.api.model.Message>(context) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val holder: ViewHolder
            val view: View
            if (null == convertView) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_chat_msg, null)
                holder.tvName = view.findViewById<TextView>(R.id.tvName)
                holder.tvMsg = view.findViewById<TextView>(R.id.tvMsg)
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }
            if (item.getContentType().toString()=="text"){
                val body = item.getContent() as TextContent
                val textContent = body.text
                TextColorUtils.getTextColor(item.fromUser.nickname+":"+textContent, item.fromUser.nickname.length + 1)
                holder.tvName.text = item.fromUser.nickname + ":"
                holder.tvMsg.text = textContent
            }

            return view
        }

        inner class ViewHolder// 通过ViewHolder view对象进行封装
        {
            lateinit var tvName: TextView
            lateinit var tvMsg: TextView
        }
    }

    companion object {
        /**
         * onRequestPermissionsResult matches this request code to the permission request made in
         * checkPermission.
         */
        private var REQ_PERMISSION_CODE = 0x1000
        private const val SDK_APP_ID = 0// 填入应用的 SDKAppId
    }

}
