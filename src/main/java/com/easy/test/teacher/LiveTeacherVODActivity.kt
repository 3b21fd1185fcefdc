/*
 * Plays back a recorded lesson as two video-on-demand streams, a large view from the lesson replay
 * URL and a small view from the teacher replay URL, beside a chat list built from JSON. onCreate
 * reads the lesson bean from the intent, sizes the views from the screen metrics, and starts both
 * players only once permissions are granted, either at once or later from
 * onRequestPermissionsResult. Progress events from the big player alone drive the shared seek bar
 * and time label. Seek, pause and resume are sent to both players together. A handler hides the
 * settings overlay five seconds after it is shown.
 */
package com.easy.test.teacher

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.core.app.ActivityCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import android.widget.SeekBar
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtUserTableList.CeUserLessonTableVo
import com.easy.test.utils.TextColorUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

// 课程回放点播（大小两路画面）
class LiveTeacherVODActivity : Activity() {

    /**
     * Layout state passed to changeParams: 1 means each view sits in its own slot, 2 means the two
     * views have been swapped.
     */
    var smallFlag = 1
    var bean: CeUserLessonTableVo? = null

    var mViewBig: TXCloudVideoView? = null
    var mVodPlayerBig: TXVodPlayer? = null
    var mViewSmall: TXCloudVideoView? = null
    var mVodPlayerSmall: TXVodPlayer? = null
    /**
     * Millisecond values copied from the big player's progress events: total length, playable
     * (buffered) length and current position; only the total and the position reach the UI.
     */
    var allDurationMs = 0
    var durationMs = 0
    var progressMs = 0

    /**
     * Placeholder sizes; getRelayout replaces all four before any view uses them.
     */
    var layoutParamBig = LayoutParams(200, 200)
    var layoutParamSmall = LayoutParams(100, 100)
    var layoutParamChange = LayoutParams(100, 100)
    var layoutParamChat = LayoutParams(100, 100)

    var listAdapterMsg: ListAdapterMsg? = null

    /**
     * Message 1 hides the settings overlay. It is posted with a five second delay from initView
     * and on each lineBgSetting click, so an earlier pending message can hide the overlay sooner
     * than five seconds after a later click.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                if (findViewById<FrameLayout>(R.id.frameView).visibility == View.VISIBLE) {
                    findViewById<FrameLayout>(R.id.frameView).visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen on during playback. requestWindowFeature below must run before
        // setContentView, or the framework throws.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //影藏title标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //影藏状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setAttributes(window.attributes)

        setContentView(R.layout.activity_live_teacherhf)

        // The non-null cast throws if the "bean" extra is missing.
        bean = intent.getSerializableExtra("bean") as CeUserLessonTableVo
        // Sizes and wires the views before the players attach to them; the swap button gets its
        // listener here even if playback waits for permissions.
        getRelayout()
        //检查权限，已授权才初始化播放
        if (checkPermission()) {
            initView()
        }

        listAdapterMsg = ListAdapterMsg(this)
        val listView = findViewById<ListView>(R.id.listViewMessage)
        listView.adapter = listAdapterMsg

        // Both an empty and a null groupDetail fall through to a single default announcement
        // entry.
        if ("" != bean!!.groupDetail) {
            if (bean!!.groupDetail != null) {
                getListByJsonStr(bean!!.groupDetail)
                return
            }
        }
        getListByJsonStr("[{\"fromName\":\"公告\",\"msgBody\":{\"text\":\"禁止任何传播违法、违规、低俗等信息行为，一经发现将予以封禁处理。\"},\"msgType\":\"text\"}]")
    }

    /**
     * Expects a top-level JSON array whose elements are all objects, otherwise the Gson accessors
     * throw; the parsed messages are appended to the adapter.
     */
    fun getListByJsonStr(str: String) {
        val asJsonArray = JsonParser().parse(str).asJsonArray
        val msgList = ArrayList<JsonObject>()
        for (one in asJsonArray) {
            msgList.add(one.asJsonObject)
        }
        Log.e("XXXXXXX", "XXXXXXXX==msgList.size="+msgList.size)
        listAdapterMsg!!.addDataAndNotify(msgList)

        val listView = findViewById<ListView>(R.id.listViewMessage)
        // Selects by the adapter's item count so the list scrolls toward the newest messages.
        listView.setSelection(listAdapterMsg!!.allArray!!.size) // 设置显示的条目

    }

    /**
     * Loads the string resource with id key and deserializes it as a JSON list; an empty resource
     * gives a new empty list.
     */
    fun <T> getList(key: Int, cls: Class<T>): MutableList<T> {
        val preValue = getString(key, "")
        if (TextUtils.isEmpty(preValue)) {
            return ArrayList()
        }
        val type = object : TypeToken<List<T>>() {

        }.type
        return Gson().fromJson(preValue, type)
    }

    /**
     * Splits the screen into quarters across and thirds down. For 2340x1080: wdPix 585,
     * wdPixHeight 360; the big view is 1755x1080 on the left, the small view and swap button are
     * 585x360 at the top right, and the chat is 585x720 at the bottom right, so it fills the space
     * under the small view.
     */
    fun getRelayout() {

        val resources = this.resources
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        Log.e("XXXX", "XXXXXXXXXXXXX==screenWidth=2340="+screenWidth+"===screenHeight=1080="+screenHeight)
        val wdPix = screenWidth / 4
        val wdPixHeight = screenHeight / 3
        layoutParamBig = LayoutParams(wdPix *3, screenHeight)
        layoutParamBig.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)

        layoutParamSmall = LayoutParams(wdPix, wdPixHeight)
        layoutParamSmall.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)

        layoutParamChange = LayoutParams(wdPix, wdPixHeight)
        layoutParamChange.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)

        layoutParamChat = LayoutParams(wdPix, wdPixHeight * 2)
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)


        findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
        findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamSmall
        findViewById<View>(R.id.viewChange).layoutParams = layoutParamChange // 按钮切换事件

        val viewChat = findViewById<RelativeLayout>(R.id.viewChat)
        viewChat.setLayoutParams(layoutParamChat)

        findViewById<View>(R.id.viewChange).setOnClickListener { v -> onClickListener(v.id) }
    }

    /**
     * Type 1 gives the big view the small slot and the small view the big slot, then records state
     * 2; type 2 restores the layout. Any other value does nothing.
     */
    fun changeParams(type: Int) {
        Log.e("XXXXXXXXchangeParams", "============================$type")
        when (type) {
            1 -> {
                findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamSmall
                findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamBig
                smallFlag = 2
            }
            2 -> {
                findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
                findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamSmall
                smallFlag = 1
            }
        }
    }

    /**
     * 界面初始化
     */
    private fun initView() {
        // Runs at most once per activity, either from onCreate or after permissions are granted,
        // so each player is created a single time.
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<ImageView>(R.id.imgPlay).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<LinearLayout>(R.id.lineBgSetting).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<FrameLayout>(R.id.frameView).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<TextView>(R.id.tvTitle).text = "标题"
        findViewById<TextView>(R.id.tvTitle).text = bean!!.lessonTableName

        val videoUrl = bean!!.lessonReplayUrl
        val videoUrlSmall = bean!!.teacherReplayUrl

        mViewBig = findViewById<TXCloudVideoView>(R.id.viewBig)
        // 大画面
        mVodPlayerBig = TXVodPlayer(this)
        // Only the big player gets a listener, so the seek bar and time label follow the lesson
        // stream and not the teacher stream.
        mVodPlayerBig!!.setVodListener(TXVodProcessListener(this))
        mVodPlayerBig!!.setPlayerView(mViewBig)
        mVodPlayerBig!!.startPlay(videoUrl)

        mViewSmall = findViewById<TXCloudVideoView>(R.id.viewSmall)
        // 小画面
        mVodPlayerSmall = TXVodPlayer(this)
        mVodPlayerSmall!!.setPlayerView(mViewSmall)
        mVodPlayerSmall!!.startPlay(videoUrlSmall)

        findViewById<SeekBar>(R.id.videoSeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(this))
        // Hides the settings overlay five seconds after playback starts.
        handler.sendEmptyMessageDelayed(1, 5 * 1000)
    }

    /**
     * Forwards the big player's events to the activity; the context must be this activity or the
     * cast throws.
     */
    class TXVodProcessListener(context: Context) : ITXVodPlayListener {
        var thisActivity: LiveTeacherVODActivity = context as LiveTeacherVODActivity
        /**
         * 视频播放
         */
        override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
            // The seek bar works in whole seconds: a position of 65,400 ms sets progress 65, and
            // the max is refreshed from the total length on every event.
            if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                thisActivity.durationMs = param!!.getInt("EVT_PLAYABLE_DURATION_MS")
                thisActivity.progressMs = param.getInt("EVT_PLAY_PROGRESS_MS")
                thisActivity.findViewById<SeekBar>(R.id.videoSeekBar).progress = thisActivity.progressMs / 1000
                thisActivity.allDurationMs = param.getInt("EVT_PLAY_DURATION_MS")
                thisActivity.findViewById<SeekBar>(R.id.videoSeekBar).max = thisActivity.allDurationMs / 1000


                Log.e("XXXXXX", "====durationMs=" + thisActivity.durationMs + "=====progressMs=" + thisActivity.progressMs + "==allDurationMs=" + thisActivity.allDurationMs)
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                Log.e("XXXXXX", "==PLAY_EVT_PLAY_END==player!!.isPlaying=" + player!!.isPlaying)

                thisActivity.findViewById<SeekBar>(R.id.videoSeekBar).progress = thisActivity.allDurationMs / 1000
                thisActivity.findViewById<ImageView>(R.id.imgPlay).setBackgroundResource(R.drawable.zanting)
            }
        }

        override fun onNetStatus(player: TXVodPlayer?, param: Bundle?) {

        }
    }

    /**
     * Turns seconds into HH:MM:SS. For example 3725 gives hour 1, minute 62 - 60 = 2 and second
     * 3725 - 3600 - 120 = 5, so "01:02:05". A null argument throws.
     */
    fun formatLongToTimeStr(date: Int?): String {
        val hour = date!! / 3600
        val minute = date / 60 - hour * 60
        val second = date - hour * 60 * 60 - minute * 60
        var strMinute = ""
        var strSecond = ""
        // The four branches pad the minute and the second to two digits each.
        if (minute < 10 && second >= 10) {
            strMinute = "0$minute"
            strSecond = "" + second
        }
        if (minute < 10 && second < 10) {
            strMinute = "0$minute"
            strSecond = "0$second"
        }
        if (minute >= 10 && second >= 10) {
            strMinute = "" + minute
            strSecond = "" + second
        }
        if (minute >= 10 && second < 10) {
            strMinute = "" + minute
            strSecond = "0$second"
        }

        return (if (hour < 10) "0$hour" else "") + ":" + strMinute + ":" + strSecond

    }

    /**
     * The context must be this activity, or the cast throws.
     */
    class SeekBarChangeListener(context: Context) : SeekBar.OnSeekBarChangeListener {
        var thisActivity: LiveTeacherVODActivity = context as LiveTeacherVODActivity

        /**
         * Ignores the bar's own progress and formats the player's stored position and total
         * length, so while the user drags, the label still shows the playing position.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            var tatolTime = thisActivity.formatLongToTimeStr(thisActivity.allDurationMs / 1000)
            var tatolPTime = thisActivity.formatLongToTimeStr(thisActivity.progressMs / 1000)

            thisActivity.findViewById<TextView>(R.id.tvTime).text = tatolPTime + "/" + tatolTime
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        /**
         * The bar value is in seconds, the same unit the progress listener writes. Both players
         * seek to the same point and resume, and the button switches to the playing icon.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val seekBarProgress = seekBar.progress
            if (thisActivity.mVodPlayerBig != null) {
                thisActivity.mVodPlayerBig!!.seek(seekBarProgress)
                thisActivity.mVodPlayerSmall!!.seek(seekBarProgress)
                thisActivity.mVodPlayerBig!!.resume()
                thisActivity.mVodPlayerSmall!!.resume()
            }
            thisActivity.findViewById<ImageView>(R.id.imgPlay).setBackgroundResource(R.drawable.bofang)
        }
    }

    /**
     * Routes clicks by view id. The play button reads the big player's isPlaying and pauses or
     * resumes both players together, showing zanting when paused and bofang when playing.
     */
    fun onClickListener(resId: Int) {
        when (resId) {
            R.id.btn_back -> finish()
            R.id.imgPlay -> if (mVodPlayerBig!!.isPlaying) {
                mVodPlayerBig!!.pause()
                mVodPlayerSmall!!.pause()
                findViewById<ImageView>(R.id.imgPlay).setBackgroundResource(R.drawable.zanting)
            } else {
                mVodPlayerBig!!.resume()
                mVodPlayerSmall!!.resume()
                findViewById<ImageView>(R.id.imgPlay).setBackgroundResource(R.drawable.bofang)
            }
            // Passes the current state, which changeParams then flips.
            R.id.viewChange -> changeParams(smallFlag)
            R.id.lineBgSetting -> {
                findViewById<FrameLayout>(R.id.frameView).visibility = View.VISIBLE
                handler.sendEmptyMessageDelayed(1, 5 * 1000)
            }
        }
    }

    /**
     * Safe calls cover the case where initView never ran because permissions were not granted.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVodPlayerBig?.stopPlay(false)
        mVodPlayerSmall?.stopPlay(false)
        mViewBig?.onDestroy()
        mViewSmall?.onDestroy()
    }

    /**
     * Also runs right after onCreate, when the players may still be null while the permission
     * request is pending.
     */
    override fun onResume() {
        super.onResume()
        mVodPlayerBig?.resume()
        mVodPlayerSmall?.resume()
    }

    override fun onPause() {
        super.onPause()
        mVodPlayerBig?.pause()
        mVodPlayerSmall?.pause()
    }

    companion object {
        /**
         * Request code that identifies this screen's permission request in
         * onRequestPermissionsResult.
         */
        private var REQ_PERMISSION_CODE = 0x1000
    }

    /**
     * 检查权限
     */
    private fun checkPermission(): Boolean {
        // Below Android 6.0, permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        // Collects only the permissions still missing. If none are missing it returns true;
        // otherwise it requests them and returns false, so initView waits for the result callback.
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
        if (permissions.size == 0) {
            return true
        }
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQ_PERMISSION_CODE)
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every requested permission must be granted. A dismissed dialog gives an empty result,
        // and a partial denial leaves the screen without playback.
        if (requestCode == REQ_PERMISSION_CODE && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            initView()
        }
    }




    /**
     * Builds chat rows from JSON objects with fromName, msgType and msgBody fields, and reuses
     * inflated rows through a ViewHolder kept in the view tag.
     */
    class ListAdapterMsg(context: Context) : BaseAdapter<JsonObject>(context) {
        var context: Context

        init {
            this.context = context
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView
            var viewHolder: ViewHolder?
            var bean = getItem(position)
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_chat_msg, null)
                viewHolder.tvNameMsg = convertView.findViewById(R.id.tvMsg)
                convertView!!.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }

            // {"fromName":"youke","msgBody":{"text":"zssss"},"msgType":"text"}
            val fromName = bean!!.get("fromName").asString
            // A missing key makes get return null, and the accessor that follows then throws.
            val msgType = bean.get("msgType").asString
            val msgBody = bean.get("msgBody")
            Log.e("XXXX", "XXXXXXXXXXXX======" + msgType)
            if (msgType == "text") { // 文字消息
                val text = msgBody.asJsonObject.get("text").asString
                // Passes the length of the sender prefix including the colon, for example 3 for
                // the two-character default sender name.
                viewHolder.tvNameMsg.text = TextColorUtils.getTextColor(fromName + ":" + text, fromName.length + 1)
            }
            return convertView
        }

        /**
         * Holds the message text view, so a recycled row does not have to look it up again.
         */
        class ViewHolder {
            lateinit var tvNameMsg: TextView
        }
    }

}
