/*
 * Plays a lesson's replay video full screen with a Tencent TXVodPlayer, with a play/pause button,
 * a seek bar and a time label laid over the picture. onCreate reads the lesson from the intent and
 * creates the player and view. initView then wires the clicks, attaches both nested listeners,
 * starts playback and schedules the control layer to hide. TXVodProcessListener copies the timing
 * values from player events into this activity's fields and seek bar, and SeekBarChangeListener
 * reads those same fields to build the time text and to seek. The lifecycle callbacks pause,
 * resume and stop the player.
 */
package com.easy.test.teacher

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.easy.test.R
import com.easy.test.app.BaseSlideActivity
import com.easy.test.bean.RtUserTableList
import com.easy.test.utils.customCheckPermission
import com.easy.test.utils.timeChange
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlinx.android.synthetic.main.activity_live_video_full.*

class LiveVideoFullActivity : BaseSlideActivity() {

    var mVodPlayerBig: TXVodPlayer? = null
    var mViewBig: TXCloudVideoView? = null
    var bean: RtUserTableList.CeUserLessonTableVo? = null
    // All three values are in milliseconds and are written by TXVodProcessListener on each
    // progress event. The seek bar uses them divided by 1000, so it counts whole seconds.
    var durationMs = 0 //可播放时长
    var progressMs = 0 //进度条时长
    var allDurationMs = 0 //进度条总时长
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_video_full)
        // A missing "bean" extra, or one of another type, makes this cast throw and ends onCreate.
        bean = intent.getSerializableExtra("bean") as RtUserTableList.CeUserLessonTableVo
        mVodPlayerBig = TXVodPlayer(this)
        mViewBig = findViewById(R.id.video_view_big)
        customCheckPermission(this)
        initView()
    }

    private fun initView() {
        btn_back.setOnClickListener { onClickListener(it.id) }
        imgPlay.setOnClickListener { onClickListener(it.id) }
        lineBgSetting.setOnClickListener { onClickListener(it.id) }
        frameView.setOnClickListener { onClickListener(it.id) }
        // Taps on the video surface are routed as frameView taps, so touching the picture brings
        // the control layer back.
        mViewBig!!.setOnClickListener { onClickListener(R.id.frameView) }
        tvTitle.text = "标题"
        tvTitle.text = bean!!.lessonTableName
        val url = bean!!.lessonReplayUrl
        val thisActivity = this@LiveVideoFullActivity
        mVodPlayerBig!!.setVodListener(TXVodProcessListener(thisActivity))
        mVodPlayerBig!!.setPlayerView(mViewBig)
        mVodPlayerBig!!.startPlay(url)
        videoSeekBar.setOnSeekBarChangeListener(SeekBarChangeListener(thisActivity))
        // Message 1 is handled by handler below and hides the control layer 5 seconds after
        // playback starts.
        handler.sendEmptyMessageDelayed(1, 5000)
    }


    fun onClickListener(id: Int) {
        when (id) {
            R.id.btn_back -> finish()
            // The choice between pause and resume follows the player's isPlaying. zanting is the
            // icon shown while paused and at the end of play, and bofang is shown while playing
            // and after a seek.
            R.id.imgPlay -> {
                //点击播放/暂停
                if (mVodPlayerBig!!.isPlaying) {
                    mVodPlayerBig!!.pause()
                    imgPlay.setBackgroundResource(R.drawable.zanting)
                } else {
                    mVodPlayerBig!!.resume()
                    imgPlay.setBackgroundResource(R.drawable.bofang)
                }
            }
            R.id.frameView -> {
                //点击画面
                frameView.visibility = View.VISIBLE
                // Each tap queues a further what=1 message that hides the layer 5 seconds later.
                handler.sendEmptyMessageDelayed(1, 5000)
            }
        }
    }

    // 隐藏画面上的控制层
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Only what=1 is handled, and it only hides the layer if it is currently visible.
                1 -> if (frameView.visibility == View.VISIBLE) {
                    frameView.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback stops first, and then the view is released.
        mVodPlayerBig!!.stopPlay(false)
        mViewBig!!.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mVodPlayerBig!!.resume()
    }

    override fun onPause() {
        super.onPause()
        mVodPlayerBig!!.pause()
    }

    /**
     * 用于响应播放时返回的状态
     */
    class TXVodProcessListener : ITXVodPlayListener {
        /**
         * The constructor casts its Context, so passing anything other than this activity throws
         * ClassCastException.
         */
        var thisActivity: LiveVideoFullActivity

        constructor(context: Context) : super() {
            thisActivity = context as LiveVideoFullActivity
        }

        override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
            if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                Log.e("XXXXXX", "==PLAY_EVT_PLAY_END==player!!.isPlaying=" + player!!.isPlaying)
                // When play ends, the bar is set to its maximum, which is the total duration in
                // seconds.
                thisActivity.videoSeekBar.progress = thisActivity.allDurationMs / 1000
                thisActivity.imgPlay.setBackgroundResource(R.drawable.zanting)
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                // Example: for progress 65400 ms and duration 600000 ms, the bar gets progress 65
                // and max 600.
                thisActivity.durationMs = param!!.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS)
                thisActivity.progressMs = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                thisActivity.videoSeekBar.progress = thisActivity.progressMs / 1000
                thisActivity.allDurationMs = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                thisActivity.videoSeekBar.max = (thisActivity.allDurationMs / 1000)
                Log.e("XXXXXX", "====durationMs=" + thisActivity.durationMs + "=====progressMs=" + thisActivity.progressMs + "==allDurationMs=" + thisActivity.allDurationMs)
            }

        }

        override fun onNetStatus(player: TXVodPlayer?, param: Bundle?) {

        }

    }

    /**
     * 设置拖动条的监听事件
     */
    class SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        var thisActivity: LiveVideoFullActivity

        constructor(context: Context) : super() {
            thisActivity = context as LiveVideoFullActivity
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // The text comes from the activity's fields and not from the progress argument. For
            // example, progressMs 65400 and allDurationMs 600000 give timeChange(65) and
            // timeChange(600).
            val allTime = timeChange((thisActivity.allDurationMs / 1000).toLong())
            val progressTime = timeChange((thisActivity.progressMs / 1000).toLong())

            thisActivity.tvTime.text = "${progressTime}/$allTime"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The bar position is in whole seconds, and it is passed directly to seek before
            // playback resumes.
            val progress = seekBar.progress
            if (thisActivity.mVodPlayerBig != null) {
                thisActivity.mVodPlayerBig!!.seek(progress)
                thisActivity.mVodPlayerBig!!.resume()
            }
            thisActivity.imgPlay.setBackgroundResource(R.drawable.bofang)
        }

    }

}
