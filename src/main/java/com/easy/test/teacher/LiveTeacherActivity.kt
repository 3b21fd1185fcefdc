/*
 * Runs a teacher's live lesson: it checks the teacher's entry right with the backend, then joins a
 * TRTC room as anchor with local camera and microphone, and shows the lesson's JMessage chat-room
 * messages in an overlay list. onCreate lays out the views and wires clicks, registers a broadcast
 * receiver and a JMessage event receiver, and starts checkOrderByUserId; only its success stores
 * userSig and calls enterRoom, and TRTC's onEnterRoom then reports entry or exit through
 * comeInOrQuitRoom. Linking a student ("wheat") goes getRoomUserList → userListDialog →
 * createLinkInfo, which saves linkId and opens a wait dialog. TRTC stream callbacks and
 * CONNECT_WHEAT broadcasts then update the buttons, mLinkMic and the remote view. linkType (1
 * video, 2 audio) is shared by the buttons, the server callbacks and the receiver, which
 * overwrites it from each broadcast.
 */
package com.easy.test.teacher

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import com.easy.test.bean.RtLivingroomUserList
import com.easy.test.bean.RtUserTableList
import com.easy.test.task.CONST
import com.easy.test.ui.chat.ChatRoomRequestCallbackImpl
import com.easy.test.ui.view.ListViewDialog
import com.easy.test.ui.view.ScaleUserAdapter
import com.easy.test.utils.customCheckPermission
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
import okhttp3.RequestBody.Companion.toRequestBody

class LiveTeacherActivity : Activity(){

    /**
     * Read from the launching intent in onCreate and used by every request here; must be set
     * before getRelayout, initView or any network call runs.
     */
    lateinit var courseTable: RtUserTableList.CeUserLessonTableVo
    /**
     * Stays null until checkOrderByUserId succeeds, which is why enterRoom is only called from
     * that success branch.
     */
    private var userSig: String? = null
    private var role = 0
    private var mTRTCCloud: TRTCCloud? = null
    /**
     * Set true in createBroadcastReceiver and cleared in onDestroy, so unregisterReceiver runs at
     * most once and only after a registration.
     */
    var mReceiverTag = false    //广播接收者标识
    /**
     * Passed to startLocalPreview and flipped on every switchCamera, so it tracks the camera
     * currently in use.
     */
    private var mIsFrontCamera = true
    /**
     * 1 for a video link, 2 for an audio link, as the two request buttons set it; a broadcast
     * without the extra sets it to 0, and then no branch that checks it runs.
     */
    var linkType = 0
    /**
     * True while a linked student's audio or video stream is available; it blocks requesting the
     * other link type at the same time.
     */
    private var mLinkMic = false
    /**
     * The userId from the latest onUserVideoAvailable call, used there to stop that user's remote
     * view.
     */
    private var studentId = ""
    /**
     * Persisted value with an empty default; sent as the teacher's id in room entry and exit, link
     * requests and user-list queries, and compared with list entries so the teacher cannot pick
     * themselves.
     */
    var userPid by Preference(this, "userPid", "")
    /**
     * Id returned by createLinkInfo and sent as "id" by updateLinkInfo; it stays empty until a
     * link request succeeds.
     */
    var linkId = ""
    var listAdapterMsg: ListAdapterMsg? = null
    lateinit var dialog: WheatDialog
    var conv: Conversation? = null
    lateinit var wheatWaitDialog: WheatWaitDialog
    /**
     * Comes from the intent; enterRoom parses it with toInt as the TRTC room number, so it must
     * hold a decimal integer, and it is also sent as roomId.
     */
    var labelCode = ""

   /**
    * Created when the activity is constructed, so it runs on the main looper. what=2 carries a
    * sent chat message in its Bundle under "msgChat", posted by SendMsgChatRoomBasicCallbackImpl;
    * what=1 hides the chat overlay and is posted with a 5000 ms delay.
    */
   internal var handler=object :Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                2->{
                    //消息发送成功
                    findViewById<EditText>(R.id.editMsg).setText("")
                    var msgChat = msg.data.getSerializable("msgChat") as cn.jpush.im.android.api.model.Message
                    listAdapterMsg!!.addDataAndNotify(msgChat)
                    // Selecting the position equal to the item count moves the list to its end, so
                    // the message just added is in view.
                    findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.getAllArray()!!.size)
                    Log.e("XXXXXX","XXXXXXXX=="+"我发消息页面变化=="+msgChat.fromUser)
                }
                1->{
                    //当前消息还是显示，则隐藏
                    if (findViewById<FrameLayout>(R.id.frameView).visibility==View.VISIBLE){
                        findViewById<FrameLayout>(R.id.frameView).visibility=View.GONE
                    }

                }
            }
        }
    }
    /**
     * Gets its CONST.CONNECT_WHEAT action in createBroadcastReceiver, just before registration.
     */
    var intentFilter = IntentFilter()
    var connectWheatReceiver = ConnectWheatReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first, because getRelayout and initView look up views from this layout.
        setContentView(R.layout.activity_live_teacher)

        courseTable = intent.getSerializableExtra("courseTable") as RtUserTableList.CeUserLessonTableVo
        // The !! makes a missing "labelCode" extra throw at once instead of failing later in
        // enterRoom.
        labelCode=intent.getStringExtra("labelCode")!!

        Log.e("XXXXSendMsg", "==========LiveTeacherActivity=groupId===" + courseTable.groupId)
        getRelayout()
        initView()

        customCheckPermission(this)

        // Runs asynchronously; the video room is joined only from its success callback, so until
        // then the screen shows no preview.
        checkOrderByUserId()

        createBroadcastReceiver()
        // The chat room is joined only for a non-empty groupId; toLong throws if the id is not
        // numeric.
        if (courseTable.groupId.length > 0) {
            ChatRoomManager.enterChatRoom(courseTable.groupId.toLong(),ChatRoomRequestCallbackImpl())
        }

        // JMessage delivers events to methods of this object by their name, here
        // onEventMainThread; onDestroy undoes the registration.
        JMessageClient.registerEventReceiver(this)

    }
    //发消息
    fun sendMsg(){
        // After trim, an input of only whitespace counts as empty and nothing is sent.
        var sendMsg = findViewById<EditText>(R.id.editMsg).text.toString().trim()

        if (sendMsg.length==0){
            return
        }

        if (conv==null) {
            // The conversation is created lazily on the first send; a groupId that does not parse
            // as a number ends the send silently.
            val groupId = courseTable.groupId.toLongOrNull() ?: return
            conv = Conversation.createChatRoomConversation(groupId)
        }

        // The button stays disabled until gotResult re-enables it, so a second send cannot start
        // while one is in flight.
        findViewById<Button>(R.id.btnSend).isEnabled=false
        var msgChat= conv!!.createSendTextMessage(sendMsg)
        msgChat.setOnSendCompleteCallback(SendMsgChatRoomBasicCallbackImpl(handler, msgChat))
        JMessageClient.sendMessage(msgChat)

    }

    /**
     * Called by JMessage on the main thread with a batch of chat-room messages; only messages
     * whose targetID equals this lesson's groupId are kept.
     */
    fun onEventMainThread(event: ChatRoomMessageEvent) {
        Log.e("XXXXXX","onEventMainThread===ChatRoomMessageEvent received 收到消息的回调")
        val messages = event.messages
        var newMsg= mutableListOf<cn.jpush.im.android.api.model.Message>()
        for (msg in messages!!) {
            if (msg.targetID == courseTable.groupId) {    //去掉其他群组的聊天消息
                newMsg.add(msg)
                Log.e("XXXXXX","onEventMainThread===ChatRoomMessageEvent received 收到消息的回调"+msg)
            }
        }

        // Runs even when the filter kept nothing, so an empty batch still notifies the adapter.
        listAdapterMsg!!.addDataAndNotify(newMsg)
        findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.getAllArray()!!.size)
    }


    private fun checkOrderByUserId() {//检查入场权

        var map = HashMap<String, RequestBody>()

        // Request parts are sent as multipart RequestBody values built from strings; the keys go
        // out exactly as written.
        map["lableId"] = courseTable.labelId.toRequestBody()
        map["lessonTableId"] = courseTable.id.toRequestBody()
        map["userId"] = courseTable.teacherId.toRequestBody()
        ApiFactory.getApiService(this).checkOrderByUserId( map)
              .compose(RxJavaHelper.attach())
                .subscribe(
                        {
                            // "000000" is the success code checked by every request in this
                            // activity; any other code only shows resultMsg, so the teacher never
                            // enters the room.
                            if (it.resultCode == "000000") {// 成功
                                userSig=it.userSig

                                findViewById<TextView>(R.id.tvTitle).text=courseTable.lessonTableName//标题

                                enterRoom()//直播间入场
                            } else {
                                toast(this, it.resultMsg)//入场权检查返回异常提示信息
                            }
                        },
                        {
                            Log.e("OkHttp", "---onResult: t" + it)
                            onError(this,it)

                        })
    }

    private fun initView() {

        // All clicks go through onClickListener by view id, so a new button needs both a listener
        // here and a branch there.
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onClickListener(it.id) }//返回按钮
        findViewById<LinearLayout>(R.id.lineBgSetting).setOnClickListener { onClickListener(it.id) }//空白处
        findViewById<FrameLayout>(R.id.frameView).setOnClickListener { onClickListener(it.id) }//空白处
        findViewById<Button>(R.id.btnSend).setOnClickListener { onClickListener(it.id) }//发送
        findViewById<Button>(R.id.btn_switch_camera).setOnClickListener { onClickListener(it.id) }//切换摄像头
        findViewById<Button>(R.id.btn_connect_wheat).setOnClickListener { onClickListener(it.id) }//视频连麦
        findViewById<Button>(R.id.btn_broken_wheat).setOnClickListener { onClickListener(it.id) }//视频连麦挂断
        findViewById<Button>(R.id.btn_connect_wheat_sound).setOnClickListener { onClickListener(it.id) }//仅音频连麦
        findViewById<Button>(R.id.btn_broken_wheat_sound).setOnClickListener { onClickListener(it.id) }//仅音频连麦挂断
        findViewById<Button>(R.id.btn_full_screen).setOnClickListener { onClickListener(it.id) }//全屏/缩放
        //消息
        listAdapterMsg= ListAdapterMsg(this)
        findViewById<ListView>(R.id.listViewMessage).adapter=listAdapterMsg
        // Created here because the TRTC callbacks, the broadcast receiver and updateLinkInfo
        // dismiss it without any check.
        wheatWaitDialog = WheatWaitDialog(this)

        //隐藏消息框
        handler.sendEmptyMessageDelayed(1,5000)
    }
    //直播间入场
    private fun enterRoom() {
        // Uses the process-wide TRTC instance; exitRoom destroys it, so it is fetched again on
        // each entry.
        mTRTCCloud = TRTCCloud.sharedInstance(this)
        mTRTCCloud!!.setListener(TRTCCloudImplListener(this))

        val mTRTCParams = TRTCCloudDef.TRTCParams()
        mTRTCParams.sdkAppId = 0 //TRTC SDKAppID
        // The TRTC user id is the lesson's teacherId, while the backend calls use userPid.
        mTRTCParams.userId = courseTable.teacherId //本地用户id
        mTRTCParams.roomId = labelCode.toInt() //房间号
        mTRTCParams.userSig = userSig
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor //角色(主播)
        role = TRTCCloudDef.TRTCRoleAnchor
        // The record id is the lesson id with "-1" added, so lesson id "88" gives "88-1".
        mTRTCParams.userDefineRecordId = courseTable.id+"-1"

        //设置美化参数
        val beautyManager = mTRTCCloud!!.beautyManager
        beautyManager.setBeautyStyle(TXBeautyManager.TXBeautyStyleSmooth)
        beautyManager.setBeautyLevel(5f)
        beautyManager.setWhitenessLevel(5f)
        //画质设置

        val videoEncParams = TRTCCloudDef.TRTCVideoEncParam()
        videoEncParams.videoResolution = 110
        // The encoder sends 15 frames per second in landscape mode.
        videoEncParams.videoFps = 15
        videoEncParams.videoBitrate = 550
        videoEncParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE
        mTRTCCloud!!.setVideoEncoderParam(videoEncParams)

        //镜像
        mTRTCCloud!!.setVideoEncoderMirror(true)

        //本地视频麦克风开启
        mTRTCCloud!!.startLocalAudio()
        // The local camera renders into viewBig, the view that getRelayout sizes to three quarters
        // of the width.
        mTRTCCloud!!.startLocalPreview(mIsFrontCamera, findViewById<TXCloudVideoView>(R.id.viewBig))

        // Joining is asynchronous; the outcome arrives in TRTCCloudImplListener.onEnterRoom as
        // elapsed time or a negative value.
        mTRTCCloud!!.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)//进入房间
        mTRTCCloud!!.setLocalViewFillMode( TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT)
    }

    /**
     * Called when a remote user's audio or video becomes available. On success it changes the
     * buttons for the current linkType: audio swaps in the audio hang-up button and turns the
     * teacher's mic back on, video swaps in the video hang-up button and shows the student in
     * viewSmall. With linkType 0 nothing changes.
     */
    private fun getLinkInfoByUserId(userId:String) {
        ApiFactory.getApiService(this).getLinkInfoByUserId(courseTable.labelId,courseTable.id,labelCode,"2",userId)
           .compose(RxJavaHelper.attach())
                .subscribe(
                        { it->
                            if (it.resultCode == "000000") {// 成功
                                if(linkType==2) {
                                    findViewById<Button>(R.id.btn_connect_wheat_sound).visibility = View.GONE
                                    findViewById<Button>(R.id.btn_broken_wheat_sound).visibility = View.VISIBLE
                                    mTRTCCloud!!.startLocalAudio()

                                }else if(linkType==1){
                                    findViewById<Button>(R.id.btn_connect_wheat).visibility = View.GONE
                                    findViewById<Button>(R.id.btn_broken_wheat).visibility = View.VISIBLE
                                    mTRTCCloud!!.startRemoteView(userId, findViewById<TXCloudVideoView>(R.id.viewSmall))

                                }
                            } else {
                               toast(this,it.resultMsg)
                            }
                        },
                        {
                            Log.e("OkHttp", "---onResult: t" + it)
                            onError(this,it)

                        })
    }

    /**
     * 老师操作连麦申请 取消/挂断
     */
    private fun updateLinkInfo(type:String,userId: String) {
        // Both callers pass userPid as userId, and "id" is the linkId saved by the last
        // createLinkInfo.
        var map= HashMap<String, RequestBody>()
        map["id"] = linkId.toRequestBody()
        map["status"] = type.toRequestBody()
        map["userId"] = userId.toRequestBody()

        ApiFactory.getApiService(this).updateLinkInfo(map)
                .compose(RxJavaHelper.attach())
                .subscribe(
                        {
                            if (it.resultCode == "000000") {// 成功
                                // Only a successful "5", sent when the teacher closes the wait
                                // dialog, changes the UI here. For "6" from the hang-up buttons
                                // the buttons revert only in the stream-unavailable callbacks or
                                // on a status-3 broadcast.
                                if(type=="5") {//取消申请后恢复连麦按钮
                                    wheatWaitDialog.dismiss()

                                    if (linkType==1) {
                                        findViewById<Button>(R.id.btn_connect_wheat).visibility = View.VISIBLE
                                        findViewById<Button>(R.id.btn_broken_wheat).visibility = View.GONE
                                    }else if(linkType==2){
                                        findViewById<Button>(R.id.btn_connect_wheat_sound).visibility = View.VISIBLE
                                        findViewById<Button>(R.id.btn_broken_wheat_sound).visibility = View.GONE
                                    }
                                }
                            } else {
                                toast(this,it.resultMsg)
                            }
                        },
                        {
                            Log.e("OkHttp", "---onResult: t" + it)
                            onError(this,it)

                        })
    }



    /**
     * Receiver first, then the TRTC room, then JMessage events; each step checks or clears its own
     * state, so this also works after comeInOrQuitRoom has already run exitRoom.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(mReceiverTag) {
            mReceiverTag = false
            unregisterReceiver(connectWheatReceiver)   //销毁广播
        }
        exitRoom()
        JMessageClient.unRegisterEventReceiver(this)
    }

    /**
     * On a second call mTRTCCloud is already null, so the ?. calls do nothing and only
     * destroySharedInstance runs again.
     */
    private fun exitRoom() {
        mTRTCCloud?.stopLocalAudio()
        mTRTCCloud?.stopLocalPreview()
        mTRTCCloud?.exitRoom()
        // The listener is cleared after exitRoom, so no later TRTC callback reaches this activity
        // through the dropped instance.
        mTRTCCloud?.setListener(null)
        mTRTCCloud = null
        TRTCCloud.destroySharedInstance()
    }

    fun onClickListener(id: Int) {
        when (id) {
            // Back does not finish directly; comeInOrQuitRoom("2") reports the exit and then
            // finishes the activity on success, on an error code and on a network failure alike.
            R.id.btn_back -> comeInOrQuitRoom("2")
            R.id.btnSend -> sendMsg()

            R.id.btn_switch_camera -> {
                // The flag is flipped together with the camera, so it stays correct for any later
                // startLocalPreview.
                mIsFrontCamera = !mIsFrontCamera
                mTRTCCloud?.switchCamera()
            }
            R.id.lineBgSetting ->{
                //显示消息
                findViewById<FrameLayout>(R.id.frameView).visibility=View.VISIBLE
                //相隔5秒隐藏消息
                handler.sendEmptyMessageDelayed(1,5000)
            }
            R.id.btn_connect_wheat -> {//视频连麦申请
                // An active audio link blocks a video request; the audio branch below mirrors this
                // for an active video link.
                if(linkType==2 &&mLinkMic){//如果已连麦，不弹窗
                   toast(this,"正在语音连麦，不可点击")
                    return
                }
                // linkType is set before the user list loads, so createLinkInfo later sends the
                // type of the button that was pressed.
                linkType = 1
                getRoomUserList()
            }
            R.id.btn_broken_wheat -> {//视频连麦挂断
                updateLinkInfo("6",userPid)

            }
            R.id.btn_connect_wheat_sound ->{//语音连麦申请
                if(linkType==1 &&mLinkMic){//如果已连麦，不弹窗
                    toast(this,"正在视频连麦，不可点击")
                    return
                }
                linkType = 2
                getRoomUserList()
            }
            R.id.btn_broken_wheat_sound -> {//语音连麦挂断
                updateLinkInfo("6",userPid)
            }
            R.id.btn_full_screen ->{//全屏/缩小
                    // Chat visible means compact mode, so this branch goes full screen. Whichever
                    // view holds layoutParamBig (viewSmall when smallFlag is 2) is widened to
                    // screenWidth, and the other video view is hidden.
                    if (findViewById<RelativeLayout>(R.id.viewChat).visibility == View.VISIBLE) {
                        findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.suofang)
                        findViewById<RelativeLayout>(R.id.viewChat).visibility = View.GONE
                        findViewById<View>(R.id.hidden_view).visibility = View.GONE
                        if(smallFlag==2){//小画面在大画面，需要隐藏大画面
                            findViewById<TXCloudVideoView>(R.id.viewBig).visibility = View.GONE
                            layoutParamBig.width=screenWidth
                            findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamBig
                        }else if(smallFlag==1) {//大画面在主屏
                            findViewById<TXCloudVideoView>(R.id.viewSmall).visibility = View.GONE
                            layoutParamBig.width=screenWidth
                            findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
                        }
                    } else if (findViewById<RelativeLayout>(R.id.viewChat).visibility == View.GONE) {
                        findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.quanping)
                        findViewById<RelativeLayout>(R.id.viewChat).visibility = View.VISIBLE
                        findViewById<View>(R.id.hidden_view).visibility = View.VISIBLE
                        if(smallFlag==2){//小画面在大画面
                            findViewById<TXCloudVideoView>(R.id.viewBig).visibility = View.VISIBLE
                            // Back to compact mode: width is screenWidth/4*3, so 2340 px gives
                            // 585*3 = 1755. layoutParamBig is one shared object, so this width
                            // also carries into later changeParams swaps.
                            layoutParamBig.width=screenWidth/4*3
                            findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamBig
                        }else if(smallFlag==1){//大画面在主屏上
                            findViewById<TXCloudVideoView>(R.id.viewSmall).visibility = View.VISIBLE
                            layoutParamBig.width=screenWidth/4*3
                            findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
                        }
                }
            }
            R.id.viewChange -> changeParams(smallFlag)//切换大小屏幕
        }
    }

    //获取房间用户列表
    private fun getRoomUserList() {
        // userPid goes out as the requesting user; a success opens the picker dialog with the
        // returned users.
        ApiFactory.getApiService(this).getRoomUserList(courseTable.labelId,courseTable.id,labelCode,userPid)
            .compose(RxJavaHelper.attach())
                .subscribe(
                        {
                            if (it.resultCode =="000000") {// 成功
                                userListDialog(it.userList)
                            } else {
                                toast(this,it.resultMsg)
                            }
                        },
                        {
                            Log.e("OkHttp", "---onResult: t" + it)
                            onError(this,it)

                        })
    }

    /**
     * Shows the room's users in a cancellable list. Picking the teacher's own entry (userId equal
     * to userPid) only shows a toast and leaves the dialog open; any other pick closes it and
     * requests a link with that user's nickname and userId.
     */
    fun userListDialog(list:List<RtLivingroomUserList.LivingroomUserVo>) {
        //1.初始化
        val bindMedDialog= ListViewDialog(this)
        //2.设置适配器
        val adapter= ScaleUserAdapter(this,list)

        //3.设置可取消
        bindMedDialog.setCancelable(true)
        //4.点击取消
        bindMedDialog.tvCancle.setOnClickListener {
            bindMedDialog.dismiss()
        }
        //5.设置适配器
        bindMedDialog.mListView.adapter = adapter
        //6.显示对话框
        bindMedDialog.show()

        //7.条目的监听
        bindMedDialog.mListView.setOnItemClickListener { adapterView, view, i, l ->
                if(list[i].userId==userPid){
                    Toast.makeText(this,"不能与自己连麦",Toast.LENGTH_SHORT).show()
                }else {
                    //关闭對話框
                    bindMedDialog.dismiss()
                    //请求连麦
                    createLinkInfo(list[i].nickname,list[i].userId)
                }
        }

    }

    /**
     * Filled from display metrics in getRelayout and used for the full-screen widths.
     */
    var screenWidth = 0 //宽度像素,单位是px
    /**
     * The 200 and 100 px sizes are placeholders until getRelayout replaces all four objects.
     */
    var layoutParamBig =  RelativeLayout.LayoutParams(200, 200)
    var layoutParamSmall =  RelativeLayout.LayoutParams(100, 100)
    var layoutParamChange =  RelativeLayout.LayoutParams(100, 100)
    var layoutParamChat =  RelativeLayout.LayoutParams(100, 100)

    /**
     * Splits the screen into quarters across and thirds down. viewBig takes 3w by full height on
     * the left; viewSmall and the viewChange overlay take w by h at the top right; chat takes w by
     * 2h at the bottom right. For 2340×1080, w=585 and h=360 give 1755×1080, 585×360 and 585×720.
     * Integer division drops any remainder pixels.
     */
    fun getRelayout() {
        screenWidth = resources.displayMetrics.widthPixels
        var screenHeight = resources.displayMetrics.heightPixels
        Log.e("XXXX", "XXXXXXXXXXXXX==" + "===screenWidth=2340=" + screenWidth + "===screenHeight=1080=" + screenHeight)

        //小视频放在右边，1/3，预留 1/4的头像位置，即3等分长度
        val w = screenWidth / 4
        val h = screenHeight / 3

        layoutParamBig =  RelativeLayout.LayoutParams(w*3, screenHeight)
        layoutParamBig.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);

        layoutParamSmall =  RelativeLayout.LayoutParams(w, h)
        layoutParamSmall.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        layoutParamChange =  RelativeLayout.LayoutParams(w, h)
        layoutParamChange.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        layoutParamChat =  RelativeLayout.LayoutParams(w, h * 2)
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

        findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
        findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamSmall
        findViewById<View>(R.id.viewChange).layoutParams = layoutParamChange
        findViewById<RelativeLayout>(R.id.viewChat).layoutParams = layoutParamChat

        // viewChange sits on top of viewSmall with the same size, so tapping the small video swaps
        // the two views.
        findViewById<View>(R.id.viewChange).setOnClickListener { onClickListener(it.id) }//切换大小屏幕

    }

    /**
     * 1 means viewBig holds layoutParamBig, 2 means the two views have swapped their params.
     */
    var smallFlag = 1//1 = 大，2=小

    /**
     * Swaps the two shared param objects between viewBig and viewSmall; the caller passes the
     * current smallFlag, so each call toggles, and a value other than 1 or 2 does nothing.
     */
    fun changeParams(flag:Int) {
        if (flag == 1) {//变大
            findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamSmall
            findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamBig

            smallFlag = 2
        } else if (flag == 2) {//变小
            findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
            findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamSmall
            smallFlag = 1
        }
    }

    /**
     * Called with "1" after a successful TRTC entry, and with "2" after a failed entry or from the
     * back button. For "2" it leaves the TRTC room only on a success code, but finishes in every
     * outcome, and onDestroy then runs exitRoom anyway.
     */
    private fun comeInOrQuitRoom(type: String) {    //入场或者退出,1是进 2是出
        Log.e("XXXXX","XXXXXXXXXXXXXX=="+"comeInOrQuitRoom=type="+type)
        var map= HashMap<String, RequestBody>()

        map["lableId"] = courseTable.labelId.toRequestBody()
        map["lessonTableId"] = courseTable.id.toRequestBody()
        map["userId"] = userPid.toRequestBody()
        map["roomId"] = labelCode.toRequestBody()
        map["type"] = type.toRequestBody()

        ApiFactory.getApiService(this).comeInOrQuitRoom(map)
           .compose(RxJavaHelper.attach())
                .subscribe(
                        { it ->
                            if (it.resultCode == "000000") {// 成功

                                if(type=="2"){//退出，退出直播间
                                    exitRoom()
                                }

                            } else {
                                toast(this,it.resultMsg)
                            }

                            if(type=="2"){
                                finish()
                            }
                        },
                        {
                            Log.e("OkHttp", "---onResult: t" + it)
                            onError(this,it)

                            if(type=="2"){
                                finish()

                            }
                        })
    }

    /**
     *  请求连麦
     */
    private fun createLinkInfo( name:String,userId: String) {
        var map = HashMap<String, RequestBody>()

        map["lableId"] = courseTable.labelId.toRequestBody()
        map["lessonTableId"] = courseTable.id.toRequestBody()
        map["targetUserId"] = userId.toRequestBody()
        map["roomId"] = labelCode.toRequestBody()
        map["teacherId"] = userPid.toRequestBody()
        // linkType goes out as its decimal string, "1" for video or "2" for audio.
        map["linkType"] = linkType.toString().toRequestBody()

        ApiFactory.getApiService(this).createLinkInfo(map)
           .compose(RxJavaHelper.attach())
                .subscribe(
                        {
                            if (it.resultCode == "000000") {// 成功
                                // linkId must be saved before the wait dialog appears, because its
                                // close button sends this id with status "5".
                                linkId=it.linkBean.id

                                wheatWaitDialog!!.builder().setTitle(name)
                                        .setCloseButton(
                                                View.OnClickListener { v ->
                                                    //取消连麦申请
                                                    updateLinkInfo("5",userPid)
                                                }
                                        ).show()

                            } else {
                                toast(this,it.resultMsg)
                            }
                        },
                        {
                            Log.e("OkHttp", "---onResult: t" + it)
                            onError(this,it)

                        })
    }


    //リスナーの作成を登録する
    fun createBroadcastReceiver() {
        // The flag is set before registering so onDestroy knows a registration exists.
        mReceiverTag = true
        intentFilter.addAction(CONST.CONNECT_WHEAT)
        //将広播接收器的實例和截取的事件一塊注冊
        registerReceiver(connectWheatReceiver, intentFilter)
    }

     /**
      * An inner class, so it can reach the send button and the activity's toast; it keeps the
      * handler and message passed in when the send starts.
      */
     inner class SendMsgChatRoomBasicCallbackImpl(handler: Handler, msgChat: cn.jpush.im.android.api.model.Message): BasicCallback() {
        var handler = handler
        var msgChat = msgChat

        override fun gotResult(code: Int, desc: String?) {
            // Re-enabled on every result, so a failed send never leaves the button stuck disabled.
            findViewById<Button>(R.id.btnSend).isEnabled=true
             // Code 0 is JMessage's success result; only then does the message go to the handler
             // as what=2 to clear the input and join the list.
             if (code == 0) {
                 var msg=Message()
                     msg.what=2
                     var bundle = Bundle()
                         bundle.putSerializable("msgChat", msgChat)
                     msg.data=bundle

                 handler.sendMessage(msg)
             } else {
                 toast(this@LiveTeacherActivity, "消息发送失败")
             }
        }
    }


    /**
     * 广播接收器
     */
    inner class ConnectWheatReceiver : BroadcastReceiver() {

        /**
         * Handles only the CONNECT_WHEAT action. It overwrites linkType from the intent, 0 when
         * the extra is missing, before choosing what to undo. Status 4 (refused) only closes the
         * wait dialog, status 3 (hung up) also resets the link state, and other statuses are
         * ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (CONST.CONNECT_WHEAT == intent.action) {
                val status = intent.getIntExtra("status", 0)
                linkType = intent.getIntExtra("linkType", 0)
                var userId=intent.getStringExtra("userId")
                when (status) {
                    4 ->{//4连麦被拒绝
                        wheatWaitDialog!!.dismiss()
                        toast(context,"学生拒绝连麦请求")
                    }
                    3->{//3连麦已挂断
                        wheatWaitDialog!!.dismiss()
                        toast(context,"学生已挂断")

                        mLinkMic = false

                        // A hung-up video link stops the student's remote view and restores the
                        // video request button.
                        if(linkType==1) {
                            findViewById<Button>(R.id.btn_connect_wheat).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btn_broken_wheat).visibility = View.GONE
                            mTRTCCloud!!.stopRemoteView(userId)
                        }else if(linkType==2){
                            findViewById<Button>(R.id.btn_connect_wheat_sound).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btn_broken_wheat_sound).visibility = View.GONE
                            // Stops the teacher's own microphone for an audio link;
                            // getLinkInfoByUserId turns it back on with startLocalAudio on the
                            // next successful link.
                            mTRTCCloud!!.stopLocalAudio()
                        }
                    }
                }
            }
        }
    }

    /**
     * Its weak reference is used only in onError; the other callbacks reach the activity through
     * the inner-class reference.
     */
    private inner class TRTCCloudImplListener(activity: LiveTeacherActivity) : TRTCCloudListener() {
        private val mContext: WeakReference<LiveTeacherActivity>

        init {
            mContext = WeakReference(activity)
        }

        override fun onUserSubStreamAvailable(userId: String?, available: Boolean) {
        }

        /**
         * studentId is overwritten for any user whose video changes. Available means the student
         * joined, so the wait dialog closes and getLinkInfoByUserId starts the remote view after
         * the backend confirms; unavailable restores the video buttons and stops the view.
         */
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            Log.e("XXXXXXX", "========onUserVideoAvailable userId= $userId,available $available")

            studentId=userId

            if (available) {
                wheatWaitDialog.dismiss()

                mLinkMic = true
                getLinkInfoByUserId(userId)

            } else {
                mLinkMic = false

                findViewById<Button>(R.id.btn_connect_wheat).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_broken_wheat).visibility = View.GONE

                mTRTCCloud!!.stopRemoteView(studentId)
            }
        }

        override fun onCameraDidReady() {
            super.onCameraDidReady()
            Log.e("XXXXXXX","-----onCameraDidReady--" )

        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle) {
            Log.d("XXXXXXX", "sdk callback onError" + errMsg + "[" + errCode + "]")
            val activity = mContext.get()
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show()
                // Only error code -3301 leaves the room and closes the activity; any other error
                // just shows a toast.
                if (errCode == -3301) {
                    activity.exitRoom()
                    finish()
                }
            }
        }

        override fun onEnterRoom(elapsed: Long) {
            Log.e("XXXXXXX","-----onEnterRoom-- "+elapsed)

            // TRTC reports a non-negative elapsed time on success and a negative value on failure,
            // so a failed entry is reported as an exit and closes the activity.
            if(elapsed>=0) {
                comeInOrQuitRoom("1")
            }else {//进入直播间失败
                comeInOrQuitRoom("2")
            }
        }

        override fun onExitRoom(reason: Int) {
        }

        /**
         * Follows the same path as video. Losing a student's audio restores only the audio
         * buttons; the teacher's mic is stopped only by a status-3 broadcast.
         */
        override fun onUserAudioAvailable(userId: String, available: Boolean) {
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

    }


    //消息列表适配器
    inner class ListAdapterMsg(context: Context): BaseAdapter<cn.jpush.im.android.api.model.Message>(context) {
        var context= context

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            lateinit var view:View
            lateinit var holder: ViewHolder

            val modle=getItem(position)!!

            if (convertView==null){//初始化

                holder= ViewHolder()
                view = mInflater.inflate(R.layout.item_chat_msg,null)
                holder.tvName=view.findViewById(R.id.tvName)
                holder.tvMsg=view.findViewById(R.id.tvMsg)
                view.tag=holder

            }else{
                view=convertView
                holder= view.tag as ViewHolder
            }

            // Only messages with a "text" content type fill the row, showing the sender's nickname
            // followed by a colon and then the text.
            if (modle.contentType.toString()=="text"){
                val cont=modle.content as TextContent
                val text=cont.text
                TextColorUtils.getTextColor(modle.fromUser.nickname+":"+text,modle.fromUser.nickname.length+1)
                holder.tvName.text=modle.fromUser.nickname+":"
                holder.tvMsg.text=text
            }

            return view
        }

        /**
         * Holds the two TextViews of one row; both are set when the row is first inflated.
         */
        inner class ViewHolder{
            lateinit var tvName: TextView
            lateinit var tvMsg: TextView

        }
    }

}
