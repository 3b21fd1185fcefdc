/*
 * Runs a one-to-one chat screen on the JMessage IM client. On create it registers for message
 * events and asks the app's API service for a peer user name keyed by the stored userPid; a
 * successful reply loads that single conversation's stored messages into the list adapter.
 * Pull-to-refresh raises the page number and puts older messages in front of the list. Sending
 * text or an image creates and sends a message, then appends the conversation's latest message,
 * and incoming events are appended on the UI thread. The nested adapter draws each message on the
 * left or right by comparing the sender's user name with the nickname passed in the intent.
 */
package com.easy.test.ui.chat

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.DownloadAvatarCallback
import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import cn.jpush.im.android.api.callback.ProgressUpdateCallback
import cn.jpush.im.android.api.content.FileContent
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.photopicker.PhotoPicker
import com.easy.test.utils.glide
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_chat.*

import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date

import me.iwf.photopicker.PhotoPreview

class ChatActivity : BaseActivity() {


    /**
     * Shared through the companion, so other code can read them: userName copies the peer name
     * after a successful getFreeCustomer, and chatIsTop is set true on every onResume and set
     * false only in onDestroy.
     */
    class Constants {
        companion object {
            //后台传进来的对方的名字
            var userName: String = ""
            var chatIsTop: Boolean =false
        }
    }

    private var mProgressDialog: ProgressDialog? = null
    /**
     * Delegated to Preference under key "userPid" with an empty default; it is the only argument
     * sent to getFreeCustomer.
     */
    var userPid by Preference(this, "userPid", "")
    lateinit var listAdapter: ListAdapter
    /**
     * page starts at 1 and only ever grows, once per pull; together with pageSize it gives the
     * offset passed to getMessagesFromNewest.
     */
    var page = 1
    var pageSize = 5

    var nickname = ""

    /**
     * Registering here is paired with unRegisterEventReceiver in onDestroy. myUser is already
     * filled by its field initializer, so the else branch only retries getMyInfo when that first
     * call returned null; when the user exists but has no avatar file, a download starts whose
     * callback only logs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JMessageClient.registerEventReceiver(this)
        setContentView(R.layout.activity_chat)
        if (myUser != null) {
            Log.e("XXXX", "onCreate====" + myUser!!.avatarFile)
            if (myUser!!.avatarFile == null) {
                myUser!!.getAvatarFileAsync(thisCallback())
            }
        } else {
            myUser = JMessageClient.getMyInfo()
        }


        // Both extras are forced non-null, so starting this activity without "nickname" or
        // "photoUrl" throws here. They must be read before initView, because the adapter keeps
        // them when it is built.
        nickname = intent.getStringExtra("nickname")!!
        photoUrl = intent.getStringExtra("photoUrl")!!

        getFreeCustomer()
        initView()
    }

    override fun onResume() {
        super.onResume()
        Constants.chatIsTop = true
    }

    /**
     * Empty until getFreeCustomer succeeds; every conversation lookup and the image and voice
     * messages use it as the target account.
     */
    var userName = ""

    fun initView() {

        id_left_back.setOnClickListener { onClickListener(it.id) }
        btnSend.setOnClickListener { onClickListener(it.id) }

        imgAdd.setOnClickListener { onClickListener(it.id) }
        imgTakePhoto.setOnClickListener { onClickListener(it.id) }
        imgSelectPhoto.setOnClickListener { onClickListener(it.id) }
        smartRefresh.setOnClickListener { onClickListener(it.id) }


        // The adapter keeps nickname to choose the sender's side and photoUrl for the right-hand
        // avatar, both taken from the intent.
        listAdapter = ListAdapter(this, nickname, photoUrl)
        listViewChat.adapter = listAdapter

        smartRefresh.setRefreshHeader(ClassicsHeader(this))
        smartRefresh.setRefreshFooter(ClassicsFooter(this))
        // page rises before the load, so the first pull asks for page 2 at offset 5, and a second
        // pull asks for page 3 at offset 10. Load-more is off, so refresh is the only way to load.
        smartRefresh.setOnRefreshListener {
            page++
            getAllMessage()
        }
        smartRefresh.isEnableLoadMore=false
    }


    //获取userName  需要更新一次
    fun getFreeCustomer() {
        // A reply counts as success only when resultCode equals "000000". Then the name is stored
        // on the instance and in Constants before getAllMessage runs, so the first load sees the
        // new name. Any other code shows resultMsg, and a stream error goes to onError.
        ApiFactory.getApiService(this)
                .getFreeCustomer(userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ info ->
                    if (info.resultCode == "000000") {
                        userName = info.data.jgUserName
                        Constants.userName = userName
                        getAllMessage()
                    } else {
                        toast(this, info.resultMsg)
                    }
                }, { e ->
                    onError(this, e)
                })
    }

    //按钮的点击事件
    fun onClickListener(i: Int) {
        // Routes by view id. imgAdd toggles relaPop between shown and gone. Both photo buttons
        // hide relaPop first and then pass 0 for the camera or 1 for the gallery. Ids with no
        // branch, such as smartRefresh, do nothing.
        when (i) {
            R.id.id_left_back -> finish()
            R.id.btnSend -> sendMessage()
            R.id.imgAdd -> {
                if (relaPop.visibility == View.GONE) {
                    relaPop.visibility = View.VISIBLE
                } else {
                    relaPop.visibility = View.GONE
                }
            }
            R.id.imgTakePhoto -> {
                relaPop.visibility = View.GONE
                getPhotoWithCrop(0)
            }
            R.id.imgSelectPhoto -> {
                relaPop.visibility = View.GONE
                getPhotoWithCrop(1)
            }
            R.id.relaPop -> {
                relaPop.visibility = View.GONE
            }
        }
    }

    //判断 当前连接的账号是否 在极光上创建，如果没有，注册一条，有则显示聊天信息
    var mConversation: Conversation? = null
    /**
     * Called after getFreeCustomer succeeds and on every pull. The targetInfo cast throws if the
     * target is not a UserInfo, and its value is only logged. finishEvent runs whether or not a
     * conversation was found, so the refresh indicator stops either way.
     */
    private fun getAllMessage() {
        getMyConversation()
        if (mConversation != null) {
            id_foo_text.text = "客服"
            Log.e("XXXXChatActivity", "===聊天对象昵称===" + mConversation!!.title)
            val targetInfo = mConversation!!.targetInfo as UserInfo

            id_foo_text.text = "客服"
            Log.e("XXXXChatActivity", "===聊天对象的头像===" + targetInfo.avatarFile)

            // With pageSize 5, page 1 passes 0 and 5 and page 2 passes 5 and 5. Results go in
            // front of the list, so each pull puts the fetched messages above the ones already
            // shown.
            val allMessage = mConversation!!.getMessagesFromNewest(pageSize * (page - 1), pageSize)
            listAdapter.addDataFirstAndNotify(allMessage)
        }

        finishEvent()

    }

    /**
     * Ends both the header and the footer animations, because this method is the common exit for
     * each load.
     */
    private fun finishEvent() {
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
    }

    /**
     * The receiver is unregistered and chatIsTop cleared before super.onDestroy, so no event
     * reaches this instance after it is gone.
     */
    override fun onDestroy() {
        JMessageClient.unRegisterEventReceiver(this)
        Constants.chatIsTop=false
        super.onDestroy()
    }

    //发送消息 基本类型
    private fun sendMessage() {
        // Input that is empty or only whitespace after trim sends nothing and keeps the text box
        // as it is.
        val str = editMsg.text.toString().trim()
        if (TextUtils.isEmpty(str)) {
            return
        }
        getMyConversation()
        // If no conversation can be resolved, the method returns before sending, and the input is
        // not cleared.
        val message = mConversation?.createSendMessage(TextContent(str)) ?: return

        Log.e("XXXX", "====发消息====userName=" + userName + "====str=" + str)
        JMessageClient.sendMessage(message)

        // The list is updated right away from the conversation's latest message, not from a send
        // callback, so the bubble appears before the server answers.
        addThisMsg()
        editMsg.setText("")
    }

    /**
     * Looks up the local single conversation for the current userName and creates one when none
     * exists. Callers run it before each use, so mConversation follows the latest userName.
     */
    fun getMyConversation() {
        mConversation = JMessageClient.getSingleConversation(userName)
        Log.e("XXXX", "=======getMyConversation=" + mConversation)
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(userName)
            Log.e("XXXX", "=======getMyConversation222=" + mConversation)
        }
    }

    /**
     * Filled while the activity is being built; onCreate fetches it again only when this returned
     * null.
     */
    var myUser: UserInfo? = JMessageClient.getMyInfo()
    var isRefresh = false

    /**
     * Relies on the message just sent being the conversation's latestMessage, which holds when it
     * runs straight after JMessageClient.sendMessage.
     */
    fun addThisMsg() {
        getMyConversation()
        if (mConversation != null) {
            val newMsg = mConversation!!.latestMessage
            listAdapter.addDataAndNotify(newMsg)
            listViewChat.setSelection(listViewChat.bottom)
        }
    }


    /**
     * A type of 0 opens the camera, and 1 opens the gallery limited to one photo with preview off.
     * Any other value starts nothing. Cropping is turned off in both builders.
     */
    private fun getPhotoWithCrop(type: Int) {

        if (type == 0) {
            PhotoPicker.builder()
                    .setOpenCamera(true)
                    .setCrop(false)
                    .setCropXY(1, 1)
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                    .start(this)

        } else if (1 == type) {

            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setPreviewEnabled(false)
                    .setCrop(false)
                    .setCropXY(1, 1)//剪切样式
                    .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)//剪切颜色，


                    .start(this)
        }

    }

    /**
     * The dialog is shown before the path is checked, so the empty-path branch must dismiss it
     * itself. createSingleImageMessage throws FileNotFoundException when the file is absent, and
     * that is caught below.
     */
    fun sendImgMsg(mPicturePath: String) {
        mProgressDialog = ProgressDialog.show(this, "提示:", "发送中")
        mProgressDialog!!.setCanceledOnTouchOutside(true)
        if (TextUtils.isEmpty(mPicturePath)) {
            mProgressDialog!!.dismiss()
            toast(this, "请选择图片")
            return
        }
        val mTestFile = File(mPicturePath)
        try {
            val message = JMessageClient.createSingleImageMessage(userName, mTestFile)
            // The send callback dismisses the dialog on both outcomes. A response code of 0 counts
            // as success, and any other code is toasted as a failure and logged with its
            // description.
            message.setOnSendCompleteCallback(object : BasicCallback() {
                override fun gotResult(responseCode: Int, LoginDesc: String) {
                    if (0 == responseCode) {
                        mProgressDialog!!.dismiss()
                        toast(this@ChatActivity, "发送成功")
                    } else {
                        mProgressDialog!!.dismiss()
                        toast(this@ChatActivity, "发送失败")
                        Log.e("XXXXX", "responseCode = $responseCode ; LoginDesc = $LoginDesc")
                    }
                }
            })

            JMessageClient.sendMessage(message)
            // Runs without waiting for the send callback, like the text path.
            addThisMsg()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }


    }

    /**
     * Sends a voice message from a fixed path under external storage, /voice/test.mp3. If the file
     * is missing it closes the dialog and asks the user to fetch the built-in audio first.
     */
    fun sendVoiceMsg() {

        mProgressDialog = ProgressDialog.show(this, "提示:", "正在加载中")
        mProgressDialog!!.setCanceledOnTouchOutside(true)
        var voiceResult = ""
        val mTestFile = File(Environment.getExternalStorageDirectory().path + "/voice/test.mp3")
        if (!mTestFile.exists()) {
            mProgressDialog!!.dismiss()
            Toast.makeText(applicationContext, "先获取内置音频文件", Toast.LENGTH_SHORT).show()
            return
        }
        mConversation = JMessageClient.getSingleConversation(userName)
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(userName)
        }

        // MediaPlayer is prepared only to read the clip length in milliseconds, which
        // createSingleVoiceMessage needs. A failure in setDataSource or prepare falls to the
        // generic catch, and no message is sent.
        val mp = MediaPlayer()
        try {
            mp.setDataSource(mTestFile.toString())
            mp.prepare()
            val duration = mp.duration
            val message = JMessageClient.createSingleVoiceMessage(userName, mTestFile, duration)
            message.setOnSendCompleteCallback(object : BasicCallback() {
                override fun gotResult(responseCode: Int, LoginDesc: String) {
                    if (0 == responseCode) {
                        mProgressDialog!!.dismiss()
                        Toast.makeText(applicationContext, "发送成功", Toast.LENGTH_SHORT).show()
                    } else {
                        mProgressDialog!!.dismiss()
                        Toast.makeText(applicationContext, "发送失败", Toast.LENGTH_SHORT).show()
                        Log.i("XXXX", "JMessageClient.createSingleVoiceMessage , responseCode = $responseCode ; LoginDesc = $LoginDesc")
                    }
                }
            })

            message.setOnContentUploadProgressCallback(object : ProgressUpdateCallback() {
                override fun onProgressUpdate(v: Double) {
                    // The fraction is scaled and truncated, so 0.456 becomes 45 and the text reads
                    // "上传进度：45%". The text is kept only in the local voiceResult.
                    voiceResult = "上传进度：" + (v * 100).toInt().toString() + "%" + "\n"
                }
            })

            JMessageClient.sendMessage(message)
            val sendState = "isSendCompleteCallbackExists = " + message.isSendCompleteCallbackExists + "\ngetServerMessageId = " + message.serverMessageId + "\ncallbackExists = " + message.isContentUploadProgressCallbackExists
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Receives each incoming message event after registerEventReceiver. List changes go through
     * runOnUiThread because this handler may run off the main thread. The unread count of the
     * current conversation is reset for every event, whoever sent it.
     */
    fun onEvent(event: MessageEvent) {
        val msg = event.message
        val from = msg.fromUser.userName
        mConversation?.resetUnreadCount()
        val content = msg.content

        when (msg.contentType) {
            //文本消息
            ContentType.text -> {
                // The cast relies on contentType being text, which the when branch ensures.
                val textContent = content as TextContent
                textContent.text
                runOnUiThread {
                    listAdapter.addDataAndNotify(msg)
                    listViewChat.setSelection(listViewChat.bottom)
                }
            }
            //图片消息
            ContentType.image -> {

                // The message is appended right away. The adapter decodes localThumbnailPath when
                // it binds the row, so the picture shows only what is on disk at that moment; the
                // thumbnail and original downloads below only toast their outcome.
                val imgContent = content as ImageContent
                runOnUiThread {
                    listAdapter.addDataAndNotify(msg)
                    listViewChat.setSelection(listViewChat.bottom)
                }
                //下载缩略图
                imgContent.downloadThumbnailImage(msg, object : DownloadCompletionCallback() {
                    override fun onComplete(responseCode: Int, desc: String, file: File) {
                        if (responseCode == 0) {
                            toast(this@ChatActivity, "下载缩略图成功")
                        } else {
                            toast(this@ChatActivity, "下载缩略图失败")
                            Log.i("XXXX", "downloadThumbnailImage, responseCode = $responseCode ; desc = $desc")
                        }
                    }
                })
                //下载原图
                imgContent.downloadOriginImage(msg, object : DownloadCompletionCallback() {
                    override fun onComplete(responseCode: Int, desc: String, file: File) {
                        if (responseCode == 0) {
                            toast(this@ChatActivity, "下载原图成功")
                            imgContent.isFileUploaded.toString()
                            file.path
                        } else {
                            toast(this@ChatActivity, "下载原图失败")
                        }
                    }
                })
            }
            //音频消息
            ContentType.voice -> {
                // Voice messages are not added to the list. A successful download only stores the
                // file path in the local showText and shows a toast.
                var showText = ""
                val fileContent = content as FileContent
                fileContent.downloadFile(msg, object : DownloadCompletionCallback() {
                    override fun onComplete(responseCode: Int, desc: String, file: File) {
                        if (responseCode == 0) {
                            showText = file.path;
                            Toast.makeText(applicationContext, "下载成功", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(applicationContext, "下载失败", Toast.LENGTH_SHORT).show()
                            Log.i("XXXX", "FileContent.downloadFile, responseCode = $responseCode ; Desc = $desc")
                        }
                    }
                })
            }
            else -> {

            }
        }
    }


    //获取拍照的图片
    private var mPicturePath: String? = null
    /**
     * Results with request code 101 carry one path in the "CAMEAR_PATH" extra. Results with 233
     * carry a list in "SELECTED_PHOTOS", and the picker asks for one photo, so index 0 is the
     * choice. Both paths force data non-null and end in sendImgMsg.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("XX", "=========requestCode=" + requestCode + "==resultCode=" + resultCode)
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            val cameraPath = data!!.getStringExtra("CAMEAR_PATH")
            Log.e("XX", "XXXXXXXXXXXXXX==mPicturePath==" + cameraPath)
            if (cameraPath != null) {
                sendImgMsg(cameraPath)
            }
        }
        if (Activity.RESULT_OK == resultCode && requestCode == 233) {
            val mPicturePath2 = data!!.getStringArrayListExtra("SELECTED_PHOTOS")
            Log.e("XX", "XXXXXXXXXXXXXX==mPicturePath2==" + mPicturePath2)
            sendImgMsg(mPicturePath2!![0])
        }
    }

   /**
    * Avatar download callback that only logs the response code and description and ignores the
    * file.
    */
   class thisCallback : DownloadAvatarCallback() {
        override fun gotResult(p0: Int, p1: String?, p2: File?) {
            Log.e("XXXXChatActivity", "===下载本人头像thisCallback===p0=$p0=======p1=$p1")
        }
    }


    /**
     * Assigned from the intent in onCreate before initView hands it to the adapter.
     */
    var photoUrl = ""

    /**
     * Context is cast to ChatActivity, so building this with any other Context throws.
     * thisActivity serves as the launcher for PhotoPreview. getItem and mInflater come from
     * BaseAdapter<Message>.
     */
    class ListAdapter(var context: Context,
                      var nickname: String,
                      var photoUrl: String) : BaseAdapter<Message>(context) {

        var thisActivity = context as ChatActivity
        var dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm")

        /**
         * Reuses convertView through the ViewHolder kept in its tag. A row is drawn as the user's
         * own when the sender's userName equals nickname; for example, nickname "a" with sender
         * "a" puts it on the right. Each branch sets every visibility it touches because rows are
         * recycled.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            var viewHolder: ViewHolder
            val msgBean = getItem(position)
            //发送人身份
            val fromUser = msgBean.fromUser
            // The left avatar uses the sender's local avatar file path, or an empty string when
            // there is no file. The right avatar always uses photoUrl, whoever sent the message.
            val avatarFile = fromUser.avatarFile
            var userImgPath = ""
            if (avatarFile != null) {
                userImgPath = avatarFile.absolutePath
            }
            if (convertView == null) {

                viewHolder = ViewHolder()
                // Inflated with a null parent and tagged with a new holder; the holder's lateinit
                // fields are filled only on this path.
                convertView = mInflater.inflate(R.layout.item_list_chat, null)
                viewHolder.relaFrom = convertView.findViewById(R.id.relaFrom)
                viewHolder.relaMy = convertView.findViewById(R.id.relaMy)
                viewHolder.imgFromHead = convertView.findViewById(R.id.imgFromHead)
                viewHolder.imgMyHead = convertView.findViewById(R.id.imgMyHead)
                viewHolder.tvFromMsg = convertView.findViewById(R.id.tvFromMsg)
                viewHolder.tvMyMsg = convertView.findViewById(R.id.tvMyMsg)

                viewHolder.imgMy = convertView.findViewById(R.id.imgMy)
                viewHolder.imgFrom = convertView.findViewById(R.id.imgFrom)
                convertView!!.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }

            glide(viewHolder.imgFromHead, userImgPath)
            glide(viewHolder.imgMyHead, photoUrl)


            val userName = fromUser.userName
            val createTime = msgBean.createTime
            val timeStr = dateFormat.format(Date(createTime))

            val type = msgBean.contentType

            val imgContent: ImageContent


            // Text rows hide the image view on their side, and image rows hide the text view, so a
            // recycled row never shows both.
            if (type == ContentType.text) {
                val textContent = msgBean.content as TextContent
                if (nickname == userName) {
                    viewHolder.relaFrom.visibility = View.GONE
                    viewHolder.relaMy.visibility = View.VISIBLE
                    viewHolder.imgMy.visibility = View.GONE
                    viewHolder.tvMyMsg.text = textContent.text
                    viewHolder.tvMyMsg.visibility = View.VISIBLE

                } else {
                    viewHolder.relaFrom.visibility = View.VISIBLE
                    viewHolder.relaMy.visibility = View.GONE
                    viewHolder.imgFrom.visibility = View.GONE
                    viewHolder.tvFromMsg.text = textContent.text
                    viewHolder.tvFromMsg.visibility = View.VISIBLE
                }
            } else if (type == ContentType.image) {
                imgContent = msgBean.content as ImageContent

                if (nickname == userName) {
                    viewHolder.relaFrom.visibility = View.GONE
                    viewHolder.relaMy.visibility = View.VISIBLE
                    viewHolder.tvMyMsg.visibility = View.GONE
                    // decodeFile returns null when the thumbnail path is null or cannot be
                    // decoded, which leaves the ImageView empty.
                    val myBitmap: Bitmap? = BitmapFactory.decodeFile(imgContent.localThumbnailPath)
                    viewHolder.imgMy.setImageBitmap(myBitmap)
                    viewHolder.imgMy.visibility=View.VISIBLE
                    // The preview prefers the full local image and falls back to the thumbnail
                    // when localPath is empty. It always opens one photo at index 0 with delete
                    // hidden.
                    viewHolder.imgMy.setOnClickListener {
                        val photoList = ArrayList<String>()
                        if (!TextUtils.isEmpty(imgContent.localPath)) {
                            photoList.add(imgContent.localPath)
                        } else {
                            photoList.add(imgContent.localThumbnailPath)
                        }

                        PhotoPreview.builder()
                                .setPhotos(photoList)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start(thisActivity)
                    }
                } else {
                    viewHolder.relaFrom.visibility = View.VISIBLE
                    viewHolder.relaMy.visibility = View.GONE
                    viewHolder.tvFromMsg.visibility = View.GONE
                    // Same as the right-hand case, for images from the other side.
                    val fromBitmap: Bitmap? = BitmapFactory.decodeFile(imgContent.localThumbnailPath)
                    viewHolder.imgFrom.setImageBitmap(fromBitmap)
                    viewHolder.imgFrom.visibility=View.VISIBLE
                    viewHolder.imgFrom.setOnClickListener {
                        val photoList = ArrayList<String>()
                        if (!TextUtils.isEmpty(imgContent.localPath)) {
                            photoList.add(imgContent.localPath)
                        } else {
                            photoList.add(imgContent.localThumbnailPath)
                        }

                        PhotoPreview.builder()
                                .setPhotos(photoList)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start(thisActivity)
                    }
                }
            }


            return convertView!!
        }

        /**
         * Caches the eight views for one row: a container, an avatar, a text view and an image
         * view for each side.
         */
        class ViewHolder {


            lateinit var imgFrom: ImageView
            lateinit var imgMy: ImageView

            lateinit var relaFrom: RelativeLayout
            lateinit var relaMy: RelativeLayout

            lateinit var imgFromHead: ImageView
            lateinit var imgMyHead: ImageView

            lateinit var tvFromMsg: TextView
            lateinit var tvMyMsg: TextView
        }


    }

}
