/*
 * Runs the teacher's side of a live class. The activity pushes camera video through CameraPush,
 * shows the lesson's chat room beside it, and lets the teacher send text into that room. onCreate
 * reads the lesson from the intent, requests the push URL, builds the layout and the pusher, and
 * then configures the pusher, so getRelayout must run before initPusher. Pusher callbacks drive
 * the start-button icon and the isplaying flag. A successful start reports room entry to the
 * server, and the back button reports exit and closes the screen. A shared Handler hides the tap
 * overlay after a delay and appends sent messages to the chat list.
 */
package com.easy.test.tVLive

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.jiguang.verifysdk.api.JVerificationInterface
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
import com.easy.test.bean.RtLivingPush
import com.easy.test.bean.RtUserTableList
import com.easy.test.ui.chat.ChatRoomRequestCallbackImpl
import com.easy.test.utils.customCheckPermission
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.utils.TextColorUtils
import com.easy.test.widget.AlertDialog
import com.tencent.rtmp.ui.TXCloudVideoView

import java.io.File

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TVLiveTeacherActivity : FragmentActivity(), CameraPush.OnLivePusherCallback {
    private var mLivePusher: CameraPush? = null
    /**
     * Read and written through the Preference delegate under the key userPid, with an empty string
     * when unset. It is sent as userId in the room entry and exit requests.
     */
    var userPid: String by Preference(this, "userPid", "")
    /**
     * Chat-room conversation, created on the first send in sendMsg and reused afterwards.
     */
    var conv: Conversation? = null
    lateinit var courseTable: RtUserTableList.CeUserLessonTableVo
    /**
     * Becomes true only when onPushStart reports code 0. The start button clears it when it pauses
     * the push, and the button uses it to choose its branch.
     */
    var isplaying = false
    var listAdapterMsg: ListAdapterMsg? = null
    var screenWidth = 0
    private val AUDIO_SAMPLE_RATE_48000 = 48000
    /**
     * Shared layout params of the video view. getRelayout replaces them and the full-screen button
     * changes only their width, so the left-alignment rule added at creation is kept.
     */
    var layoutParamBig = RelativeLayout.LayoutParams(200, 200)

    inner class ListAdapterMsg(var context: Context) :
        BaseAdapter<cn.jpush.im.android.api.model.Message>(context) {
        // Reuses the row and its ViewHolder when a recycled view is passed, and inflates
        // item_chat_msg only when convertView is null. Only text messages fill the row: the
        // sender's nickname plus a colon goes in tvName and the text goes in tvMsg. A recycled row
        // showing any other content type keeps its earlier text.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: ViewHolder

            val item = getItem(position)
            val view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_chat_msg, null)
                holder.tvName = view.findViewById(R.id.tvName)
                holder.tvMsg = view.findViewById(R.id.tvMsg)
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }
            if (item.contentType.toString() == "text") {
                val messageContent: MessageContent = item.getContent()
                val text: String = (messageContent as TextContent).getText()
                TextColorUtils.getTextColor(
                    item.fromUser.nickname + ":" + text,
                    item.fromUser.nickname.length + 1
                )
                holder.tvName.setText(item.fromUser.nickname + ":")
                holder.tvMsg.setText(text)
            }
            return view
        }

        inner class ViewHolder {
            lateinit var tvMsg: TextView
            lateinit var tvName: TextView
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_tvlive_teacher)
        // The extra must be present and of this type, since the cast throws otherwise; every later
        // step reads courseTable.
        courseTable = intent.getSerializableExtra("courseTable") as RtUserTableList.CeUserLessonTableVo
        // getPushUrl's success path calls mLivePusher!!, which is assigned only in getRelayout.
        getPushUrl()
        customCheckPermission(this)
        getRelayout()
        // Must follow getRelayout, which creates mLivePusher; initPusher dereferences it with !!.
        initPusher()
        // A non-empty groupId must be numeric, since toLong throws on other text.
        if (courseTable.groupId.isNotEmpty()) {
            ChatRoomManager.enterChatRoom(
                courseTable.groupId.toLong(),
                ChatRoomRequestCallbackImpl()
            )
        }
        // Registers this activity for JMessage events so that onEventMainThread receives chat-room
        // messages; onDestroy undoes this.
        JMessageClient.registerEventReceiver(this)
    }

    private fun initPusher() {
        mLivePusher!!.run {
            setMute(false) // 开始推流后是否静音
            setMirror(false) // 镜像
            setWatermark(false) // 根据情况是否添加一个水印
            setTouchFocus(false) //是否开启手动聚焦
            setEnableZoom(false) //是否正在缩放
            enablePureAudioPush(false) // 设置是否开启纯音频模式
            enableAudioEarMonitoring(false) // 进入推流页面后是否开启耳返
            setHomeOrientation(false) // 推流过程中是否允许横竖屏切换
            turnOnFlashLight(false) //是否打开闪光灯
            setHardwareAcceleration(true) // 推流的过程中是否启用硬件加速
            setAudioQuality(1, AUDIO_SAMPLE_RATE_48000) // 音质设置
            setQuality(true, 7) // 清晰度设置
            // Routes push results to onPushStart, onPushEvent, onPushStop and the other callbacks
            // below.
            setOnLivePusherCallback(this@TVLiveTeacherActivity)
        }
    }


    fun getRelayout() {
        screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // The video takes three quarters of the width using integer math: a 1921-pixel screen
        // gives 1921 / 4 = 480, then 480 * 3 = 1440 pixels, leaving the rest for the chat panel.
        layoutParamBig = RelativeLayout.LayoutParams(screenWidth / 4 * 3, screenHeight)
        // Pins the video to the parent's left edge.
        layoutParamBig.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        findViewById<TXCloudVideoView>(R.id.livepusher_tx_cloud_view).layoutParams = layoutParamBig
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = courseTable.lessonTableName
        mLivePusher = CameraPushImpl(this, findViewById(R.id.livepusher_tx_cloud_view))
        listAdapterMsg = ListAdapterMsg(this)
        findViewById<ListView>(R.id.listViewMessage).adapter = listAdapterMsg

        findViewById<View>(R.id.btn_back).setOnClickListener { onClickListener(it.id) }
        findViewById<View>(R.id.lineBgSetting).setOnClickListener { onClickListener(it.id) }
        findViewById<View>(R.id.frameView).setOnClickListener { onClickListener(it.id) }
        findViewById<View>(R.id.livepusher_btn_start).setOnClickListener { onClickListener(it.id) }
        findViewById<View>(R.id.btn_switch_camera).setOnClickListener { onClickListener(it.id) }
        findViewById<View>(R.id.btn_full_screen).setOnClickListener { onClickListener(it.id) }
        findViewById<View>(R.id.btnSend).setOnClickListener { onClickListener(it.id) }
        // First auto-hide of the overlay: handler processes what = 1 five seconds later and sets
        // frameView to GONE.
        handler.sendEmptyMessageDelayed(1, 5000)
    }

    /**
     * type 1进入 2退出
     */
    private fun comeInOrQuitRoom(type: String) {
        // Multipart fields for the room request; type is 1 on entry and 2 on exit.
        var map = HashMap<String, RequestBody>()
        map["lableId"] = courseTable.labelId.toRequestBody()
        map["lessonTableId"] = courseTable.id.toRequestBody()
        map["userId"] = userPid.toRequestBody()
        map["type"] = type.toRequestBody()  //type 1进入 2退出
        ApiFactory.getApiService(this).cloudLiveComeInOrQuitRoom(map)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Exit closes the screen whether the request succeeds or fails, so the back button
                // always ends by finishing.
                if (type == "2") finish()
            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
                if (type == "2") finish()
            }
            )
    }

    private fun getPushUrl() { //获取推流地址
        var map = HashMap<String, RequestBody>()
        map["lessonTableId"] = courseTable.id.toRequestBody()

        ApiFactory.getApiService(this).getPushUrl(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ t: RtLivingPush ->
                if (t.resultCode == "000000") {
                    mLivePusher!!.setURL(t.pushUrl)
                }

            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            }
            )
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.btn_switch_camera -> {
                mLivePusher!!.switchCamera() //切换摄像头
            }
            R.id.btn_full_screen -> {
                // Switches between a full-width video with the chat hidden and the three-quarter
                // split. When relative_chat is INVISIBLE, neither branch runs.
                if (findViewById<RelativeLayout>(R.id.relative_chat).visibility == View.VISIBLE) {
                    findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.suofang)
                    findViewById<RelativeLayout>(R.id.relative_chat).visibility = View.GONE
                    layoutParamBig.width = screenWidth
                    findViewById<TXCloudVideoView>(R.id.livepusher_tx_cloud_view).setLayoutParams(
                        layoutParamBig
                    )
                } else if (findViewById<RelativeLayout>(R.id.relative_chat).visibility == View.GONE) {
                    findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.quanping)
                    findViewById<RelativeLayout>(R.id.relative_chat).visibility = View.VISIBLE
                    layoutParamBig.width = screenWidth / 4 * 3
                    findViewById<TXCloudVideoView>(R.id.livepusher_tx_cloud_view).setLayoutParams(
                        layoutParamBig
                    )
                }
            }
            R.id.livepusher_btn_start -> {
                // Starting only requests the push; isplaying and the icon change later in
                // onPushStart. While playing, togglePush pauses and the flag is cleared here, so
                // the next tap goes through startPush again.
                if (!isplaying) mLivePusher!!.startPush() // start pushing stream开始推流
                else if (isplaying) {
                    mLivePusher!!.togglePush()
                    isplaying = false
                    findViewById<ImageView>(R.id.livepusher_btn_start).setBackgroundResource(R.drawable.zanting)
                    findViewById<TXCloudVideoView>(R.id.livepusher_tx_cloud_view).setBackgroundResource(
                        R.drawable.course_teacher
                    )
                }
            }
            R.id.btn_back -> {
                comeInOrQuitRoom("2")
            }
            R.id.lineBgSetting -> {
                // show the overlay again; it hides itself after 5 seconds
                var frameView = findViewById<FrameLayout>(R.id.frameView)
                frameView.visibility = View.VISIBLE
                // Each tap queues another hide message on handler.
                handler.sendEmptyMessageDelayed(1, 5000)
            }
            R.id.btnSend -> {
                sendMsg()
            }
        }
    }

    fun sendMsg() {
        var editMsg = findViewById<EditText>(R.id.editMsg)
        var sendMsg = editMsg.text.toString().trim()
        if (sendMsg.isEmpty()) {
            return
        }
        if (conv == null) {
            // The conversation is created once and then reused. Nothing is sent when groupId is
            // empty or non-numeric, since there is then no chat room to send to.
            val groupId = courseTable.groupId.toLongOrNull() ?: return
            conv = Conversation.createChatRoomConversation(groupId)
        }
        // Disabled to block repeat sends until SendMsgChatRoomBasicCallbackImpl re-enables it.
        findViewById<Button>(R.id.btnSend).setEnabled(false)
        val msgChat = conv!!.createSendTextMessage(sendMsg)
        msgChat.setOnSendCompleteCallback(
            SendMsgChatRoomBasicCallbackImpl(
                handler,
                msgChat
            )
        )
        JMessageClient.sendMessage(msgChat)

    }

    /**
     * Completion callback for one sent message. It re-enables the send button for any code. On
     * code 0 it hands the message to handler as what = 2, stored in a Bundle under msgChat, so the
     * list is updated there. Other codes show a send-failed toast.
     */
    inner class SendMsgChatRoomBasicCallbackImpl(
        var handler: Handler,
        var msgChat: cn.jpush.im.android.api.model.Message
    ) : BasicCallback() {
        override fun gotResult(code: Int, msg: String?) {
            findViewById<Button>(R.id.btnSend).isEnabled = true
            if (code == 0) {
                val msg = Message()
                msg.what = 2
                val data = Bundle()
                data.putSerializable("msgChat", msgChat)
                msg.data = data
                handler.sendMessage(msg)
            } else {
                toast(this@TVLiveTeacherActivity, "消息发送失败")
            }
        }
    }

    /**
     * JMessageClient calls this for chat-room messages after registerEventReceiver. It keeps only
     * messages whose targetID equals the lesson's groupId, appends them as one batch, and scrolls
     * the list toward the newest row.
     */
    fun onEventMainThread(event: ChatRoomMessageEvent) {
        Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调")
        val messages = event.getMessages()
        var messageList = ArrayList<cn.jpush.im.android.api.model.Message>()
        for (msg in messages) {
            if (msg.targetID == courseTable.groupId) {
                messageList.add(msg)
                Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调" + msg)
            }
        }
        listAdapterMsg!!.addDataAndNotify(messageList)
        findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.allArray.size)
    }

    /**
     * Message codes: 1 hides the tap overlay if it is visible. 2 clears the input and appends the
     * sent message, read back from the msgChat Bundle entry.
     */
    internal var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    var frameView = findViewById<FrameLayout>(R.id.frameView)
                    if (frameView.visibility == View.VISIBLE) {
                        frameView.visibility = View.GONE
                    }
                }
                2 -> {
                    findViewById<EditText>(R.id.editMsg).setText("")
                    val cmsg = msg.data.getSerializable("msgChat") as cn.jpush.im.android.api.model.Message
                    listAdapterMsg!!.addDataAndNotify(cmsg)

                    findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.allArray.size)
                    Log.e("XXXXXX", "XXXXXXXX==我发消息页面变化==" + cmsg.getFromUser())
                }
            }
        }
    }

    /**
     * Lifecycle calls are forwarded to the pusher, which getRelayout created during onCreate.
     */
    override fun onResume() {
        super.onResume()
        mLivePusher!!.resume()
    }

    override fun onPause() {
        super.onPause()
        mLivePusher!!.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLivePusher!!.destroy()
        // Pairs with the registration in onCreate so that events stop reaching this activity.
        JMessageClient.unRegisterEventReceiver(this)
    }

    override fun onPushEvent(event: Int, param: Bundle?) {
        // param must be non-null. The EVT_MSG text is shown for event 1103 and for any negative
        // event, so in those cases it must be non-null too.
        val msg = param!!.getString("EVT_MSG")
        when (event) {
            // Event 1101 shows a fixed network warning instead of the event's own text.
            1101 -> toast(this, "当前网络质量很糟糕，建议您拉近离路由器的距离，避免WiFi穿墙！")
            1103 -> toast(this, msg!!)
        }
        if (event < 0) {
            toast(this, msg!!)
        }
    }

    override fun onPushStart(code: Int) {
        // -5 opens a dialog whose buttons only dismiss it, -1 shows a toast about the push
        // address, and 0 marks the push as live.
        when (code) {
            -5 -> AlertDialog(this).builder()
                .setMsg("License 校验失败")
                .setTitle("播放出错")
                .setPositiveButton(
                    "取消"
                ) {

                }.setNegativeButton("确定") {

                }.show()
            -1 -> toast(this, "推流地址不合法，目前支持rtmp推流!")
            0 -> {
                // Shows a five-second warning when JVerificationInterface reports verification as
                // unavailable; the push still proceeds.
                if (!JVerificationInterface.checkVerifyEnable(this)) {
                    toast(this, "您当前的网络环境不佳，请尽快更换网络保证正常直播", 5000)
                }
                findViewById<ImageView>(R.id.livepusher_btn_start).setBackgroundResource(R.drawable.bofang)
                // Entry is reported on every successful start, including restarts after a pause.
                comeInOrQuitRoom("1")
                isplaying = true
            }
        }
    }

    /**
     * Resets the start icon and the video background to the idle look; isplaying is not changed
     * here.
     */
    override fun onPushStop() {
        findViewById<ImageView>(R.id.livepusher_btn_start).setBackgroundResource(R.drawable.zanting)
        findViewById<TXCloudVideoView>(R.id.livepusher_tx_cloud_view).setBackgroundResource(R.drawable.course_teacher)
    }

    override fun onSnapshot(file: File?) {

    }

    /**
     * Decodes without density scaling. openRawResource fills value with the resource's density,
     * and setting inTargetDensity to that value makes the target density equal the source density.
     */
    private fun decodeResource(resources: Resources, id: Int): Bitmap {
        val value = TypedValue()
        resources.openRawResource(id, value)
        val opts: BitmapFactory.Options = BitmapFactory.Options()
        opts.inTargetDensity = value.density
        return BitmapFactory.decodeResource(resources, id, opts)
    }

    /**
     * Rotation, pause, resume and network-status callbacks take no action on this screen.
     */
    override fun onActivityRotationObserverChange(exit: Boolean) {

    }


    override fun onPushPause() {

    }

    override fun onPushResume() {

    }

    override fun onNetStatus(status: Bundle?) {

    }
}
