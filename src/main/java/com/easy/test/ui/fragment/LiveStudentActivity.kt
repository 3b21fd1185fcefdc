/*
 * Runs a student's screen for a live lesson. It reads the lesson from the launching intent, asks
 * the server for a user signature, joins a TRTC room as audience showing the teacher, and joins a
 * JMessage chat room whose messages fill a list. In onCreate the video and chat panes are laid
 * out, and once permissions pass checkOrderByUserId runs; its success path calls enterRoom and
 * registers ConnectWheatReceiver, and onEnterRoom then reports entry to the server. A teacher's
 * call arrives as a broadcast with status 1, goes through getLinkInfoByUserId's dialog to
 * updateLinkInfo, and that switches the TRTC role. mLinkMic, linkType, linkId and showDialog carry
 * this link state between the receiver, the network callbacks and the TRTC listener, and onDestroy
 * tears the room and the receivers down.
 */
package com.easy.test.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.MessageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.event.ChatRoomMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.api.BasicCallback
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtUserTableList
import com.easy.test.task.CONST
import com.easy.test.ui.chat.ChatRoomRequestCallbackImpl
import com.easy.test.ui.chat.LeaveChatRoomBasicCallbackImpl
import com.easy.test.utils.SoftKeyboardUtils
import com.easy.test.utils.TextColorUtils
import com.easy.test.utils.customCheckPermission
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.lang.ref.WeakReference
import okhttp3.RequestBody

class LiveStudentActivity : Activity() {
    /**
     * Flipped by the switch-camera button and passed to startLocalPreview when a video link is
     * accepted.
     */
    private var mIsFrontCamera = true
    private var mTRTCCloud: TRTCCloud? = null
    /**
     * Set to the audience role in enterRoom before it is copied into the room parameters.
     */
    private var role = 0
    /**
     * Filled by a successful checkOrderByUserId response, which must happen before enterRoom reads
     * it into the room parameters.
     */
    private var userSig: String? = null

    /**
     * True from an accepted link until a hang-up. It enables the hang-up buttons, and
     * onUserAudioAvailable uses it to keep local audio running.
     */
    private var mLinkMic = false

    /**
     * Assigned in onCreate from the intent before any request reads its labelId, id or teacherId.
     */
    lateinit var ceUserLessonTable: RtUserTableList.CeUserLessonTableVo
    /**
     * Read and written through the Preference delegate under the key "userPid", defaulting to an
     * empty string. It is the TRTC user id and the userId sent in every request.
     */
    var userPid: String by Preference(this, "userPid", "")
    var type: String = ""
    /**
     * Used as the TRTC room number through toInt in enterRoom, and sent as roomId by
     * comeInOrQuitRoom. A non-numeric value makes toInt throw.
     */
    var labelCode = ""
    /**
     * Chat room id. It is parsed as a Long to enter the room and build the conversation, and
     * incoming messages are kept only if their targetID equals it.
     */
    var groupId = ""
    /**
     * Set by getRelayout and used by the full-screen toggle to rebuild pane widths.
     */
    var screenWidth: Int = 0
    /**
     * 1 is a video link, which also starts the camera preview and the remote video views. 2 is a
     * voice link, which only moves audio. Each CONNECT_WHEAT broadcast overwrites it, and a
     * broadcast without the extra sets it to 0.
     */
    var linkType: Int = 1
    /**
     * Link record id from getLinkInfoByUserId. updateLinkInfo sends it as id.
     */
    var linkId: String = ""
    /**
     * True while the call dialog is showing, so a repeated status-1 broadcast does not open a
     * second dialog.
     */
    var showDialog: Boolean = false
    var commonDialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val params: WindowManager.LayoutParams = window.attributes
        window.attributes = params
        setContentView(R.layout.activity_live_student)
        // The launching intent must carry this extra, otherwise the non-null cast throws and the
        // screen never opens.
        ceUserLessonTable =
            intent.getSerializableExtra("ceUserLessonTable") as RtUserTableList.CeUserLessonTableVo
        labelCode = intent.getStringExtra("labelCode")
        groupId = intent.getStringExtra("groupId")
        Log.e("XXXXSendMsg", "==========groupId===" + groupId)
        // Sizes the video and chat panes from the display metrics before the click handlers and
        // the adapter are set up.
        getRelayout()
        initView()
        // If the check fails here, onRequestPermissionsResult retries the same call after the user
        // answers.
        if (customCheckPermission(this)) {
            checkOrderByUserId()
        }
        // An empty groupId skips the chat room. A non-numeric one makes toLong throw.
        if (groupId.isNotEmpty()) {
            ChatRoomManager.enterChatRoom(groupId.toLong(), ChatRoomRequestCallbackImpl())
        }
        // Routes JMessage events to onEventMainThread. The matching unregister is in onDestroy.
        JMessageClient.registerEventReceiver(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as with a cancelled request, does nothing, and so does any single
        // denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } && customCheckPermission(this)) {
            checkOrderByUserId()
        }
    }

    fun enterChatRoom() {
        ChatRoomManager.enterChatRoom(
            123, ChatRoomRequestCallbackImpl()
        )
        ChatRoomManager.leaveChatRoom(123, LeaveChatRoomBasicCallbackImpl())
        JMessageClient.getChatRoomConversation(123)
        JMessageClient.getChatRoomConversationList()
    }

    /**
     * Created lazily on the first send from groupId and reused for later messages.
     */
    var conv: Conversation? = null
    fun sendMsg() {
        var content = findViewById<EditText>(R.id.editMsg).getText().toString().trim()
        // After trimming, whitespace-only input counts as empty and nothing is sent.
        if (content.length == 0) {
            return
        }
        if (conv == null) {
            // A groupId that is not a number ends the send quietly, with no toast.
            val roomId = groupId.toLongOrNull() ?: return
            conv = Conversation.createChatRoomConversation(roomId)
        }
        if (conv == null) {
            toast(this, "用户在别处登录，发送失败")
            return
        }

        // Stays disabled until SendMsgChatRoomBasicCallbackImpl.gotResult enables it again, so
        // only one message is in flight at a time.
        findViewById<Button>(R.id.btnSend).setEnabled(false)

        val msgChat = conv!!.createSendTextMessage(content)
        // The callback posts what 2 to handler on success, which appends the message, or what 3 on
        // failure, which only clears the input.
        msgChat.setOnSendCompleteCallback(SendMsgChatRoomBasicCallbackImpl(handler, msgChat))
        JMessageClient.sendMessage(msgChat)
        SoftKeyboardUtils.hideSoftKeyboard(this)
    }

    /**
     * Receives chat room message batches on the main thread once registerEventReceiver has run. A
     * batch of three messages with one from another room adds two rows, then setSelection on the
     * new size scrolls to the end. It needs listAdapterMsg from initView.
     */
    fun onEventMainThread(event: ChatRoomMessageEvent) {
        Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调")
        val newMessage = event.messages
        var msg = ArrayList<cn.jpush.im.android.api.model.Message>()
        for (message in newMessage) {
            if (message.targetID == groupId) {
                msg.add(message)
                Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调" + message)
            }
        }
        listAdapterMsg!!.addDataAndNotify(msg)
        val listView = findViewById<ListView>(R.id.listViewMessage)
        listView.setSelection(listAdapterMsg!!.allArray!!.size)
    }

    /**
     * Sends the lesson label, lesson id and user id as parts with no media type. A "000000" result
     * stores userSig, shows the lesson name, enters the TRTC room and starts listening for link
     * broadcasts; any other code only shows resultMsg.
     */
    private fun checkOrderByUserId() {
        val params = HashMap<String, RequestBody>().apply {
            put("lableId", RequestBody.create(null, ceUserLessonTable.labelId))
            put("lessonTableId", RequestBody.create(null, ceUserLessonTable.id))
            put("userId", RequestBody.create(null, userPid))
        }
        ApiFactory.getApiService(this).checkOrderByUserId(params).compose(RxJavaHelper.attach())
            .subscribe({ it1 ->
                if (it1.resultCode == "000000") {
                    userSig = it1.userSig
                    findViewById<TextView>(R.id.tvTitle).setText(ceUserLessonTable.lessonTableName)
                    // Permissions are checked again because the response arrives later and they
                    // may have changed.
                    if (customCheckPermission(this)) {
                        enterRoom()
                        createBroadcastReceiver()
                    }
                } else {
                    toast(this, it1.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this, t)
            })
    }

    /**
     * Every click is routed to onClickListener by view id, so a new button needs a branch there.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onClickListener(it.getId()) }
        findViewById<LinearLayout>(R.id.lineBgSetting).setOnClickListener { onClickListener(it.getId()) }
        findViewById<FrameLayout>(R.id.frameView).setOnClickListener { onClickListener(it.getId()) }
        findViewById<Button>(R.id.btnSend).setOnClickListener { onClickListener(it.getId()) }
        findViewById<Button>(R.id.btn_switch_camera).setOnClickListener { onClickListener(it.getId()) }
        findViewById<Button>(R.id.btn_broken_wheat).setOnClickListener { onClickListener(it.getId()) }
        findViewById<Button>(R.id.btn_broken_wheat_sound).setOnClickListener { onClickListener(it.getId()) }
        listAdapterMsg = ListAdapterMsg(this)
        findViewById<ListView>(R.id.listViewMessage).adapter = listAdapterMsg

        commonDialog = CommonDialog(this)
        // Message what 1 hides frameView, so the overlay disappears five seconds after the screen
        // opens.
        handler.sendEmptyMessageDelayed(1, 5000)
    }

    /**
     * Placeholder sizes. getRelayout replaces all four before any view uses them.
     */
    var layoutParamBig = RelativeLayout.LayoutParams(200, 200)
    var layoutParamSmall = RelativeLayout.LayoutParams(100, 100)
    var layoutParamChange = RelativeLayout.LayoutParams(100, 100)
    var layoutParamChat = RelativeLayout.LayoutParams(100, 100)
    /**
     * Splits the screen into quarter-width columns and third-height rows with integer division. On
     * 2340x1080, w1 is 585 and h1 is 360. The big pane is then 1755x1080 on the left, the small
     * pane and viewChange are 585x360 at the top right, and the chat is 585x720 at the bottom
     * right.
     */
    fun getRelayout() {
        val dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels
        var screenHeight = dm.heightPixels
        Log.e("XXXX", "XXXXXXXXXXXXX==screenWidth=2340=" + screenWidth + "===screenHeight=1080=" + screenHeight)

        val w1 = screenWidth / 4
        val h1 = screenHeight / 3
        layoutParamBig = RelativeLayout.LayoutParams(w1 * 3, screenHeight)
        layoutParamBig.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)

        layoutParamSmall = RelativeLayout.LayoutParams(w1, h1)
        layoutParamSmall.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)

        layoutParamChange = RelativeLayout.LayoutParams(w1, h1)
        layoutParamChange.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)

        layoutParamChat = RelativeLayout.LayoutParams(w1, h1 * 2)
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

        findViewById<TXCloudVideoView>(R.id.viewBig).setLayoutParams(layoutParamBig)
        findViewById<TXCloudVideoView>(R.id.viewSmall).setLayoutParams(layoutParamSmall)
        // viewChange sits over the small pane, and tapping it swaps which video is large through
        // changeParams.
        findViewById<View>(R.id.viewChange).setLayoutParams(layoutParamChange)
        findViewById<RelativeLayout>(R.id.viewChat).setLayoutParams(layoutParamChat)
        findViewById<View>(R.id.viewChange).setOnClickListener { onClickListener(it.getId()) }
        findViewById<Button>(R.id.btn_full_screen).setOnClickListener { onClickListener(it.getId()) }
    }

    /**
     * 1 means viewBig holds layoutParamBig. 2 means the views are swapped and viewSmall holds it.
     * The full-screen toggle reads this to know which view to widen.
     */
    var smallFlag = 1
    /**
     * Called with the current smallFlag, so each call toggles the layout. Values other than 1 and
     * 2 change nothing.
     */
    fun changeParams(type: Int) {
        when (type) {
            1 -> {
                findViewById<TXCloudVideoView>(R.id.viewBig).setLayoutParams(layoutParamSmall)
                findViewById<TXCloudVideoView>(R.id.viewSmall).setLayoutParams(layoutParamBig)
                smallFlag = 2
            }
            2 -> {
                findViewById<TXCloudVideoView>(R.id.viewBig).setLayoutParams(layoutParamBig)
                findViewById<TXCloudVideoView>(R.id.viewSmall).setLayoutParams(layoutParamSmall)
                smallFlag = 1
            }
        }
    }

    /**
     * type "1" reports entering the room and "2" reports leaving. For "2" the TRTC room is exited
     * only on a "000000" result, but the activity finishes whatever the result code. A network
     * error shows onError and does not finish.
     */
    private fun comeInOrQuitRoom(type: String) {
        val params = HashMap<String, RequestBody>().apply {
            put("lableId", RequestBody.create(null, ceUserLessonTable.labelId))
            put("lessonTableId", RequestBody.create(null, ceUserLessonTable.id))
            put("userId", RequestBody.create(null, userPid))
            put("roomId", RequestBody.create(null, labelCode))
            put("type", RequestBody.create(null, type))
        }
        ApiFactory.getApiService(this).comeInOrQuitRoom(params).compose(RxJavaHelper.attach()).subscribe({ it ->
            if (it.resultCode == "000000") {
                if (type == "2") {
                    exitRoom()
                }
            } else {
                toast(this, it.resultMsg)
            }
            if (type == "2") {
                finish()
            }
        }, { t ->
            Log.e("OkHttp", "---onResult: t" + t)
            onError(this, t)
        })
    }

    /**
     * The receiver and filter are fields so that onDestroy can unregister the same receiver.
     * mReceiverTag records whether registration happened, because unregistering a receiver that
     * was never registered throws.
     */
    var intentFilter = IntentFilter()
    var connectWheatReceiver = ConnectWheatReceiver()
    var mReceiverTag = false
    fun createBroadcastReceiver() {
        mReceiverTag = true
        intentFilter.addAction(CONST.CONNECT_WHEAT)
        intentFilter.addAction(CONST.CONNECT_LinkMic)
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app, on
        // every Android version.
        ContextCompat.registerReceiver(this, connectWheatReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Handles link signals. Status 1 is a teacher's call, 5 is the teacher cancelling the call
     * before it is answered, and 6 is the teacher hanging up, which drops the student back to
     * audience. Other statuses are ignored. CONNECT_LinkMic only shows its msg text.
     */
    inner class ConnectWheatReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Expects a non-null intent, as the system always passes when it delivers a broadcast.
            var action = intent!!.action
            Log.e("OkHttp", action + "")
            if (CONST.CONNECT_WHEAT == intent.action) {
                var userId = intent.getStringExtra("userId")
                var lessonTableId = intent.getStringExtra("lessonTableId")
                var lableId = intent.getStringExtra("lableId")
                var status = intent.getIntExtra("status", 0)

                // linkType is updated before the status switch, so a status-6 hang-up stops the
                // preview according to this broadcast's link type.
                linkType = intent.getIntExtra("linkType", 0)
                when (status) {
                    1 -> {
                        if (!showDialog) {
                            // The broadcast's userId goes in as the user parameter of the request.
                            getLinkInfoByUserId(lableId, lessonTableId, userId, "1")
                        }
                    }
                    5 -> {
                        showDialog = false
                        commonDialog!!.dismiss()
                        toast(context!!, "老师已取消")
                    }
                    6 -> {
                        mLinkMic = false
                        mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAudience)
                        if (linkType == 1) {
                            mTRTCCloud!!.stopLocalPreview()
                        }
                        mTRTCCloud!!.stopLocalAudio()
                        toast(context!!, "老师已挂断")
                    }
                }
            }
            if (CONST.CONNECT_LinkMic == intent.action) {
                var msg = intent.getStringExtra("msg")
                // Passes 3000 to the toast helper for a longer display than the default calls.
                toast(context!!, msg, 3000)
            }
        }
    }

    private fun getLinkInfoByUserId(lableId: String, lessonTableId: String, userPid: String, type: String) {//1：老师呼叫学生  2：连麦信息(游客调用判断是否连上麦)
        ApiFactory.getApiService(this).getLinkInfoByUserId(lableId, lessonTableId, labelCode, type, userPid)
            .compose(RxJavaHelper.attach()).subscribe({ it1 ->
                if (it1.resultCode == "000000") {
                    if (type == "1") {
                        showDialog = true
                        // Kept for the reply that updateLinkInfo sends when the student presses a
                        // dialog button.
                        linkId = it1.linkBean.id
                        var linkText = ""
                        if (linkType == 1) {
                            linkText = it1.linkBean.teacherName + "老师请求与你视频连麦"
                        } else if (linkType == 2) {
                            linkText = it1.linkBean.teacherName + "老师请求与你语音连麦"
                        }
                        // Reject sends status "4" and accept sends "2". Both clear showDialog
                        // first, so a later call can open the dialog again.
                        commonDialog!!.builder().setTitle(linkText, 1)
                            .setLeftButton("拒绝") {
                                showDialog = false
                                updateLinkInfo("4")
                            }.setRightButton("同意") {
                                showDialog = false
                                updateLinkInfo("2")
                            }.setCancel().show()
                    } else if (type == "2" && it1.linkBean.status == 2) {
                        mTRTCCloud!!.setVideoEncoderMirror(true)
                        mTRTCCloud!!.startLocalAudio()
                        if (linkType == 1) {
                            mTRTCCloud!!.startRemoteView(userPid, findViewById<TXCloudVideoView>(R.id.viewSmall))
                            mTRTCCloud!!.startRemoteView(ceUserLessonTable.teacherId, findViewById<TXCloudVideoView>(R.id.viewBig))
                        }
                    }
                } else {
                    toast(this, it1.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this, t)
            })
    }

    /**
     * Reports the student's answer or hang-up with the stored linkId. TRTC state and mLinkMic
     * change only after a "000000" result, so a failed request leaves the link as it was.
     */
    private fun updateLinkInfo(type: String) {
        val params = HashMap<String, RequestBody>().apply {
            put("id", RequestBody.create(null, linkId))
            put("status", RequestBody.create(null, type))
            put("userId", RequestBody.create(null, userPid))
        }
        ApiFactory.getApiService(this).updateLinkInfo(params).compose(RxJavaHelper.attach())
            .subscribe({ it1 ->
                if (it1.resultCode == "000000") {
                    when (type) {
                        "2" -> {//同意连麦
                            mLinkMic = true
                            mTRTCCloud!!.setVideoEncoderMirror(true)

                            // In the live scene only the anchor role sends local audio and video
                            // upstream, so the role switch comes before startLocalAudio and the
                            // preview.
                            mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                            mTRTCCloud!!.startLocalAudio()
                            if (linkType == 1) {
                                mTRTCCloud!!.startLocalPreview(mIsFrontCamera, findViewById<TXCloudVideoView>(R.id.viewSmall))
                                mTRTCCloud!!.startRemoteView(ceUserLessonTable.teacherId, findViewById<TXCloudVideoView>(R.id.viewBig))
                            }
                        }
                        "3", "6" -> {//主播挂断("3") 老师挂断("6")取消连麦

                            // Clearing mLinkMic re-enables the rule in onUserAudioAvailable that
                            // stops local audio when a remote microphone goes off.
                            mLinkMic = false
                            mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAudience)
                            if (linkType == 1) {
                                mTRTCCloud!!.stopLocalPreview()
                            }
                            mTRTCCloud!!.stopLocalAudio()
                        }
                        "4" -> {//取消连麦
                        }
                    }
                } else {
                    toast(this, it1.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this, t)
            })
    }


    /**
     * The result of entering the room arrives later in TRTCCloudImplListener.onEnterRoom, which
     * reports entry or exit to the server. userSig must already be set by checkOrderByUserId.
     */
    private fun enterRoom() {
        /**
         * 1.1 获取 TRTCCloud 单例
         */
        mTRTCCloud = TRTCCloud.sharedInstance(this)
        /**
         * 1.2 设置 TRTCCloud 事件监听
         * TRTCCloudListener 是 SDK 的回调接口，SDK 运行状态将通过此接口回调给用户，建议先设置
         */
        mTRTCCloud!!.setListener(TRTCCloudImplListener(this))
        /**
         * 1.3 配置 TRTCParams 参数
         * TRTCParams 是进房必填参数，它是 TRTCCloud 类的 enterRoom 接口的入参；修改其中参数时，注意每个参数的取值范围。
         */
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = TRTC_SDK_APP_ID //应用 ID
        trtcParams.userId = userPid //用户 ID
        trtcParams.userSig = userSig //用户 UserSig，即用户身份的校验信息
        role = TRTCCloudDef.TRTCRoleAudience
        trtcParams.role = role //观众角色
        /**
         * 【美颜设置】
         */
        //美颜风格：0 是光滑，1 是自然，2 是朦胧
        val beautyManager = mTRTCCloud!!.beautyManager
        beautyManager.setBeautyStyle(0)
        //美颜等级：取值范围为 0 - 9 
        beautyManager.setBeautyLevel(5f)
        //美白等级：取值范围为 0 - 9
        beautyManager.setWhitenessLevel(5f)
        /**
         * 【视频编码设置】
         */
        val encParam = TRTCCloudDef.TRTCVideoEncParam()
        encParam.videoResolution = 110; //视频分辨率
        encParam.videoFps = 15; //视频采集帧率
        encParam.videoBitrate = 550; //视频上行码率
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE; //分辨率模式
        mTRTCCloud!!.setVideoEncoderParam(encParam)
        /**
         * 1.4 进房
         */
        trtcParams.roomId = (labelCode).toInt()              //房间号码
        mTRTCCloud!!.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)

        // Binds the teacher's stream to the big pane right away rather than waiting for
        // onUserVideoAvailable.
        mTRTCCloud!!.startRemoteView(ceUserLessonTable.teacherId, findViewById<TXCloudVideoView>(R.id.viewBig))
    }

    /**
     * Set only by a successful onEnterRoom and never cleared. The send button refuses to send
     * until it is true.
     */
    var enterRoomTrtc = false

    /**
     * Only onError reaches the activity through mContext. The other callbacks use the outer
     * instance directly, as this is an inner class.
     */
    private inner class TRTCCloudImplListener(activity: LiveStudentActivity) : TRTCCloudListener() {
        private val mContext: WeakReference<LiveStudentActivity>

        /**
         * 远端用户是否存在可播放的视频（当扬声器静音时，也会收到该回调）。
         *
         * @param userId 用户 ID。
         * @param available `true`：用户开启了摄像头视频采集；`false`：用户关闭了摄像头视频采集。
         */
        override fun onUserVideoAvailable(userId: String?, available: Boolean) {
            Log.e(TAG, "onUserVideoAvailable userId $userId,available $available")
            // Routes by id. The teacher goes to viewBig, the teacher id with "_$" appended goes to
            // viewSmall (teacher "t1" gives "t1_$"), and any other user is checked with a type-"2"
            // link query that starts its view only if the link status is 2.
            if (available) {
                findViewById<TXCloudVideoView>(R.id.viewSmall).setVisibility(View.VISIBLE)
                if (userId == ceUserLessonTable.teacherId) {
                    mTRTCCloud!!.startRemoteView(userId, findViewById<TXCloudVideoView>(R.id.viewBig))
                } else if (userId == ceUserLessonTable.teacherId + "_$") {
                    mTRTCCloud!!.startRemoteView(userId, findViewById<TXCloudVideoView>(R.id.viewSmall))
                } else {
                    getLinkInfoByUserId(ceUserLessonTable.labelId, ceUserLessonTable.id, userId!!, "2")

                }
                findViewById<TXCloudVideoView>(R.id.viewBig).setBackgroundResource(R.color.transparent)
                findViewById<TXCloudVideoView>(R.id.viewSmall).setBackgroundResource(R.color.transparent)
                mTRTCCloud!!.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT)
            } else {
                if (userId == ceUserLessonTable.teacherId) {
                    // Here userPid is the activity's own field, so both the student's id and the
                    // teacher's id stop rendering.
                    mTRTCCloud!!.stopRemoteView(userPid)
                    mTRTCCloud!!.stopRemoteView(ceUserLessonTable.teacherId)
                } else if (userId == ceUserLessonTable.teacherId + "_$") {
                    mTRTCCloud!!.stopRemoteView(ceUserLessonTable.teacherId + "_$")
                } else {
                    // Any other remote user going dark ends this device's local preview and audio.
                    if (linkType == 1) {
                        mTRTCCloud!!.stopLocalPreview()
                    }
                    mTRTCCloud!!.stopLocalAudio()
                }
            }
        }

        /**
         * 远端用户是否存在可播放的音频（当扬声器静音时，也会收到该回调）。
         *
         * @param userId 用户 ID。
         * @param available `true`：用户开启了麦克风；`false`：用户关闭了麦克风。
         */
        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            super.onUserAudioAvailable(userId, available)
            // Local audio follows the remote user's audio: it starts when any remote microphone
            // turns on and stops when one turns off, unless a link is active.
            if (available) {
                mTRTCCloud!!.startLocalAudio()
            } else if (!mLinkMic) {
                mTRTCCloud!!.stopLocalAudio()
            }
        }

        /**
         * 2.4 状态回调
         * 错误回调：SDK 不可恢复的错误，一定要监听，并分情况给用户适当的界面提示
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         * @param extraInfo 扩展信息字段，个别错误码可能会带额外的信息帮助进一步定位问题
         */
        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            Log.d(TAG, "sdk callback onError $errMsg[$errCode]")
            val activity: LiveStudentActivity? = mContext.get()
            if (activity != null) {
                Toast.makeText(activity, "onError: $errMsg[$errCode]", Toast.LENGTH_SHORT).show()
                // On this error code the activity leaves the TRTC room and closes. Other errors
                // only show a toast.
                if (errCode == -3301) {
                    activity.exitRoom()
                    finish()
                }
            }
        }

        /**
         * 2.3 状态回调
         * 进房回调：调用 enterRoom 接口后的进房结果回调通知
         * @param result result >= 0 时为进房耗时（ms），result < 0 时代表进房失败
         */
        override fun onEnterRoom(result: Long) {
            Log.e(TAG, "------- $result")
            // A negative result means entry failed. Reporting "2" then finishes the activity once
            // the server answers.
            if (result >= 0) {
                enterRoomTrtc = true
                comeInOrQuitRoom("1")
            } else {
                comeInOrQuitRoom("2")
            }
        }

        /**
         * 2.5 状态回调
         * 离开房间事件
         */
        override fun onExitRoom(reason: Int) {

        }

        override fun onUserSubStreamAvailable(userId: String?, available: Boolean) {
        }

        /**
         * 持有当前 Activity 的弱引用，供 onError 回调使用
         */
        init {
            mContext = WeakReference(activity)
        }
    }

    /**
     * The receiver is unregistered only if createBroadcastReceiver ran, then the TRTC room and the
     * JMessage receiver are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mReceiverTag) {
            mReceiverTag = false
            unregisterReceiver(connectWheatReceiver)
        }
        exitRoom()
        JMessageClient.unRegisterEventReceiver(this)
    }

    /**
     * 销毁 SDK
     */
    private fun exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud!!.stopLocalAudio()
            //关闭本地视频采集以及视频上行
            mTRTCCloud!!.stopLocalPreview()
            //退出房间
            mTRTCCloud!!.exitRoom()
            //移除事件监听
            mTRTCCloud!!.setListener(null)
        }
        mTRTCCloud = null
        //销毁 TRTCCloud
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Created in initView. The event handler and handler use it with !!, so they rely on initView
     * having run first.
     */
    var listAdapterMsg: ListAdapterMsg? = null

    @SuppressLint("HandlerLeak")
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val frameLayout = findViewById<FrameLayout>(R.id.frameView)
                    if (frameLayout.visibility == View.VISIBLE) {
                        frameLayout.visibility = View.GONE
                    }
                }
                2 -> {
                    findViewById<EditText>(R.id.editMsg).setText("")

                    val data: Bundle = msg.data
                    val msgcha = data.getSerializable("msgChat") as cn.jpush.im.android.api.model.Message
                    listAdapterMsg!!.addDataAndNotify(msgcha)
                    val listView = findViewById<ListView>(R.id.listViewMessage)
                    // Selecting the position equal to the item count scrolls the list to its
                    // newest row.
                    listView.setSelection(listAdapterMsg!!.allArray!!.size)
                    Log.e("XXX", "XXXXXXXX==我发消息页面变化==" + msgcha.fromUser)
                }

                3 -> {
                    findViewById<EditText>(R.id.editMsg).setText("")
                }
            }
        }
    }

    /**
     * Single dispatcher for the click listeners set in initView and getRelayout. Unknown ids do
     * nothing.
     */
    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.btn_back -> {
                // Leaving goes through the server first, and comeInOrQuitRoom finishes the
                // activity when the response arrives.
                comeInOrQuitRoom("2")
            }
            R.id.btn_switch_camera -> {
                mIsFrontCamera = !mIsFrontCamera
                mTRTCCloud?.switchCamera()
            }
            R.id.btn_broken_wheat -> {
                // Only an active video link can be hung up with this button, and only an active
                // voice link with the next one. Both send status "3".
                if (mLinkMic && linkType == 1) {
                    updateLinkInfo("3")
                } else {
                    toast(this, "未视频连麦，不可点击")
                }
            }
            R.id.btn_broken_wheat_sound -> {
                if (mLinkMic && linkType == 2) {
                    updateLinkInfo("3")
                } else {
                    toast(this, "未语音连麦，不可点击")
                }
            }
            R.id.btn_full_screen -> {
                // Toggles full screen. Whichever view currently holds layoutParamBig, as recorded
                // by smallFlag, is widened to the full screen, and the other pane and the chat are
                // hidden. layoutParamBig is changed in place, so on 2340 pixels the width goes to
                // 2340 and back to 2340 / 4 * 3 = 1755, and a later swap reuses whatever width it
                // has at that moment.
                if (findViewById<RelativeLayout>(R.id.viewChat).visibility == View.VISIBLE) {
                    findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.suofang)

                    findViewById<RelativeLayout>(R.id.viewChat).visibility = View.GONE
                    findViewById<View>(R.id.hidden_view).visibility = View.GONE
                    when (smallFlag) {
                        2 -> {
                            findViewById<TXCloudVideoView>(R.id.viewBig).visibility = View.GONE
                            layoutParamBig.width = screenWidth
                            findViewById<TXCloudVideoView>(R.id.viewSmall).setLayoutParams(layoutParamBig)
                        }
                        1 -> {
                            findViewById<TXCloudVideoView>(R.id.viewSmall).visibility = View.GONE
                            layoutParamBig.width = screenWidth
                            findViewById<TXCloudVideoView>(R.id.viewBig).setLayoutParams(layoutParamBig)
                        }
                    }
                } else if (findViewById<RelativeLayout>(R.id.viewChat).visibility == View.GONE) {
                    findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.quanping)

                    findViewById<RelativeLayout>(R.id.viewChat).visibility = View.VISIBLE
                    findViewById<View>(R.id.hidden_view).visibility = View.VISIBLE
                    when (smallFlag) {
                        2 -> {
                            findViewById<TXCloudVideoView>(R.id.viewBig).visibility = View.VISIBLE
                            layoutParamBig.width = screenWidth / 4 * 3
                            findViewById<TXCloudVideoView>(R.id.viewSmall).setLayoutParams(layoutParamBig)
                        }
                        1 -> {
                            findViewById<TXCloudVideoView>(R.id.viewSmall).visibility = View.VISIBLE
                            layoutParamBig.width = screenWidth / 4 * 3
                            findViewById<TXCloudVideoView>(R.id.viewBig).setLayoutParams(layoutParamBig)
                        }
                    }
                }
            }
            R.id.viewChange -> {
                changeParams(smallFlag);
            }
            R.id.frameView -> {
                // Each tap shows the overlay again and queues another hide five seconds later.
                val frameLayout = findViewById<FrameLayout>(R.id.frameView)
                frameLayout.visibility = View.VISIBLE
                handler.sendEmptyMessageDelayed(1, 5000)
            }
            R.id.btnSend -> {
                // Chat sending is blocked until the TRTC room entry has succeeded.
                if (enterRoomTrtc) {
                    sendMsg()
                } else {
                    toast(this, "消息发送失败")
                }
            }
        }
    }

    /**
     * Runs when the chat server answers a send, and enables the send button again in either case.
     * On success the message travels to handler in a Bundle as Serializable. On failure the error
     * text is checked for a mute, so msg must be non-null whenever code is not 0.
     */
    inner class SendMsgChatRoomBasicCallbackImpl(var handler: Handler, var msgChat: cn.jpush.im.android.api.model.Message) : BasicCallback() {
        override fun gotResult(code: Int, msg: String?) {
            findViewById<Button>(R.id.btnSend).setEnabled(true)

            if (code == 0) {
                val msg = Message()
                msg.what = 2
                val data = Bundle()
                data.putSerializable("msgChat", msgChat)
                msg.data = data
                handler.sendMessage(msg)
            } else {
                if (msg!!.contains("user baned to post")) {
                    toast(this@LiveStudentActivity, "你已被禁言")
                } else {
                    toast(this@LiveStudentActivity, "消息发送失败")
                }
                handler.sendEmptyMessage(3)
            }
        }
    }

    /**
     * Reuses rows through ViewHolder tags. Only text messages are filled in, as "nickname:" in
     * tvName and the body in tvMsg.
     */
    class ListAdapterMsg(var context: Context) : BaseAdapter<cn.jpush.im.android.api.model.Message>(context) {
        /**
         * The adapter must be built with a LiveStudentActivity context, otherwise this cast throws
         * when the adapter is created.
         */
        var thisActivity = context as LiveStudentActivity
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val item = getItem(position)
            var holder: ViewHolder
            val view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_chat_msg, null)
                holder.tvName = view.findViewById(R.id.tvName)
                holder.tvMsg = view.findViewById(R.id.tvMsg)
                view.setTag(holder)
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            // The content type is matched by its string form against "text" before the cast to
            // TextContent, which would throw for other types.
            if (item.getContentType().toString() == "text") {
                val msgContent: MessageContent = item.getContent()
                val ms = (msgContent as TextContent).text
                TextColorUtils.getTextColor(item.fromUser.nickname + ":" + ms, item.fromUser.nickname.length + 1)
                holder.tvName.setText(item.fromUser.nickname + ":")
                holder.tvMsg.setText(ms)
            }
            return view
        }

        class ViewHolder() {
            lateinit var tvName: TextView
            lateinit var tvMsg: TextView
        }
    }


    companion object {
        /**
         * Log tag used by the TRTC listener callbacks.
         */
        private val TAG = "LiveStudentActivity"

        /**
         * TRTC 应用 ID
         */
        private const val TRTC_SDK_APP_ID = 0
    }
}
