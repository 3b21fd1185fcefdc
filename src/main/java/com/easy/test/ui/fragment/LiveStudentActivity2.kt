/*
 * Runs the student side of a live lesson: it joins a TRTC live room as an audience member to watch
 * the teacher, joins a JMessage chat room for text chat, and lets the teacher pull the student
 * into a video or voice link. Startup is a strict chain. onCreate reads the extras and lays out
 * the views, then checks permissions. checkOrderByUserId fetches userSig. enterRoom and
 * createBroadcastReceiver then start the TRTC session, and onEnterRoom reports the join to the
 * server. Link requests arrive as broadcasts and go through getLinkInfoByUserId and
 * updateLinkInfo. These calls share mTRTCCloud, mLinkMic, linkType, linkId and showDialog.
 * onDestroy undoes the receiver, room and event registrations.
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
import androidx.core.app.ActivityCompat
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
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.event.ChatRoomMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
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
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.tencent.liteav.TXLiteAVCode
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import java.lang.ref.WeakReference

import okhttp3.RequestBody

class LiveStudentActivity2 : Activity() {

    /**
     * True only after createBroadcastReceiver has registered connectWheatReceiver. onDestroy
     * unregisters only when this is set, because unregistering a receiver that was never
     * registered throws IllegalArgumentException. That happens when the server check fails or
     * permissions are denied.
     */
    var mReceiverTag = false
    /**
     * True from an accepted link (updateLinkInfo("2")) until the link ends through a status 6
     * broadcast or updateLinkInfo("3"/"6"). It gates the two end-link buttons. It also stops
     * onUserAudioAvailable from cutting local audio during a link.
     */
    private var mLinkMic = false
    /**
     * Flipped by the switch-camera button and passed to startLocalPreview when a video link is
     * accepted, so the preview opens on the last chosen camera.
     */
    private var mIsFrontCamera = true
    /**
     * True while the link-request dialog is open. Status 1 broadcasts are ignored while it is set,
     * so repeated requests never stack dialogs. Both dialog buttons and the status 5 broadcast
     * clear it.
     */
    var showDialog = false

    /**
     * Set in onCreate from the "ceUserLessonTable" extra. It supplies labelId, id, teacherId and
     * lessonTableName to every server call and to the video routing. Reading it before onCreate
     * throws.
     */
    lateinit var ceUserLessonTable: RtUserTableList.CeUserLessonTableVo
    /**
     * Persisted through Preference under "userPid" with "" as default. It is sent as userId in
     * every server request and used as the TRTC userId.
     */
    var userPid by Preference(this, "userPid", "")
    var type = ""
    /**
     * Id of the pending link, stored when a status 1 request is fetched. updateLinkInfo sends it
     * back as "id" when the student accepts, refuses or ends the link.
     */
    var linkId = ""
    /**
     * Passed as roomId in server calls and converted with toInt() for the TRTC room number. A
     * non-numeric value throws NumberFormatException in enterRoom.
     */
    var labelCode = ""
    /**
     * JMessage chat room id as a string. It is parsed with toLong() to enter the room and to
     * create the conversation. Incoming messages are kept only when their target id equals it
     * exactly, and an empty value turns chat off.
     */
    var groupId = ""
    /**
     * Created lazily on the first send and then reused for every later message.
     */
    var conv: Conversation? = null
    private var role = 0
    /**
     * Built in initView. onEventMainThread and the handler dereference it with !!, so initView
     * must run before chat events are registered, which is why registration comes last in
     * onCreate.
     */
    var listAdapterMsg: ListAdapterMsg? = null

    /**
     * One dialog instance, reused by builder() for each link request.
     */
    var commonDialog: CommonDialog? = null

    /**
     * Filled by checkOrderByUserId on success. enterRoom is only reached after that, so the TRTC
     * params never see the initial null through the shown call paths.
     */
    private var userSig: String? = null
    /**
     * Overwritten by every CONNECT_WHEAT broadcast, with 0 when the extra is missing. The dialog
     * titles treat 1 as a video link and 2 as a voice link. Camera preview is started and stopped
     * only when it is 1.
     */
    var linkType = 1

    /**
     * requestWindowFeature has to come before setContentView, or the window throws.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //保持屏幕常亮
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题栏
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.attributes = window.getAttributes()
        setContentView(R.layout.activity_live_student2)

        // The lesson extra and the labelCode and groupId string extras must all be present. A
        // missing lesson extra fails the cast, and a null string fails when assigned to the
        // non-null fields.
        ceUserLessonTable = intent.getSerializableExtra("ceUserLessonTable") as RtUserTableList.CeUserLessonTableVo
        labelCode = intent.getStringExtra("labelCode")
        groupId = intent.getStringExtra("groupId")
        Log.e("XXXXSendMsg", "==========groupId===" + groupId)
        // getRelayout runs first because it sizes the video and chat views and also wires the
        // viewChange click, which initView does not do.
        getRelayout()
        initView()
        // With every permission already granted, the server check starts now. Otherwise
        // checkPermission raises the request, and onRequestPermissionsResult starts the check once
        // all of them are granted.
        if (checkPermission()) {
            checkOrderByUserId()
        }

        // The chat room is entered only when a group id was supplied. A non-numeric id throws
        // here.
        if (groupId.length > 0) {
            ChatRoomManager.enterChatRoom(groupId.toLong(), ChatRoomRequestCallbackImpl())
        }

        // After this, JMessage delivers ChatRoomMessageEvent to onEventMainThread on the main
        // thread. onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this)
    }

    fun enterChatRoom() {
        val roomId: Long = 123
        ChatRoomManager.enterChatRoom(roomId, ChatRoomRequestCallbackImpl())
        ChatRoomManager.leaveChatRoom(roomId, LeaveChatRoomBasicCallbackImpl())
        JMessageClient.getChatRoomConversation(roomId);
        JMessageClient.getChatRoomConversationList()
    }

    /**
     * Sends the trimmed input text to the chat room. Empty text or an empty groupId returns
     * silently. The send button is disabled until SendMsgChatRoomBasicCallbackImpl re-enables it,
     * so only one message is in flight at a time.
     */
    fun sendMsg() {
        val edtInput = findViewById<EditText>(R.id.editMsg)!!
        val msg: String = edtInput.getText().toString().trim()
        var msgChat: Message?
        if (msg.length == 0 || groupId.length == 0) {
            return
        }
        // run is inline, so the return inside it leaves sendMsg itself. In that case the keyboard
        // is not hidden.
        run {
            if (conv == null) {
                conv = Conversation.createChatRoomConversation(groupId?.toLong()!!)
            }
            if (conv == null) {
                toast(this@LiveStudentActivity2, "用户在别处登录，发送失败")
                return
            } else {
                val btnSend = findViewById<Button>(R.id.btnSend)!!
                btnSend.setEnabled(false)
                msgChat = conv!!.createSendTextMessage(msg)
                // The completion callback gets the handler and the message, so the sent message
                // reaches the list through handler message 2 rather than through
                // onEventMainThread.
                msgChat!!.setOnSendCompleteCallback(SendMsgChatRoomBasicCallbackImpl(this.handler, msgChat!!))
                JMessageClient.sendMessage(msgChat!!)
            }
        }
        SoftKeyboardUtils.hideSoftKeyboard(this@LiveStudentActivity2)
    }

    /**
     * Keeps only the event's messages whose target id equals groupId, then appends them and
     * scrolls to the end. For example, 3 received messages with 2 for this room append 2 rows. The
     * list is selected at position count, one past the last index.
     */
    fun onEventMainThread(event: ChatRoomMessageEvent) {
        Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调")
        var messages: MutableList<Message> = event.getMessages()
        val newData: MutableList<Message> = mutableListOf()
        for (msg in messages) {
            if (msg.getTargetID() == groupId) {
                newData.add(msg)
                Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调" + msg.toString())
            }
        }
        listAdapterMsg!!.addDataAndNotify(newData)
        val listView = findViewById<ListView>(R.id.listViewMessage)
        listView.setSelection(listAdapterMsg!!.getAllArray()!!.size)
    }

    /**
     * Created as a field initializer on the main thread, so it runs on the main looper. Code 1
     * hides the tap overlay and is posted 5 s after initView and after each overlay tap. Code 2
     * clears the input and appends the message a successful send put in its Bundle. Code 3 only
     * clears the input after a failed send. Other codes are ignored.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(message: android.os.Message) {
            when (message.what) {
                1 -> {
                    // Hides the overlay only if it is still visible. Several queued code 1
                    // messages therefore do no extra work after the first one.
                    val frameView = findViewById<FrameLayout>(R.id.frameView)!!
                    if (frameView.visibility == View.VISIBLE) {
                        val frameView = findViewById<FrameLayout>(R.id.frameView)!!
                        frameView.setVisibility(View.GONE)
                    }
                }
                2 -> {
                    val editMsg = findViewById<EditText>(R.id.editMsg)
                    editMsg.setText("")
                    val b: Bundle = message!!.getData()
                    val msgChat: Message = b.getSerializable("msgChat") as Message
                    listAdapterMsg!!.addDataAndNotify(msgChat)
                    val listViewMessage = findViewById<ListView>(R.id.listViewMessage)
                    listViewMessage.setSelection(listAdapterMsg!!.getAllArray()!!.size)
                    Log.e("XXX", "XXXXXXXX==我发消息页面变化==" + msgChat.getFromUser())
                }
                3 -> {
                    val editMsg = findViewById<EditText>(R.id.editMsg)
                    editMsg.setText("")
                }
            }
        }
    }

    /**
     * Every result re-enables the send button. Code 0 forwards the message as handler code 2. Any
     * other code shows a muted toast when the response text contains "user baned to post", and a
     * generic failure toast otherwise, then posts code 3 to clear the input.
     */
    inner class SendMsgChatRoomBasicCallbackImpl(var handler: Handler, var msgChat: Message) : BasicCallback() {
        override fun gotResult(responseCode: Int, responseMessage: String?) {
            val btnSend = findViewById<Button>(R.id.btnSend)!!
            btnSend.setEnabled(true)
            if (responseCode == 0) {
                val msg = android.os.Message()
                msg.what = 2
                val b = Bundle()
                b.putSerializable("msgChat", msgChat)
                msg.setData(b)
                handler.sendMessage(msg)
            } else {
                if (responseMessage!!.contains("user baned to post")) {
                    toast(this@LiveStudentActivity2, "你已被禁言")
                } else {
                    toast(this@LiveStudentActivity2, "消息发送失败")
                }
                handler.sendEmptyMessage(3)
            }
        }
    }

    /**
     * Sends lableId, lessonTableId and userId as untyped multipart parts. A resultCode of "000000"
     * stores userSig, sets the title, and joins the room. Any other code only shows the server's
     * resultMsg, and a transport error goes to onError. Either way the screen stays out of the
     * room.
     */
    private fun checkOrderByUserId() {
        val map = HashMap<String, RequestBody>()
        map["lableId"] = RequestBody.create(null, ceUserLessonTable.labelId)
        map["lessonTableId"] = RequestBody.create(null, ceUserLessonTable.id)
        map["userId"] = RequestBody.create(null, userPid)

        ApiFactory.getApiService(this@LiveStudentActivity2)
            .checkOrderByUserId(map)
            .compose(RxJavaHelper.attach())
            .subscribe(
                { two ->
                    if (two.resultCode == "000000") {
                        userSig = two.userSig
                        val tvTitle = findViewById<TextView>(R.id.tvTitle)
                        tvTitle.text = ceUserLessonTable.lessonTableName
                        // Permissions are checked again before joining. If one was revoked
                        // meanwhile, this raises the request again, and the grant result restarts
                        // the whole check.
                        if (checkPermission()) {
                            enterRoom()
                            createBroadcastReceiver()
                        }
                    } else {
                        toast(this@LiveStudentActivity2, two.resultMsg)
                    }
                },
                { throwable ->
                    Log.e("OkHttp", "---onResult: t$throwable")
                    onError(this@LiveStudentActivity2, throwable)
                })
    }

    /**
     * Every clickable view forwards its id to onClickListener, so all click handling lives in one
     * when block.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<LinearLayout>(R.id.lineBgSetting).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<FrameLayout>(R.id.frameView).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btnSend).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_switch_camera).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_broken_wheat).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btn_broken_wheat_sound).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<View>(R.id.btn_broken_wheat_video).setOnClickListener { v -> onClickListener(v.id) }

        listAdapterMsg = ListAdapterMsg(this@LiveStudentActivity2)
        val listView = findViewById<ListView>(R.id.listViewMessage)
        listView.setAdapter(listAdapterMsg)

        commonDialog = CommonDialog(this@LiveStudentActivity2)

        // Schedules the first automatic hide of the overlay, 5 s after the screen is built.
        handler.sendEmptyMessageDelayed(1, (5 * 1000).toLong())
    }

    /**
     * Placeholder sizes. getRelayout replaces all four with screen-based params before any view
     * uses them.
     */
    var layoutParamBig: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(200, 200)
    var layoutParamSmall: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(100, 100)
    var layoutParamChange: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(100, 100)
    var layoutParamChat: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(100, 100)

    /**
     * Splits the screen into 4 columns and 3 rows with integer division. On a 2340×1080 screen
     * itemWidth is 585 and itemHeight is 360. viewBig gets 1755×1080 on the left. viewSmall and
     * viewChange each get 585×360 at the top right, so viewChange sits over the small video and
     * catches taps. viewChat gets 585×720 at the bottom right.
     */
    fun getRelayout() {
        val screenWidth = getResources().getDisplayMetrics().widthPixels
        val screenHeight = getResources().getDisplayMetrics().heightPixels
        Log.e(
            "XXXX",
            "XXXXXXXXXXXXX==screenWidth=2340=" + screenWidth + "===screenHeight=1080=" + screenHeight
        )
        val itemWidth = screenWidth / 4
        val itemHeight = screenHeight / 3
        layoutParamBig = RelativeLayout.LayoutParams(itemWidth * 3, screenHeight)
        layoutParamBig!!.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        layoutParamSmall = RelativeLayout.LayoutParams(itemWidth, itemHeight)
        layoutParamSmall!!.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChange = RelativeLayout.LayoutParams(itemWidth, itemHeight)
        layoutParamChange!!.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat = RelativeLayout.LayoutParams(itemWidth, itemHeight * 2)
        layoutParamChat!!.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat!!.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

        var txcView = findViewById<TXCloudVideoView>(R.id.viewBig)
        txcView.setLayoutParams(layoutParamBig)
        txcView = findViewById<TXCloudVideoView>(R.id.viewSmall)
        txcView.setLayoutParams(layoutParamSmall)
        var viewChange = findViewById<View>(R.id.viewChange)
        viewChange.setLayoutParams(layoutParamChange)
        var viewChat = findViewById<RelativeLayout>(R.id.viewChat)
        viewChat.setLayoutParams(layoutParamChat)
        findViewById<View>(R.id.viewChange).setOnClickListener { v: View -> onClickListener(v.getId()) }
    }

    /**
     * Tracks the current layout. 1 means the teacher is large; 2 means the two videos are swapped.
     */
    var smallFlag = 1
    /**
     * Swaps the shared LayoutParams objects between viewBig and viewSmall. Type 1 puts viewSmall
     * in the large slot and sets smallFlag to 2, and type 2 restores it. Taps pass smallFlag, so
     * they alternate 1, 2, 1. Any other value changes nothing.
     */
    fun changeParams(type: Int) {
        var txcView: TXCloudVideoView? = null
        when (type) {
            1 -> {
                txcView = findViewById<TXCloudVideoView>(R.id.viewBig)
                txcView.setLayoutParams(layoutParamSmall)
                txcView = findViewById<TXCloudVideoView>(R.id.viewSmall)
                txcView.setLayoutParams(layoutParamBig)
                smallFlag = 2
            }
            2 -> {
                txcView = findViewById<TXCloudVideoView>(R.id.viewBig)
                txcView.setLayoutParams(layoutParamBig)
                txcView = findViewById<TXCloudVideoView>(R.id.viewSmall)
                txcView.setLayoutParams(layoutParamSmall)
                smallFlag = 1

            }
        }
    }

    /**
     * Reports a join (type "1", from onEnterRoom) or a leave (type "2", from the leave button or a
     * failed join). For a leave, TRTC is torn down only when the server answers "000000". The
     * activity finishes on any server answer, but not on a transport error.
     */
    private fun comeInOrQuitRoom(type: String) {
        val map = HashMap<String, RequestBody>()
        map["lableId"] = RequestBody.create(null, ceUserLessonTable.labelId)
        map["lessonTableId"] = RequestBody.create(null, ceUserLessonTable.id)
        map["userId"] = RequestBody.create(null, userPid)
        map["roomId"] = RequestBody.create(null, labelCode)
        map["type"] = RequestBody.create(null, type)
        ApiFactory.getApiService(this@LiveStudentActivity2)
            .comeInOrQuitRoom(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ two ->
                if (two.resultCode == "000000") {
                    if (type == "2") {
                        exitRoom()
                    }
                } else {
                    toast(this@LiveStudentActivity2, two.resultMsg)
                }
                if (type == "2") {
                    finish()
                }
            }, { throwable ->
                Log.e("OkHttp", "---onResult: t$throwable")
                onError(this@LiveStudentActivity2, throwable)
            })
    }

    /**
     * Created with the activity. The filter gets its two actions only in createBroadcastReceiver.
     */
    var connectWheatReceiver = ConnectWheatReceiver()
    var intentFilter = IntentFilter()

    /**
     * The receiver is registered only after enterRoom, so the mTRTCCloud!! uses in onReceive find
     * a live instance until exitRoom clears it.
     */
    fun createBroadcastReceiver() {
        mReceiverTag = true
        intentFilter!!.addAction(CONST.CONNECT_WHEAT)
        intentFilter!!.addAction(CONST.CONNECT_LinkMic)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, on every Android
        // version.
        ContextCompat.registerReceiver(this, connectWheatReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    //接收连麦状态
    inner class ConnectWheatReceiver : BroadcastReceiver() {
        /**
         * The two actions are checked independently. CONNECT_WHEAT carries the link status, and
         * its linkType is stored before the status is examined. Status 1 fetches the request
         * unless a dialog is already open. Status 5 closes the dialog. Status 6 drops back to
         * audience and stops local capture. A missing status reads as 0, and 0 or any other
         * unlisted status does nothing. CONNECT_LinkMic only shows its msg text for 3000 ms.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("OkHttp", intent!!.getAction().toString())
            if (CONST.CONNECT_WHEAT == intent.getAction()) {
                val userId = intent.getStringExtra("userId");
                val lessonTableId = intent.getStringExtra("lessonTableId");
                val lableId = intent.getStringExtra("lableId");
                val status = intent.getIntExtra("status", 0);
                linkType = intent.getIntExtra("linkType", 0);
                when (status) {
                    1 -> {//待连麦
                        if (!showDialog) {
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
            if (CONST.CONNECT_LinkMic == intent.getAction()) {
                val msg = intent.getStringExtra("msg");
                toast(context!!, msg, 3000)
            }
        }
    }

    /**
     * The userPid parameter shadows the field. With type "1" it is the id from the broadcast, and
     * the method shows the accept/refuse dialog and stores linkId. With type "2" it is a remote
     * user whose video appeared. If that link has status 2, audio starts and, for video links,
     * that user is shown in viewSmall with the teacher in viewBig.
     */
    private fun getLinkInfoByUserId(lableId: String, lessonTableId: String, userPid: String, type: String) {
        ApiFactory.getApiService(this@LiveStudentActivity2)
            .getLinkInfoByUserId(lableId, lessonTableId, labelCode, type, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ info ->
                if (info.resultCode == "000000") {
                    if (type == "1") {
                        showDialog = true
                        linkId = info.linkBean.id
                        var dialogTitle = ""
                        // A linkType other than 1 or 2 leaves the dialog title empty.
                        if (linkType == 1) {
                            dialogTitle = info.linkBean.teacherName + "老师请求与你视频连麦"
                        } else if (linkType == 2) {
                            dialogTitle = info.linkBean.teacherName + "老师请求与你语音连麦"
                        }
                        commonDialog!!.builder()
                            .setTitle(dialogTitle, 1)
                            .setLeftButton("拒绝", View.OnClickListener {
                                // showDialog is cleared before the server call so that a later
                                // request can open the dialog again. Refusing sends status "4",
                                // which changes no local state.
                                showDialog = false
                                updateLinkInfo("4")
                            })
                            .setRightButton("同意", View.OnClickListener {
                                showDialog = false
                                updateLinkInfo("2")
                            })
                            .setCancel()
                            .show()
                    } else if (type == "2" && info.linkBean.status == 2) {
                        mTRTCCloud!!.setVideoEncoderMirror(true)
                        mTRTCCloud!!.startLocalAudio()
                        if (linkType == 1) {
                            mTRTCCloud!!.startRemoteView(
                                userPid,
                                findViewById<TXCloudVideoView>(R.id.viewSmall)
                            )
                            mTRTCCloud!!.startRemoteView(
                                ceUserLessonTable.teacherId,
                                findViewById<TXCloudVideoView>(R.id.viewBig)
                            )
                        }
                    }
                } else {
                    toast(this@LiveStudentActivity2, info.resultMsg)
                }
            }, { throwable ->
                Log.e("OkHttp", "---onResult: t$throwable")
                onError(this@LiveStudentActivity2, throwable)
            })
    }

    /**
     * Posts the link id, the new status and userId. On "000000", status "2" makes the student an
     * anchor, starts audio and, for video, previews the camera in viewSmall with the teacher in
     * viewBig. "3" and "6" return to audience and stop capture. The calls in this class pass "2",
     * "3" or "4"; "4" needs no local change.
     */
    private fun updateLinkInfo(type: String) {
        val map = HashMap<String, RequestBody>()
        map["id"] = RequestBody.create(null, linkId)
        map["status"] = RequestBody.create(null, type)
        map["userId"] = RequestBody.create(null, userPid)
        ApiFactory.getApiService(this@LiveStudentActivity2)
            .updateLinkInfo(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ two ->
                if (two.resultCode == "000000") {
                    when (type) {
                        "2" -> {//接受
                            mLinkMic = true
                            mTRTCCloud!!.setVideoEncoderMirror(true)
                            // Switching to anchor is what lets the local stream go upstream.
                            // enterRoom joined as audience, which only receives.
                            mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                            mTRTCCloud!!.startLocalAudio()
                            if (linkType == 1) {
                                mTRTCCloud!!.startLocalPreview(
                                    mIsFrontCamera,
                                    findViewById<TXCloudVideoView>(R.id.viewSmall)
                                )
                                mTRTCCloud!!.startRemoteView(
                                    ceUserLessonTable.teacherId,
                                    findViewById<TXCloudVideoView>(R.id.viewBig)
                                )
                            }
                        }
                        "3", "6" -> {//结束
                            mLinkMic = false
                            mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAudience)
                            if (linkType == 1) {
                                mTRTCCloud!!.stopLocalPreview()
                            }
                            mTRTCCloud!!.stopLocalAudio()
                        }
                    }
                } else {
                    toast(this@LiveStudentActivity2, two.resultMsg)
                }
            }, { throwable ->
                Log.e("OkHttp", "---onResult: t$throwable")
                onError(this@LiveStudentActivity2, throwable)
            })
    }

    /**
     * Dispatches every click by view id. Send works only after onEnterRoom has set enterRoomTrtc.
     * The leave button reports type "2", which then finishes the activity. Each end-link button
     * works only during an active link of its own type, voice (2) or video (1).
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.frameView -> {
                findViewById<FrameLayout>(R.id.frameView)!!.setVisibility(View.VISIBLE)
                // Each tap queues another hide 5 s later. The earliest queued hide wins.
                handler.sendEmptyMessageDelayed(1, (5 * 1000).toLong())
            }
            R.id.viewChange -> {
                changeParams(smallFlag)
            }
            R.id.btnSend -> {
                if (enterRoomTrtc) {
                    sendMsg()
                } else {
                    toast(this@LiveStudentActivity2, "消息发送失败")
                }
            }
            R.id.btn_switch_camera -> {
                mIsFrontCamera = !mIsFrontCamera
                // The safe call skips the switch before enterRoom, but the flag still flips, so
                // the later preview opens with the toggled camera.
                mTRTCCloud?.switchCamera()
            }
            R.id.btn_broken_wheat -> {
                comeInOrQuitRoom("2") //退出房间
            }
            R.id.btn_broken_wheat_sound -> {    //结束连麦
                if (mLinkMic && linkType == 2) {
                    updateLinkInfo("3")
                } else {
                    toast(this@LiveStudentActivity2, "未语音连麦，不可点击")
                }
            }
            R.id.btn_broken_wheat_video -> {    //结束连麦
                if (mLinkMic && linkType == 1) {
                    updateLinkInfo("3")
                } else {
                    toast(this@LiveStudentActivity2, "未视频连麦，不可点击")
                }
            }
        }
    }


    /**
     * Joins the TRTC live scene as audience with userPid and the fetched userSig. The room number
     * comes from labelCode, so a non-numeric code throws here. Smoothing, beauty level 5 and
     * whiteness 5 are set, and the encoder is set to 640×360 landscape at 15 fps and 550 kbps.
     * These only matter once a link switches the role to anchor. The teacher's stream is bound to
     * viewBig right away, before onEnterRoom confirms the join.
     */
    private fun enterRoom() {
        mTRTCCloud = TRTCCloud.sharedInstance(this)
        mTRTCCloud!!.setListener(TRTCCloudImplListener(this))

        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = 0                   // 应用id
        trtcParams.userId = userPid               // 用户id
        trtcParams.userSig = userSig                // 身份签名,相当于登陆密码的作用
        role = TRTCCloudDef.TRTCRoleAudience
        trtcParams.role = role      // 主播或观众角色
        mTRTCCloud!!.getBeautyManager().setBeautyStyle(TXBeautyManager.TXBeautyStyleSmooth);
        mTRTCCloud!!.getBeautyManager().setBeautyLevel(5);
        mTRTCCloud!!.getBeautyManager().setWhitenessLevel(5);
        val encParams = TRTCCloudDef.TRTCVideoEncParam()
        encParams.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;//分辨率：640*360
        encParams.videoFps = 15  //帧率：15fps
        encParams.videoBitrate = 550 //码率：550kbps
        encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;//分辨率模式：横屏模式
        mTRTCCloud!!.setVideoEncoderParam(encParams)

        trtcParams.roomId = labelCode.toInt()               // 房间号码
        mTRTCCloud!!.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE) // 进房

        val viewBig = findViewById<TXCloudVideoView>(R.id.viewBig)    // 播放大画面
        mTRTCCloud!!.startRemoteView(ceUserLessonTable.teacherId, viewBig)
    }

    /**
     * Holds the activity weakly, so the SDK listener does not keep a destroyed activity alive. It
     * still reaches outer members through the inner-class reference.
     */
    private inner class TRTCCloudImplListener(activity: LiveStudentActivity2) : TRTCCloudListener() {

        private val mContext: WeakReference<LiveStudentActivity2>

        init {
            mContext = WeakReference(activity)
        }

        /**
         * Every SDK error is shown as a toast. Only a failed room entry also tears TRTC down and
         * closes the screen.
         */
        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            Log.d(TAG, "sdk callback onError " + errMsg + "[" + errCode + "]")
            val activity = mContext.get()
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show()
                if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                    activity.exitRoom()
                    this@LiveStudentActivity2.finish()
                }
            }
        }

        /**
         * Routes remote video by user id. If teacherId is "t1", then "t1" goes to viewBig and
         * "t1_$" goes to viewSmall. Any other user triggers a type "2" link lookup. When video
         * stops, the teacher's departure stops the views for userPid and the teacher, "t1_$" stops
         * its own view, and any other user stops local capture. Any arriving video makes viewSmall
         * visible.
         */
        override fun onUserVideoAvailable(userId: String?, available: Boolean) {
            val viewSmall = findViewById<TXCloudVideoView>(R.id.viewSmall)
            val viewBig = findViewById<TXCloudVideoView>(R.id.viewBig)    // 播放大画面
            Log.e(TAG, "onUserVideoAvailable userId " + userId + ",available " + available)
            if (available) {
                viewSmall.setVisibility(View.VISIBLE)
                if (userId == ceUserLessonTable.teacherId) {
                    mTRTCCloud!!.startRemoteView(userId, viewBig)
                } else if (userId == ceUserLessonTable.teacherId + "_\$") {
                    mTRTCCloud!!.startRemoteView(userId, viewSmall)
                } else {
                    getLinkInfoByUserId(
                        ceUserLessonTable.labelId,
                        ceUserLessonTable.id,
                        userId!!,
                        "2"
                    )
                }
            } else if (userId == ceUserLessonTable.teacherId) {
                mTRTCCloud!!.stopRemoteView(userPid)
                mTRTCCloud!!.stopRemoteView(ceUserLessonTable.teacherId)
            } else if (userId == ceUserLessonTable.teacherId + "_\$") {
                mTRTCCloud!!.stopRemoteView(ceUserLessonTable.teacherId + "_\$")
            } else {
                if (linkType == 1) {
                    mTRTCCloud!!.stopLocalPreview();
                }
                mTRTCCloud!!.stopLocalAudio()
            }
        }

        override fun onUserSubStreamAvailable(userId: String?, available: Boolean) {

        }


        /**
         * A non-negative elapsed time means the join succeeded. Only then is chat sending enabled
         * and the join reported. A negative value reports a leave, which closes the screen.
         */
        override fun onEnterRoom(elapsed: Long) {
            Log.e(TAG, "------- " + elapsed)
            if (elapsed >= 0) {
                enterRoomTrtc = true
                comeInOrQuitRoom("1")
            } else {
                comeInOrQuitRoom("2")
            }
        }

        /**
         * Local audio follows each remote user's audio availability. Any user going silent stops
         * local capture, unless a link is active.
         */
        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            super.onUserAudioAvailable(userId, available)
            if (available) {
                mTRTCCloud!!.startLocalAudio()      //开启本地音频采集和推流
            } else if (!mLinkMic) {
                mTRTCCloud!!.stopLocalAudio()       //停止本地音频采集和推流
            }
        }

        override fun onExitRoom(i: Int) {

        }
    }


    var enterRoomTrtc: Boolean = false
    /**
     * Null before enterRoom and after exitRoom. The !! uses in the link and listener code rely on
     * running only between the two.
     */
    private var mTRTCCloud: TRTCCloud? = null


    /**
     * 检查权限
     */
    private fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = ArrayList<String>()
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (permissions.size != 0) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions.toTypedArray(),
                    REQ_PERMISSION_CODE
                )
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The check runs again only when the result list is non-empty and every permission was
        // granted. A single denial leaves the screen without joining.
        if (requestCode == REQ_PERMISSION_CODE && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkOrderByUserId()
        }
    }

    /**
     * Unregisters the receiver only if it was registered, leaves TRTC, and stops JMessage events.
     * This runs whether or not the join ever happened.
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
     * Stops capture, leaves the room and detaches the listener before dropping the shared
     * instance. If the field is already null, only destroySharedInstance runs again.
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
     * Uses the view-holder pattern: a new row is inflated only when no recycled view is passed in,
     * and the holder is stored in the view's tag. Only messages whose content type prints as
     * "text" set the row's name and message text.
     */
    class ListAdapterMsg(var context: Context) :
        BaseAdapter<Message>(context) {
        /**
         * This cast requires the adapter to be built with a LiveStudentActivity2 context; any
         * other context throws ClassCastException.
         */
        var thisActivity = context as LiveStudentActivity2
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val item = getItem(position)
            var holder: ViewHolder? = null
            var convertView = convertView
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_chat_msg, null)
                holder.tvName = convertView!!.findViewById<TextView>(R.id.tvName)
                holder.tvMsg = convertView.findViewById<TextView>(R.id.tvMsg)
                convertView.setTag(holder)
            } else {
                holder = convertView.getTag() as ViewHolder
            }
            if (item.getContentType().toString() == "text") {
                val content = item.getContent() as TextContent
                val msg = content.getText()
                TextColorUtils.getTextColor(
                    item.getFromUser().getNickname() + ":" + msg,
                    item.getFromUser().getNickname().length + 1
                )
                // The name TextView shows the sender's nickname followed by ":", and the message
                // text goes into a separate TextView.
                holder.tvName.setText(item.getFromUser().getNickname() + ":")
                holder.tvMsg.setText(msg)
            }
            return convertView
        }

        class ViewHolder {
            lateinit var tvName: TextView;
            lateinit var tvMsg: TextView;
        }
    }

    /**
     * REQ_PERMISSION_CODE ties the permission request to its result callback. TAG prefixes the SDK
     * listener's log lines.
     */
    companion object {
        private val TAG = "LiveStudentActivity"
        private val REQ_PERMISSION_CODE = 0x1000
    }
}
