/*
 * Plays a lesson replay and a teacher replay at the same time in two Tencent VOD players and keeps
 * them in step on pause, resume, seek and end of playback, beside a chat panel filled from JSON.
 * onCreate must read the intent bean and create both players before getRelayout and initView run,
 * because initView starts playback from the bean's URLs right away. Only the big player gets the
 * event listener, so the lesson stream's progress events write durationMs, progressMs and
 * allDurationMs. The seek bar listener reads those fields and drives both players. smallFlag and
 * the four shared LayoutParams carry the swap and full-screen state between click handlers.
 */
package com.easy.test.teacher

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseSlideActivity
import com.easy.test.bean.RtUserTableList
import com.easy.test.utils.customCheckPermission
import com.easy.test.utils.timeChange
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class LiveVideoActivity : BaseSlideActivity() {

    /**
     * Created in onCreate and always bound to viewBig, which starts with the big layout; it plays
     * the lesson URL and is the only player whose events are listened to.
     */
    var mVodPlayerBig: TXVodPlayer? = null                    //腾讯视频播放器，实现播放等功能
    /**
     * Bound to viewSmall and plays the teacher URL; it only follows the big player's pause, resume
     * and seek.
     */
    var mVodPlayerSmall: TXVodPlayer? = null                    //腾讯视频播放器，实现播放等功能
    var mViewBig: TXCloudVideoView? = null                   //腾讯视频图像承载控件
    var mViewSmall: TXCloudVideoView? = null                   //腾讯视频图像承载控件
    var bean: RtUserTableList.CeUserLessonTableVo? = null
    /**
     * Playable (buffered) duration in ms from the latest progress event; it is logged only.
     */
    var durationMs = 0
    var allDurationMs = 0
    /**
     * Last reported playback position in ms; the seek bar label reads it instead of the bar's own
     * progress.
     */
    var progressMs = 0
    var screenWidth = 0
    /**
     * Cleared on the first progress event, so the overlay background is made transparent only once
     * when playback actually begins.
     */
    var first = true
    var smallFlag = 1//1为课程画面大 老师画面小   2为老师画面大 课程画面小
    var listAdapterMsg: ListAdapterMsg? = null
    /**
     * These placeholder sizes are replaced in getRelayout. Later, full-screen mode changes
     * layoutParamBig.width in place, so whichever view holds it resizes too.
     */
    var layoutParamBig = RelativeLayout.LayoutParams(200, 200)
    var layoutParamSmall = RelativeLayout.LayoutParams(100, 100)
    var layoutParamChange = RelativeLayout.LayoutParams(100, 100)
    var layoutParamChat = RelativeLayout.LayoutParams(100, 100)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_video)
        // A missing extra makes this cast throw, since the later code treats bean as non-null.
        bean = intent.getSerializableExtra("bean") as RtUserTableList.CeUserLessonTableVo
        mVodPlayerBig = TXVodPlayer(this)
        mVodPlayerSmall = TXVodPlayer(this)
        mViewBig = findViewById(R.id.viewBig)
        mViewSmall = findViewById(R.id.viewSmall)

        customCheckPermission(this)
        getRelayout()
        initView()
        listAdapterMsg = ListAdapterMsg(this)
        findViewById<ListView>(R.id.listViewMessage).adapter = listAdapterMsg
        var str = bean!!.groupDetail
        // Empty, null or empty-array chat history gets a one-message notice array, so
        // getListByJsonStr always has a first element to copy.
        if (str == "" || str == null || str == "[]") {
            str =
                "[{\"fromName\":\"公告\",\"msgBody\":{\"text\":\"禁止任何传播违法、违规、低俗等信息行为，一经发现将予以封禁处理。\"},\"msgType\":\"text\"}]"
        }
        getListByJsonStr(str)
    }

    /**
     * Turns each element of the JSON array into a JsonObject and hands the list to the adapter.
     * The first element is inserted again at index 0, so a one-message history gives two rows: row
     * 0 for the notice and row 1 for the message.
     */
    fun getListByJsonStr(str: String) {
        val jsonArray = JsonParser().parse(str).asJsonArray
        val msgList = ArrayList<JsonObject>()
        for (e in jsonArray) {
            msgList.add(e.asJsonObject)
        }
        // 第0行固定显示公告，这里占位
        msgList.add(0, jsonArray.first().asJsonObject)
        Log.e("XXXXXXX", "XXXXXXXX==msgList.size=" + msgList.size)
        listAdapterMsg!!.addDataAndNotify(msgList)
    }

    /**
     * Returns an empty list when the stored string is empty. Otherwise Gson builds a List<T>, and
     * the reified T makes the TypeToken concrete at each call site.
     */
    inline fun <reified T> getList(key: Int, cls: Class<T>): List<T> {
        val json = getString(key, "")
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        return Gson().fromJson(json, object : TypeToken<List<T>>() {}.type)
    }

    /**
     * Splits the screen into a three-quarter-width video area on the left and a quarter-width
     * column on the right, with the small video and the swap view on top and chat below. On a
     * 2340x1080 screen, integer division gives big 1755x1080, small and swap 585x360, and chat
     * 585x720.
     */
    fun getRelayout() {
        screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        Log.e(
            "XXXX",
            "XXXXXXXXXXXXX==screenWidth=2340=" + screenWidth + "===screenHeight=1080=" + screenHeight
        )
        layoutParamBig =
            RelativeLayout.LayoutParams(screenWidth / 4 * 3, screenHeight)//大的这个为课程支持
        layoutParamBig.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        layoutParamSmall = RelativeLayout.LayoutParams(screenWidth / 4, screenHeight / 3)
        layoutParamSmall.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChange = RelativeLayout.LayoutParams(screenWidth / 4, screenHeight / 3)
        layoutParamChange.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat = RelativeLayout.LayoutParams(screenWidth / 4, screenHeight / 3 * 2)
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamChat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
        findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamSmall
        findViewById<View>(R.id.viewChange).layoutParams = layoutParamChange
        findViewById<RelativeLayout>(R.id.viewChat).layoutParams = layoutParamChat
        findViewById<View>(R.id.viewChange).setOnClickListener { v -> onClickListener(v.id) }
    }

    /**
     * Pass the current smallFlag. Type 1 gives viewSmall the big params and viewBig the small
     * ones, and sets the flag to 2. Type 2 restores the first layout, so repeated taps on
     * viewChange toggle between the two. Because only params move, each player keeps its own
     * surface and stream.
     */
    fun changeParams(type: Int) {
        when (type) {
            1 -> {
                //大的这个设置为老师支持 小的设置为课程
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
     * Wires every clickable view to onClickListener and starts both players without waiting for
     * each other. It then schedules the first auto-hide of the control overlay 5 s later.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { this.onClickListener(it.id) }
        findViewById<ImageView>(R.id.imgPlay).setOnClickListener { this.onClickListener(it.id) }
        findViewById<View>(R.id.viewChange).setOnClickListener { this.onClickListener(it.id) }
        findViewById<LinearLayout>(R.id.lineBgSetting).setOnClickListener { this.onClickListener(it.id) }
        findViewById<TXCloudVideoView>(R.id.viewBig).setOnClickListener { this.onClickListener(it.id) }
        findViewById<FrameLayout>(R.id.frameView).setOnClickListener { this.onClickListener(it.id) }
        findViewById<Button>(R.id.btn_full_screen).setOnClickListener { this.onClickListener(it.id) }
        findViewById<TextView>(R.id.tvTitle).text = "标题"
        findViewById<TextView>(R.id.tvTitle).text = bean!!.lessonTableName
        val lessonReplayUrl = bean!!.lessonReplayUrl
        val teacherReplayUrl = bean!!.teacherReplayUrl

        var txVodProcessListener = TXVodProcessListener(this)
        mVodPlayerBig!!.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        mVodPlayerBig!!.setVodListener(txVodProcessListener)
        mVodPlayerBig!!.setPlayerView(mViewBig)
        mVodPlayerBig!!.startPlay(lessonReplayUrl)

        mVodPlayerSmall!!.setPlayerView(mViewSmall)
        mVodPlayerSmall!!.startPlay(teacherReplayUrl)
        findViewById<SeekBar>(R.id.videoSeekBar)
            .setOnSeekBarChangeListener(SeekBarChangeListener(this))

        handler.sendEmptyMessageDelayed(1, 5000)
    }

    /**
     * The single dispatcher for all view clicks, keyed by view id; ids with no branch do nothing.
     */
    fun onClickListener(onClickId: Int) {
        when (onClickId) {
            R.id.btn_back -> {
                finish()
            }
            // Shows the control overlay and queues another message 1, so the handler hides it
            // again 5 s later.
            R.id.lineBgSetting -> {
                val frameView = findViewById<FrameLayout>(R.id.frameView)
                frameView.visibility = View.VISIBLE
                handler.sendEmptyMessageDelayed(1, 5000)
            }
            R.id.imgPlay -> {
                // The big player's state decides for both, so the two streams are paused or
                // resumed together.
                if (mVodPlayerBig!!.isPlaying) {
                    mVodPlayerBig!!.pause()
                    mVodPlayerSmall!!.pause()
                    findViewById<ImageView>(R.id.imgPlay).setBackgroundResource(R.drawable.zanting)
                    findViewById<LinearLayout>(R.id.lineBgSetting)
                        .setBackgroundResource(R.drawable.course_teacher)
                } else {
                    mVodPlayerBig!!.resume()
                    mVodPlayerSmall!!.resume()
                    findViewById<ImageView>(R.id.imgPlay).setBackgroundResource(R.drawable.bofang)
                    findViewById<LinearLayout>(R.id.lineBgSetting)
                        .setBackgroundResource(R.color.transparent)
                }
            }
            R.id.viewChange -> {
                changeParams(smallFlag)
            }
            // Toggles on the chat panel's visibility. Hiding chat also hides the secondary video
            // and widens layoutParamBig to the full screen width, for example from 1755 to 2340.
            // Showing chat restores 1755 and the secondary video. smallFlag chooses which view
            // currently holds the big params, so the visible main video is always the one resized.
            R.id.btn_full_screen -> {
                if (findViewById<RelativeLayout>(R.id.viewChat).visibility == View.VISIBLE) {
                    findViewById<Button>(R.id.btn_full_screen)
                        .setBackgroundResource(R.drawable.suofang)
                    findViewById<RelativeLayout>(R.id.viewChat).visibility = View.GONE
                    findViewById<View>(R.id.hidden_view).visibility = View.GONE
                    if (smallFlag == 2) {
                        findViewById<TXCloudVideoView>(R.id.viewBig).visibility = View.GONE
                        layoutParamBig.width = screenWidth
                        findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamBig
                    } else if (smallFlag == 1) {
                        findViewById<TXCloudVideoView>(R.id.viewSmall).visibility = View.GONE
                        layoutParamBig.width = screenWidth
                        findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
                    }
                } else if (findViewById<RelativeLayout>(R.id.viewChat).visibility == View.GONE) {
                    findViewById<Button>(R.id.btn_full_screen)
                        .setBackgroundResource(R.drawable.quanping)
                    findViewById<RelativeLayout>(R.id.viewChat).visibility = View.VISIBLE
                    findViewById<View>(R.id.hidden_view).visibility = View.VISIBLE
                    if (smallFlag == 2) {
                        findViewById<TXCloudVideoView>(R.id.viewBig).visibility = View.VISIBLE
                        layoutParamBig.width = screenWidth / 4 * 3
                        findViewById<TXCloudVideoView>(R.id.viewSmall).layoutParams = layoutParamBig
                    } else if (smallFlag == 1) {
                        findViewById<TXCloudVideoView>(R.id.viewSmall).visibility = View.VISIBLE
                        layoutParamBig.width = screenWidth / 4 * 3
                        findViewById<TXCloudVideoView>(R.id.viewBig).layoutParams = layoutParamBig
                    }

                }
            }
        }
    }


    @SuppressLint("HandlerLeak")
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val frameView = findViewById<FrameLayout>(R.id.frameView)
                    if (frameView.visibility == View.VISIBLE) {
                        frameView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Attached only to the big (lesson) player, so both the progress and end events describe the
     * lesson stream.
     */
    class TXVodProcessListener(context: Context) : ITXVodPlayListener {
        var thisActivity: LiveVideoActivity = context as LiveVideoActivity
        override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
            when (event) {
                // At the end both players go back to 0, the teacher player pauses, and the controls
                // switch to the paused look (zanting icon, overlay background).
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    Log.e("XXXXXX","==PLAY_EVT_PLAY_END==player!!.isPlaying="+player!!.isPlaying)
                    thisActivity.mVodPlayerBig!!.seek(0)
                    thisActivity.mVodPlayerSmall!!.seek(0)
                    thisActivity.mVodPlayerSmall!!.pause()
                    thisActivity.findViewById<TextView>(R.id.tvTime).text = "00:00:00"
                    thisActivity.findViewById<ImageView>(R.id.imgPlay)
                        .setBackgroundResource(R.drawable.zanting)
                    thisActivity.findViewById<LinearLayout>(R.id.lineBgSetting)
                        .setBackgroundResource(R.drawable.course_teacher)

                }
                // Seek bar units are whole seconds: a progress of 90500 ms gives position 90. The
                // max is set again on every event from the total duration in seconds.
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                    if (thisActivity.first) {
                        thisActivity.findViewById<LinearLayout>(R.id.lineBgSetting)
                            .setBackgroundResource(R.color.transparent)
                        thisActivity.first = false
                    }
                    thisActivity.durationMs = param!!.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS)
                    thisActivity.progressMs =  param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                    thisActivity.findViewById<SeekBar>(R.id.videoSeekBar)
                        .setProgress(thisActivity.progressMs / 1000)
                    thisActivity.allDurationMs =  param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                    thisActivity.findViewById<SeekBar>(R.id.videoSeekBar)
                        .setMax(thisActivity.allDurationMs / 1000)
                    Log.e(
                        "XXXXXX","====durationMs=" + thisActivity.durationMs + "=====progressMs=" + thisActivity.progressMs + "==allDurationMs=" + thisActivity.allDurationMs
                    )
                }
            }
        }

        override fun onNetStatus(player: TXVodPlayer?, param: Bundle?) {

        }
    }

    class SeekBarChangeListener(context: Context) : SeekBar.OnSeekBarChangeListener {
        var thisActivity: LiveVideoActivity = context as LiveVideoActivity
        /**
         * The label is built from the activity's last reported position, not from the progress
         * argument. While dragging, it therefore keeps showing the playing position until the next
         * progress event.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val allTime = timeChange(thisActivity.allDurationMs / 1000L)
            val progressTime = timeChange(thisActivity.progressMs / 1000L)
            thisActivity.findViewById<TextView>(R.id.tvTime).text = "$progressTime/$allTime"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        /**
         * The seek happens only when the finger is lifted, using the bar's value in seconds. Both
         * players seek to the same second and resume, so they stay aligned and the button switches
         * to the playing look.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val progress = seekBar.progress
            if (thisActivity.mVodPlayerBig != null) {
                thisActivity.mVodPlayerBig!!.seek(progress)
                thisActivity.mVodPlayerSmall!!.seek(progress)
                thisActivity.mVodPlayerBig!!.resume()
                thisActivity.mVodPlayerSmall!!.resume()
            }
            thisActivity.findViewById<ImageView>(R.id.imgPlay).setBackgroundResource(R.drawable.bofang)
        }
    }


    /**
     * Stops both players before their views are destroyed, so no frames are rendered into a
     * released view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVodPlayerBig!!.stopPlay(false)
        mVodPlayerSmall!!.stopPlay(false)
        //控件销毁
        mViewBig!!.onDestroy()
        mViewSmall!!.onDestroy()
    }

    /**
     * Resumes both players together on every return to the foreground, mirroring onPause.
     */
    override fun onResume() {
        super.onResume()
        mVodPlayerBig!!.resume()
        mVodPlayerSmall!!.resume()
    }

    override fun onPause() {
        super.onPause()
        mVodPlayerBig!!.pause()
        mVodPlayerSmall!!.pause()
    }

    /**
     * Shows chat rows with the view-holder pattern: a new row is inflated only when convertView is
     * null, and recycled rows reuse the TextViews stored in their tag.
     */
    inner class ListAdapterMsg(var context: Context) :
        BaseAdapter<JsonObject>(context) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var bean = getItem(position)
            val holder: ViewHolder  //创建存储对象
            val view =
                if (convertView == null) {
                    holder = ViewHolder()   //新建
                    val inflate = mInflater.inflate(R.layout.item_chat_msg, null)
                    holder.tvName = inflate.findViewById<TextView>(R.id.tvName)
                    holder.tvMsg = inflate.findViewById<TextView>(R.id.tvMsg)
                    inflate.tag = holder  //存储一些数据
                    inflate
                } else {
                    holder = convertView.tag as ViewHolder //获取
                    convertView
                }
            // Row 0 always shows the fixed red notice, whatever element sits there, which is why
            // getListByJsonStr puts a placeholder at index 0.
            if (position == 0) {
                holder.tvName.text = "公告:"
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_red11))
                holder.tvMsg.text = "禁止任何传播违法、违规、低俗等信息行为，一经发现将予以封禁处理。"
            } else {
                val fromName = bean.get("fromName").asString
                val msgType = bean.get("msgType").asString
                val msgBody = bean.get("msgBody")
                // Only text messages set the row's name and text. A text message equal to the
                // fixed notice and sent by the notice sender is not written, so the notice is not
                // shown again below row 0.
                if (msgType == "text") {
                    val text = msgBody.asJsonObject.get("text").asString
                    if (text == "禁止任何传播违法、违规、低俗等信息行为，一经发现将予以封禁处理。" && fromName == "公告") {

                    } else {
                        holder.tvName.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_gray
                            )
                        )
                        holder.tvName.text = "${fromName}:"
                        holder.tvMsg.text = text
                    }
                }

            }

            return view
        }

        /**
         * Holds the two TextViews of a row. They are lateinit and are assigned only when the row
         * is inflated.
         */
        inner class ViewHolder {
            lateinit var tvName: TextView
            lateinit var tvMsg: TextView
        }

    }

}
