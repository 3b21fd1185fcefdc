/*
 * Plays a live lesson stream for a student and shows a chat room beside it. onCreate reads the
 * lesson and chat-room id from the intent, lays out the video and chat views, and starts playback
 * through initRTMPURL once the permission check passes, either at once or in
 * onRequestPermissionsResult. Player callbacks show or hide the waiting dialog and swap the
 * play-button image. Incoming chat messages reach onEventMainThread and are appended to
 * ListAdapterMsg. sendMsg sends text, and its completion callback hands the sent message to
 * handler (what 2) for display, while what 1 hides the control overlay five seconds after it is
 * shown.
 */
package com.easy.test.tVLive

import android.app.Activity
import android.content.Context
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
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.event.ChatRoomMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message as ChatMessage
import cn.jpush.im.api.BasicCallback
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtUserTableList
import com.easy.test.ui.chat.ChatRoomRequestCallbackImpl
import com.easy.test.utils.customCheckPermission
import com.easy.test.utils.SoftKeyboardUtils
import com.easy.test.utils.TextColorUtils
import com.easy.test.utils.toast
import com.easy.test.widget.AlertDialog
import com.easy.test.widget.WaitingDialog
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.ui.TXCloudVideoView
import java.nio.charset.Charset

class TVLiveStudentActivity : Activity(),LivePlayer.OnLivePlayerCallback {
    /**
     * Created in initPlayView during onCreate; the back button, onBackPressed and onDestroy
     * dereference it with !!, so they rely on that having run.
     */
    private var mLivePlayer: LivePlayer? = null // 点播播放器
    /**
     * Shown by onPlayStart with code 0 and by event 2007, and dismissed by the first rendered
     * frame or by any negative player event.
     */
    lateinit var dialog: WaitingDialog  // 播放缓冲跑圈
    /**
     * Passed as the first argument of setPlayURL in initRTMPURL.
     */
    val ACTIVITY_TYPE_LIVE_PLAY: Int = 1
    var listAdapterMsg: ListAdapterMsg? = null
    var screenWidth: Int = 0    // 屏幕宽度
    /**
     * Placeholder size until getRelayout replaces it; the full-screen toggle later mutates this
     * same object's width and reapplies it to the video view.
     */
    var layoutParamBig = RelativeLayout.LayoutParams(200, 200)

    /**聊天室 start **/
    var conv: Conversation? = null
    lateinit var ceUserLessonTable: RtUserTableList.CeUserLessonTableVo
    /**
     * Also used by onEventMainThread to keep only messages whose targetID matches this id.
     */
    var groupId:String="" //聊天室id
    /**聊天室end**/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // requestWindowFeature has to run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val attributes: WindowManager.LayoutParams = getWindow().getAttributes()
        getWindow().setAttributes(attributes)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_tvlive_student)

        // Both extras are required; a missing one throws here. groupId may be empty, which skips
        // the chat room and sending chat messages.
        ceUserLessonTable = intent.getSerializableExtra("ceUserLessonTable")!! as RtUserTableList.CeUserLessonTableVo
        groupId = intent.getStringExtra("groupId")!!
        dialog = WaitingDialog(this)
        // getRelayout creates listAdapterMsg, which handler and onEventMainThread dereference with
        // !!, so it runs before chat events are registered at the end of onCreate.
        getRelayout()
        initPlayView()

        /**聊天室 start **/
        // 加入聊天室数据
        if (groupId.length>0){
            // A non-empty groupId has to be numeric, since toLong throws otherwise.
            ChatRoomManager.enterChatRoom(groupId.toLong(), ChatRoomRequestCallbackImpl()) // 接收直播间消息的接口 可获取之前的消息
        }
        /**聊天室 end **/

        JMessageClient.registerEventReceiver(this)  //消息接收的监听
    }



    /**
     * Gives the video view three quarters of the screen width, left-aligned: a 1080-pixel screen
     * gives 1080/4*3 = 810, with integer division applied before the multiplication. It also
     * attaches the chat adapter and routes the full-screen and send buttons to onClickListener.
     */
    fun getRelayout(){
        screenWidth = getResources().getDisplayMetrics().widthPixels
        layoutParamBig = RelativeLayout.LayoutParams(screenWidth / 4 * 3,  RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParamBig.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        findViewById<TXCloudVideoView>(R.id.liveplayer_video_view).setLayoutParams(layoutParamBig)

        listAdapterMsg = ListAdapterMsg(this)
        findViewById<ListView>(R.id.listViewMessage).adapter = listAdapterMsg

        findViewById<Button>(R.id.btn_full_screen).setOnClickListener(View.OnClickListener {
            view->onClickListener(view!!.id)
        })
        findViewById<Button>(R.id.btnSend).setOnClickListener(View.OnClickListener {
            view->onClickListener(view!!.id)
        })


    }

    /**
     *  @params 初始化 推流视频地址、布局
     *
     * **/
    private fun initPlayView() {
        findViewById<TextView>(R.id.tvTitle).text = ceUserLessonTable.lessonTableName

        // The player renders into the same video view that getRelayout has just sized.
        mLivePlayer = LivePlayerImpl(this, findViewById(R.id.liveplayer_video_view))

        // Playback, and the back, play, overlay and settings listeners, are set up when the
        // permission check passes at creation, or once the permissions are granted later.
        if (customCheckPermission(this)) {
            initRTMPURL()
        }
        // Queues what 1 so the control overlay hides after 5000 ms, whether or not playback was
        // started.
        handler.sendEmptyMessageDelayed(1,5000)
    }

    /**
     * requestCode is not checked. An empty result, such as a cancelled request, or any denied
     * permission leaves playback unstarted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            initRTMPURL()
        }
    }

    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    fun onClickListener(backId:Int){
        when(backId){
            R.id.btn_full_screen ->{//全屏回调
                // The current chat panel visibility decides the direction: with 1080 pixels,
                // hiding the chat widens the video to 1080, and showing it restores 810. An
                // INVISIBLE panel matches neither branch.
                if (findViewById<RelativeLayout>(R.id.relative_chat).visibility==View.VISIBLE){
                    findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.suofang)
                    findViewById<RelativeLayout>(R.id.relative_chat).visibility=View.GONE

                    layoutParamBig.width=screenWidth
                    findViewById<TXCloudVideoView>(R.id.liveplayer_video_view).setLayoutParams(layoutParamBig)
                }else if (findViewById<RelativeLayout>(R.id.relative_chat).visibility==View.GONE){
                    findViewById<Button>(R.id.btn_full_screen).setBackgroundResource(R.drawable.quanping)
                    findViewById<RelativeLayout>(R.id.relative_chat).visibility=View.VISIBLE

                    layoutParamBig.width=screenWidth/4*3
                    findViewById<TXCloudVideoView>(R.id.liveplayer_video_view).setLayoutParams(layoutParamBig)
                }

            }
            R.id.frameView ->{//显示控制条
                findViewById<FrameLayout>(R.id.frameView).visibility=View.VISIBLE
                // Each tap queues another delayed hide without removing earlier ones, so the
                // overlay hides 5 s after the oldest pending tap.
                handler!!.sendEmptyMessageDelayed(1,5000)
            }

            R.id.btn_back ->{//退出页面
                mLivePlayer!!.destroy()
                finish()
            }
            R.id.liveplayer_btn_play ->{//播放，停止按钮
                // Clears the placeholder background that onPlayStop sets.
                findViewById<LinearLayout>(R.id.lineBgSetting).setBackgroundResource(R.color.transparent)
                mLivePlayer!!.togglePlay()
            }
            R.id.btnSend ->{//发消息按钮
                sendMsg()
            }
        }
    }


    /**
     * Message codes: 1 hides the overlay, 2 shows a successfully sent chat message and clears the
     * input, and 3 only clears the input.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {//隐藏控制条、退出、全屏等
                    if (findViewById<FrameLayout>(R.id.frameView).visibility==View.VISIBLE){
                        findViewById<FrameLayout>(R.id.frameView).visibility=View.GONE
                    }
                }
                2 -> {//发消息成功回调
                    findViewById<EditText>(R.id.editMsg).setText("")
                    // The key must match the one SendMsgChatRoomBasicCallbackImpl puts into the
                    // bundle.
                    var conv = msg.data.getSerializable("msgChat") as ChatMessage
                    listAdapterMsg!!.addDataAndNotify(conv)
                    findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.getAllArray().size)
                    Log.e("XXX","XXXXXXXX==我发消息页面变化=="+conv.fromUser)
                }
                3 -> {//清空消息
                    findViewById<EditText>(R.id.editMsg).setText("")
                }
            }
        }
    }


    /**
     * Sets rotation and render mode, wires the overlay and play controls, and plays the lesson's
     * pullFlv address. The callback is registered before startPlay is called.
     */
    private fun initRTMPURL() {
        mLivePlayer!!.setRenderRotation(0)
        mLivePlayer!!.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)

        findViewById<ImageView>(R.id.btn_back).setOnClickListener(View.OnClickListener {
            view->onClickListener(view!!.id)
        })
        findViewById<LinearLayout>(R.id.lineBgSetting).setOnClickListener(View.OnClickListener {
            view->onClickListener(view!!.id)
        })
        findViewById<FrameLayout>(R.id.frameView).setOnClickListener(View.OnClickListener {
            view->onClickListener(view!!.id)
        })
        findViewById<ImageView>(R.id.liveplayer_btn_play).setOnClickListener(View.OnClickListener {
            view->onClickListener(view!!.id)
        })
        mLivePlayer!!.setPlayURL(ACTIVITY_TYPE_LIVE_PLAY,ceUserLessonTable.pullFlv)
        mLivePlayer!!.setOnLivePlayerCallback(this)

        //启动播放
        mLivePlayer!!.startPlay()
    }

    /**
     * The URL-fetch callbacks and onNetStatus have no work to do here, but the callback interface
     * requires them.
     */
    override fun onFetchURLStart() {

    }

    override fun onFetchURLSuccess(url: String) {

    }

    override fun onFetchURLFailure() {

    }

    /**
     * Code 0 shows the waiting dialog and the playing image. The negative codes listed show a
     * message, and any other code does nothing. Both buttons of the -5 dialog have empty actions.
     */
    override fun onPlayStart(code: Int) {
        if (code == 0) {
            dialog.show()
            findViewById<ImageView>(R.id.liveplayer_btn_play).setBackgroundResource(R.drawable.bofang)
        } else if (code == -2) {
            toast(this,"播放地址不合法，直播目前仅支持rtmp，flv播放方式!")
        } else if (code == -1) {
            toast(this,"播放地址为空!")
        } else if (code == -4) {
            toast(this,"低延时拉流仅支持rtmp播放方式")
        }else if (code == -5) {
            AlertDialog(this).builder()
                .setMsg("低延时拉流地址需要防盗链签名")
                .setTitle("播放出错")
                .setPositiveButton("取消", {

                })
                .setNegativeButton("确定", {

                })
                .show()
        }
    }

    /**
     * Restores the paused image and placeholder backgrounds, which the play button and the first
     * rendered frame clear.
     */
    override fun onPlayStop() {
        findViewById<ImageView>(R.id.liveplayer_btn_play).setBackgroundResource(R.drawable.zanting)
        findViewById<LinearLayout>(R.id.lineBgSetting).setBackgroundResource(R.drawable.course_teacher)
        findViewById<TXCloudVideoView>(R.id.liveplayer_video_view).setBackgroundResource(R.drawable.course_teacher)
    }

    override fun onPlayEvent(event: Int, param: Bundle) {
        if (event == 2003) {//播放器的渲染第一帧画面
            // The network check runs only while the dialog is showing, so a first frame after a
            // loading event repeats it, and one with no dialog showing does nothing.
            if (dialog.isShowing()) {
                dialog.dismiss()
                findViewById<TXCloudVideoView>(R.id.liveplayer_video_view).setBackgroundResource(R.color.transparent)

                // 当视频信息获取完成后调用app是否可以进行预登录
                if (!JVerificationInterface.checkVerifyEnable(this)) {
                    toast(this,"您当前的网络环境不佳，请尽快更换网络保证正常看播", 3000)
                }
            }
        } else if (event == 2007) {//播放loading事件
            dialog.show()

        } else if (event == 2012) { // 获取到了 supplemental message

            val data = param.getByteArray("EVT_GET_MSG")
            if (data != null && data.isNotEmpty()) {
                try {
                    // The supplemental payload is decoded as UTF-8 text and shown as a toast; a
                    // decoding failure is only printed.
                    val upMsg = String(data, Charset.forName("UTF-8"))
                    toast(this, upMsg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Negative events are handled apart from the positive cases above. Each one dismisses the
        // dialog; -2301 shows a fixed text, and any other shows the player's EVT_MSG when it is
        // present.
        if (event < 0) {
            Log.e("LivePlayerImpl", "event $event")
            if (dialog.isShowing) {
                dialog.dismiss()
            }

            if (event == -2301) {
                toast(this, "网络断连，且连续三次无法重新连接，需要自行重启推流")
            } else {//拉流报错信息
                val msg = param.getString("EVT_MSG")
                if (msg != null) {
                    toast(this,msg)
                }
            }
        }
    }

    override fun onNetStatus(bundle: Bundle) {

    }

    /**
     * Stops playback before the default back handling closes the activity, and onDestroy then
     * releases the player.
     */
    override fun onBackPressed() {
        //停止播放
        mLivePlayer!!.stopPlay()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        mLivePlayer!!.destroy()
        JMessageClient.unRegisterEventReceiver(this)
    }

    /**
     * Rows are recycled through a ViewHolder stored in the view tag. Only messages whose content
     * type prints as "text" are written into the name and message fields.
     */
    class ListAdapterMsg(context: Context) :
        BaseAdapter<ChatMessage>(context) {
        var context: Context = context
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var item = getItem(position)
            var holder: ViewHolder? = null
            var view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_chat_msg, null)
                holder.tvName = view.findViewById<TextView>(R.id.tvName)
                holder.tvMsg = view.findViewById<TextView>(R.id.tvMsg)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            if (item.contentType.toString() == "text") {
                var textContent = item.content as TextContent
                var textholder = textContent.text
                TextColorUtils.getTextColor(item.fromUser.nickname+":"+textholder, item.fromUser.nickname.length+1)
                // The name field gets the sender nickname followed by a colon, and the message
                // field gets the bare text.
                holder!!.tvName.text = item.fromUser.nickname + ":"
                holder!!.tvMsg.text = textholder
            }


            return view
        }

        class ViewHolder {
            lateinit var tvName: TextView
            lateinit var tvMsg: TextView
        }
    }



    /**
     * 发送聊天室消息
     */
    fun sendMsg() {
        // Input is trimmed, so whitespace-only text sends nothing.
        var inputText = findViewById<EditText>(R.id.editMsg).text.toString().trim()
        if (inputText.isEmpty())
            return

        if (conv==null){
            // An empty or non-numeric groupId makes sendMsg return silently without sending.
            val roomId = groupId.toLongOrNull() ?: return
            conv = Conversation.createChatRoomConversation(roomId)
        }
        if (conv==null){
            toast(this,"用户在别处登录，发送失败")
            return
        }
        // The send button stays disabled until SendMsgChatRoomBasicCallbackImpl reports a result,
        // which blocks a second send while one is pending.
        findViewById<Button>(R.id.btnSend).isEnabled = false
        var msgChat = conv!!.createSendTextMessage(inputText)
        msgChat.setOnSendCompleteCallback(SendMsgChatRoomBasicCallbackImpl(handler,msgChat))
        JMessageClient.sendMessage(msgChat)

        // The keyboard is hidden right after the send starts, without waiting for the result.
        SoftKeyboardUtils.hideSoftKeyboard(this)
    }

    /**
     * Re-enables the send button on every result. On success it posts what 2 with the sent message
     * to the handler passed in, which shows the message in the list; on failure it shows a toast.
     */
    inner class SendMsgChatRoomBasicCallbackImpl(handler1: Handler,msgChat: ChatMessage) : BasicCallback() {
        var handler: Handler = handler1
        var msgChat: ChatMessage = msgChat
        override fun gotResult(responseCode: Int, responseMessage: String?) {
            findViewById<Button>(R.id.btnSend).isEnabled = true
            if (responseCode == 0) {
                val message =
                    Message()
                message.what = 2
                val bundle1 = Bundle()
                bundle1.putSerializable("msgChat", msgChat)
                message.data = bundle1
                handler.sendMessage(message)
            } else {
                toast(this@TVLiveStudentActivity,"消息发送失败")
            }
        }
    }



    /**
     *  聊天室接收消息 call back
     * */
    fun onEventMainThread(event: ChatRoomMessageEvent) {
        Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调")
        // Keeps only messages addressed to this activity's groupId; the adapter is notified even
        // when none match.
        var messages: List<ChatMessage> = event.getMessages()
        var dataList = ArrayList<ChatMessage>()
        messages.forEach { msg ->
            if (msg?.targetID==groupId.toString()){
                dataList.add(msg)
                Log.e("XXXXXX", "onEventMainThread===ChatRoomMessageEvent received 收到消息的回调"+msg)
            }

        }

        listAdapterMsg!!.addDataAndNotify(dataList)
        findViewById<ListView>(R.id.listViewMessage).setSelection(listAdapterMsg!!.getAllArray().size)
    }


}
