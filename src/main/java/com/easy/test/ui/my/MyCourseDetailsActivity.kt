/*
 * Shows a course's detail screen with two tabs: a paged list of the user's lessons fetched by id
 * and userPid, and a paged list of attached documents fetched by labelId. onCreate reads four
 * required intent extras. initView then wires the tab group, the pull-to-refresh layout and both
 * adapters, and loads page 1 of lessons. The tab listener and the refresh callbacks route to
 * either the first-load or the paging fetchers, sharing the type, page and isRefresh fields.
 * Lesson rows pick their state and click action by comparing start and end dates with the
 * activity's creation time. Document rows open a cached file under the app's external pictures
 * directory, or download it on a background thread after a permission check and a confirm dialog,
 * with results arriving through the download listener callbacks.
 */
package com.easy.test.ui.my

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.jiyikao.js.module.recorded_video.RecordedVideoActivity
import cn.jpush.im.android.api.ChatRoomManager

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.PermissionListener
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeProductLabelAttachList
import com.easy.test.bean.RtUserTableList
import com.easy.test.task.CONST
import com.easy.test.teacher.LiveVideoActivity
import com.easy.test.teacher.LiveVideoFullActivity
import com.easy.test.ui.chat.LeaveChatRoomBasicCallbackImpl
import com.easy.test.utils.LiveHelper
import com.easy.test.utils.OKHttpUtils
import com.easy.test.utils.OpenFileUtil
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.ComPowerDialog
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.PurviewDialog
import com.easy.test.widget.TeacherCodeDialog2
import com.easy.test.widget.WaitingDialog
import com.easy.test.widget.downLoadDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the download listener so OKHttpUtils.downloadFile can report progress, success and
 * failure for downloads started from document rows back to this activity.
 */
class MyCourseDetailsActivity : BaseActivity(), OKHttpUtils.OnDownloadListener {

    /**
     * Persisted through the Preference delegate with an empty default, and sent with every lesson
     * list request.
     */
    var userPid by Preference(this, "userPid", "")
    /**
     * Shown only by the two *First loaders, which block the screen on a tab switch or initial
     * load; refresh and load-more rely on the refresh layout's own indicators instead.
     */
    lateinit var dialog: WaitingDialog
    /**
     * Shared by downloads ("downloading" title) and cache clearing ("cleaning" title), so the
     * title is set again before each show.
     */
    lateinit var downdialog: downLoadDialog
    lateinit var dialogPurview: PurviewDialog
    var mContext: Context? = null
    /**
     * Current page of the active tab; load-more increments it before requesting, and a failed
     * load-more rolls it back.
     */
    var page = 1
    var pageSize = 10
    /**
     * labelId keys the attachment request, labelCode is the numeric chat room id left in onCreate,
     * teacherQrcode is an image URL or relative path, and id keys the lesson list request.
     */
    var labelId=""
    var labelCode=""
    var teacherQrcode=""
    var id=""
    /**
     * Persisted, so the refusal count survives restarts of the app.
     */
    var indexWrite  by Preference(this, "indexWrite",0)// 存储权限状态：3已授权，2时引导去系统设置
    /**
     * 1 means the lesson tab is active, 2 the document tab; refresh and load-more dispatch on this
     * value.
     */
    var type=1
    /**
     * Shared by all lesson rows: getView overwrites both for every live row it binds, so they only
     * hold the dates of the row being bound.
     */
    var startTime: Date? = null
    var endTime: Date? = null
    /**
     * Captured once when the activity is created, so row states are judged against that moment
     * until the screen is recreated; a lesson whose end passes while the screen is open still
     * shows as live.
     */
    val currentTime: Date = Date()
    /**
     * Lesson dates must match this pattern exactly; parse throws ParseException on text it cannot
     * read from the start.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Each getStringExtra is forced with !!, so a caller must pass all four extras (empty strings
     * are accepted) or onCreate throws before any view is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_course_details)
        mContext = this
        dialog = WaitingDialog(this)
        downdialog = downLoadDialog(this)
        labelId= intent.getStringExtra("labelId")!!
        labelCode= intent.getStringExtra("labelCode")!!
        teacherQrcode= intent.getStringExtra("teacherQrcode")!!
        id= intent.getStringExtra("id")!!
        initView()
        // Leaves the chat room only when a code was given; toLong throws NumberFormatException if
        // the code is not numeric.
        if (labelCode.length>0){
            ChatRoomManager.leaveChatRoom(labelCode.toLong(), LeaveChatRoomBasicCallbackImpl())
        }
    }
    /**
     * Requests write-storage access. The no-argument onGranted records 3, and the list-taking
     * onGranted steps the persisted counter 0 to 1 to 2 and leaves other values alone. onDenied
     * only logs.
     */
    private fun requestPermission2() {
        requestRunTimePermission(arrayOf( Manifest.permission.WRITE_EXTERNAL_STORAGE),object : PermissionListener {
            override fun onGranted() {
                Log.e("XXXXX", "========所有权限授权成功==========")
                indexWrite=3
            }

            override fun onGranted(grantedPermission: List<String>) {
                Log.e("XXXXX", "========授权失败权限集合==========")
                if (indexWrite==0){
                    indexWrite=1
                    Log.e("XXXXX", "========授权失败权限集合111==========")
                }else if (indexWrite==1){
                    indexWrite=2
                    Log.e("XXXXX", "========授权失败权限集合2222==========")
                }else{
                    Log.e("XXXXX", "========授权失败权限集合==========")
                }
            }

            override fun onDenied(deniedPermission: List<String>) {
                Log.e("XXXXX", "========授权成功权限集合==========")
            }
        })
    }
    /**
     * check() runs before setOnCheckedChangeListener, so the initial selection triggers no fetch;
     * the explicit getTableListFirst at the end is the single first load.
     */
    fun initView(){
        // 添加名师二维码
        if (teacherQrcode.length>0){
            // The QR row is made visible and clickable only when a QR value was passed; otherwise
            // it keeps its layout default and has no listener.
            findViewById<RelativeLayout>(R.id.class_group).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.class_group).setOnClickListener {
                onClickListener(it.id)
            }
        }

        findViewById<TextView>(R.id.id_foo_text).text="我的课程"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }
        // The document cache button is configured here but starts hidden; the tab listener shows
        // it only on the document tab.
        findViewById<TextView>(R.id.id_right_text).setTextColor(ContextCompat.getColor(this,R.color.colorMain))
        findViewById<TextView>(R.id.id_right_text).text="文档缓存"
        findViewById<TextView>(R.id.id_right_text).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<TextView>(R.id.id_right_text).visibility=View.GONE
        // Both adapters are lateinit, so they must exist before any fetch or before the lists get
        // their adapters.
        courseAdapter= courseTableAdapter(this)
        fileAdapter= fileTableAdapter(this)
        findViewById<ListView>(R.id.list_course_table).adapter = courseAdapter
        findViewById<ListView>(R.id.list_file_table).adapter = fileAdapter
        findViewById<RadioGroup>(R.id.line_table).check(R.id.btn_course_table)
        // Every tab switch reloads page 1 with isRefresh true, so the new tab's list is cleared
        // and refilled once a non-empty response arrives.
        findViewById<RadioGroup>(R.id.line_table).setOnCheckedChangeListener { radioGrup, i ->
            if (i == R.id.btn_course_table) {
                type=1
                findViewById<TextView>(R.id.id_right_text).visibility=View.GONE
                getTableListFirst(1, true)
            } else if (i == R.id.btn_file_table) {
                type=2
                findViewById<TextView>(R.id.id_right_text).visibility=View.VISIBLE
                getAttachListFirst(1, true)
            }
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // Pull-to-refresh reloads page 1 of whichever tab type names, clearing that list only on a
        // non-empty success.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            if (type==1){
                getTableList(1, true)
            }else if (type==2){
                getAttachList(1, true)
            }
        }
        // page is incremented before the request, e.g. from 2 to 3; if that request fails, the
        // fetcher sets page back to 2 so the next pull asks for 3 again.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            page += 1
            if (type==1){
                getTableList(page, false)
            }else if (type==2){
                getAttachList(page, false)
            }
        }
        getTableListFirst(1, true)
    }
    /**
     * Shared flag; inside the fetchers the parameter of the same name shadows it, so the response
     * lambdas test the parameter value captured at call time.
     */
    var isRefresh=false
    /**
     * First-load variant: shows the blocking dialog, shows the lesson list and hides the file
     * list, then fetches the given page.
     */
    private fun getTableListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        findViewById<ListView>(R.id.list_course_table).visibility= View.VISIBLE
        findViewById<ListView>(R.id.list_file_table).visibility=View.GONE
        ApiFactory.getApiService(this).getUserTableList(id, page, pageSize,userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Only a resultCode of "000000" is treated as success; any other code shows the
                // server's resultMsg and leaves the list untouched.
                if (t.resultCode == "000000") {
                    if (t.data.tableList.isNotEmpty()) {
                        findViewById<ShadowLayout>(R.id.line_course).visibility=View.VISIBLE
                        // Clearing happens only when the new page has rows, so an empty or failed
                        // refresh keeps the old rows in the adapter.
                        if (isRefresh) {
                            courseAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        courseAdapter.addDataAndNotify(t.data.tableList)
                    } else {
                        // On an empty result the whole list container is hidden, even if the
                        // adapter still holds rows from an earlier load.
                        findViewById<ShadowLayout>(R.id.line_course).visibility=View.GONE
                        toast("已无更多信息")
                    }
                } else {
                    toast(t.resultMsg)
                }
            }, { t ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$t")
                onError(this,t)
            })
    }

    /**
     * Paging variant used by refresh and load-more: no blocking dialog, and finishEvent stops the
     * refresh layout's indicators on both success and error.
     */
    private fun getTableList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        findViewById<ListView>(R.id.list_course_table).visibility= View.VISIBLE
        findViewById<ListView>(R.id.list_file_table).visibility=View.GONE
        ApiFactory.getApiService(this).getUserTableList(id, page, pageSize,userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                finishEvent()
                if (t.resultCode == "000000") {
                    if (t.data.tableList.isNotEmpty()) {
                        findViewById<ShadowLayout>(R.id.line_course).visibility=View.VISIBLE
                        if (isRefresh) {
                            courseAdapter.clearDataWithoutNotify()
                        }
                        courseAdapter.addDataAndNotify(t.data.tableList)
                    } else {
                        // Only an empty first page hides the container; an empty later page just
                        // reports that there is no more data and keeps the rows already shown.
                        if (page == 1) {
                            findViewById<ShadowLayout>(R.id.line_course).visibility=View.GONE
                        }
                        toast("已无更多信息")
                    }
                } else {
                    toast(t.resultMsg)
                }
            }, { t ->
                if (!isRefresh) this.page = page - 1
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
                onError(this,t)
            })
    }

    /**
     * Same flow as getTableListFirst but for documents: it swaps which list is visible and queries
     * by labelId without userPid.
     */
    private fun getAttachListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        findViewById<ListView>(R.id.list_course_table).visibility= View.GONE
        findViewById<ListView>(R.id.list_file_table).visibility=View.VISIBLE
        ApiFactory.getApiService(this).getAttachList(labelId,page, pageSize)
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (t.resultCode == "000000") {
                    if (t.data.attachList.isNotEmpty()) {
                        findViewById<ShadowLayout>(R.id.line_course).visibility=View.VISIBLE
                        if (isRefresh) {
                            fileAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        fileAdapter.addDataAndNotify(t.data.attachList)
                    } else {
                        findViewById<ShadowLayout>(R.id.line_course).visibility=View.GONE
                        toast("已无更多信息")
                    }
                } else {
                    toast(t.resultMsg)
                }
            }, { t ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$t")
                onError(this,t)
            })
    }
    /**
     * Paging counterpart of getAttachListFirst, called from refresh (page 1, clearing) and
     * load-more (next page, appending).
     */
    private fun getAttachList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        findViewById<ListView>(R.id.list_course_table).visibility= View.GONE
        findViewById<ListView>(R.id.list_file_table).visibility=View.VISIBLE
        ApiFactory.getApiService(this).getAttachList(labelId,page, pageSize)
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                finishEvent()
                if (t.resultCode == "000000") {
                    if (t.data.attachList.isNotEmpty()) {
                        findViewById<ShadowLayout>(R.id.line_course).visibility=View.VISIBLE
                        if (isRefresh) {
                            fileAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        fileAdapter.addDataAndNotify(t.data.attachList)
                    } else {
                        if (page == 1) {
                            findViewById<ShadowLayout>(R.id.line_course).visibility=View.GONE
                        }
                        toast("已无更多信息")
                    }
                } else {
                    toast(t.resultMsg)
                }
            }, { t ->
                if (!isRefresh) this.page = page - 1
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
                onError(this,t)
            })
    }

    /**
     * Calls both finish methods, so whichever gesture started the request stops its indicator; the
     * null check covers a missing refresh view.
     */
    private fun finishEvent() {
        if(findViewById<SmartRefreshLayout>(R.id.smartRefresh)!=null){
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    /**
     * Single dispatcher for the back button, the cache button and the QR row, keyed by the clicked
     * view's id.
     */
    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> {
                finish()
            }
            // 文档缓存
            R.id.id_right_text -> {
                // Confirming deletes the whole external pictures directory, which is where
                // openandDownloadFile stores every downloaded document, so all cached documents
                // are downloaded again the next time they are opened.
                CommonDialog(this).builder()
                    .setTitle(
                        "是否确认清除文档缓存？",
                        1
                    )
                    .setLeftButton("") {
                    }
                    .setRightButton("") {
                        // getExternalFilesDir returns null when shared storage is unavailable, and
                        // the !! then throws.
                        val externalFilesDir = mContext?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        externalFilesDir!!.deleteRecursively()
                        downdialog.setTitle("正在清理中")
                        downdialog.show()
                        // The deletion has already finished synchronously; the dialog only stays
                        // up for one second so the user sees feedback.
                        GlobalScope.launch {
                            delay(1000)
                            downdialog.dismiss()
                        }
                    }
                    .show()

            }
            // 弹出二维码
            R.id.class_group -> {
                // This local dialog shadows the activity's WaitingDialog field of the same name
                // within this branch.
                var dialog= TeacherCodeDialog2(this)
                // A value containing "http" is used as a full URL; anything else is treated as a
                // relative path and prefixed with CONST.IMAGE_HEAD, e.g. "q/1.png" becomes
                // IMAGE_HEAD + "q/1.png".
                if(teacherQrcode.contains("http")){
                    dialog.setImage(teacherQrcode)
                }else{
                    dialog.setImage(CONST.IMAGE_HEAD+teacherQrcode)
                }
                dialog.setCloseButton{
                    dialog.dismiss()
                }
                dialog.show()
            }

        }
    }
    /**
     * Fetches one lesson's details and picks the player. lessonTableType 1 opens the live screen.
     * Otherwise isOpen 1 opens the recorded video screen, and anything else opens the full-screen
     * live screen. A non-success resultCode is ignored without any message. Reached from video
     * rows.
     */
    private fun lessonTableInfo(tableId:String) {
        ApiFactory.getApiService(this).lessonTableInfo(tableId)
            .compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (t.resultCode == "000000") {
                    // 直播课
                    if (t.data.ceProductLabelLessonTable.lessonTableType == 1) {
                        val intent = Intent(this, LiveVideoActivity::class.java)
                        // 传递数据
                        intent.putExtra("bean",  t.data.ceProductLabelLessonTable)
                        startActivity(intent)
                        // 录播视频
                    } else if (t.data.ceProductLabelLessonTable.isOpen == 1) {
                        val sign = t.data.ceProductLabelLessonTable.sign
                        val extend3 = t.data.ceProductLabelLessonTable.extend3
                        val lessonTableName = t.data.ceProductLabelLessonTable.lessonTableName
                        val appidSecret = t.data.ceProductLabelLessonTable.appidSecret
                        val seeTime = t.data.ceProductLabelLessonTable.seeTime
                        val isOver = t.data.ceProductLabelLessonTable.isOver
                        val labelId = t.data.ceProductLabelLessonTable.labelId
                        val voId = t.data.ceProductLabelLessonTable.id
                        val intent = Intent(this, RecordedVideoActivity::class.java)
                        // The recorded video screen reads these keys as strings, so the numeric
                        // seeTime and isOver are converted with toString.
                        intent.putExtra("free", "0")
                        intent.putExtra("seeTime", seeTime.toString())
                        intent.putExtra("isOver", isOver.toString())
                        intent.putExtra("labelId", labelId)
                        intent.putExtra("void", voId)
                        intent.putExtra("pSign", sign)
                        intent.putExtra("fileId", extend3)
                        intent.putExtra("title", lessonTableName)
                        intent.putExtra("appidSecret", appidSecret)
                        startActivity(intent)
                        // 全屏直播
                    } else {
                        val intent = Intent(this, LiveVideoFullActivity::class.java)
                        // 传递数据
                        intent.putExtra("bean", t.data.ceProductLabelLessonTable)
                        startActivity(intent)
                    }
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this,t)
            })
    }
    /**
     * Builds the target as fileName inside the app's external pictures directory, rejects any path
     * that escapes it, and opens an existing copy directly. Otherwise it asks before downloading.
     * Without write permission it goes through the staged permission dialogs instead.
     */
    private fun openandDownloadFile(url: String,fileName: String,fileDir:String) {
        if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            indexWrite=3
            // e.g. fileName "notes.pdf" gives <pictures dir>/notes.pdf, while "../x.pdf" resolves
            // outside the directory and is refused with a download-failed toast.
            val externalFilesDir = mContext?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File(externalFilesDir, "/$fileName")
            if (!isInsideDir(externalFilesDir, file)) {
                runOnUiThread { toast("下载失败") }
                return
            }
            // An existing file is opened as is and is never downloaded again; only clearing the
            // document cache forces a fresh download.
            if(File(file.absolutePath).exists()){
                // OpenFileUtil returns null for types it has no opener for, which is reported as a
                // file type mismatch.
                val openintent = OpenFileUtil.openFile(file.absolutePath)
                if(openintent!=null){
                    startActivity(openintent)
                }else{
                    runOnUiThread { toast("文件类型不匹配") }
                }
            }else{
                CommonDialog(this).builder()
                    .setTitle(
                        "是否下载课件并查看",
                        1
                    )
                    .setLeftButton("") {
                    }
                    .setRightButton("") {
                        // The download runs on a plain new thread, and the dialog is shown right
                        // after the thread starts; it is dismissed by onDownloadSuccess or
                        // onDownloadFailed.
                        try {
                            val runnable = Runnable {
                                OKHttpUtils.downloadFile(url, fileName, file.getPath(),this)
                            }
                            Thread(runnable).start()
                            downdialog.setTitle("正在下载")
                            downdialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    .show()
            }
        }else{
            // indexWrite runs 0 (not asked), then 1 (refused once), then 2 (refused again). At 2
            // the dialog sends the user to system settings instead of asking again. At 4 no
            // dialog is shown at all. A stored 3 whose permission is gone again starts over from 0.
            if (indexWrite==3) indexWrite=0
            if (indexWrite!=3&&indexWrite!=4){
                if (indexWrite==2){
                    // After two refusals the dialog offers system settings instead of asking
                    // again, since only startPermissionSetting is wired to its right button.
                    ComPowerDialog(this).builder()
                        .setTitle("权限申请",
                            "此权限来帮助您存储需要的资料或者视频。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。"
                            , 1)
                        .setLeftButton("继续") {
                        }
                        .setRightButton("去开启权限") {
                            startPermissionSetting()
                        }
                        .show()
                }else{
                    // For states 0 and 1 the right button asks again through requestPermission2,
                    // which advances the counter on refusal.
                    ComPowerDialog(this).builder()
                        .setTitle("权限申请",
                            "此权限来帮助您存储需要的资料或者视频。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。"
                            , 1)
                        .setLeftButton("") {
                        }
                        .setRightButton("") {
                            requestPermission2()
                        }
                        .show()
                }

            }
        }
    }
    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The base
     * gets exactly one trailing separator, so a sibling such as /a/bc is not taken as inside /a/b.
     * A null dir falls back to the working directory, and any exception counts as outside.
     */
    private fun isInsideDir(dir: File?, file: File): Boolean {
        return try {
            val base = (dir?.canonicalPath ?: File("").canonicalPath).trimEnd(File.separatorChar) + File.separator
            file.canonicalPath.startsWith(base)
        } catch (e: Exception) {
            false
        }
    }
    /**
     * Opens this app's system details page, where the user can grant the storage permission by
     * hand.
     */
    fun startPermissionSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * result is passed to OpenFileUtil as the downloaded file's path; the download dialog is
     * closed first, whether or not the file can be opened.
     */
    override fun onDownloadSuccess(result: String) {
        downdialog.dismiss()
        val openintent = OpenFileUtil.openFile(result)
        if(openintent!=null){
            toast("下载成功！")
            startActivity(openintent)
        }else{
            runOnUiThread { toast("文件类型不匹配") }
        }
    }

    /**
     * Progress is only logged; the download dialog shows no percentage.
     */
    override fun onDownloading(progress: Int) {
        Log.e("progress","---progress: t$progress")
    }

    /**
     * Closes the dialog and reports failure; nothing else changes, so the same row can be tapped
     * again to retry.
     */
    override fun onDownloadFailed() {
        downdialog.dismiss()
        runOnUiThread { toast("下载失败") }
    }

    /**
     * Both are assigned in initView before any list is bound or fetched.
     */
    lateinit var courseAdapter:courseTableAdapter
    lateinit var fileAdapter:fileTableAdapter
    /**
     * Inner class, so rows read the activity's date fields and currentTime and can call
     * lessonTableInfo and requestRunTimePermission directly; the cast means it must be built with
     * this activity as context.
     */
    inner class courseTableAdapter(context: Context) :
        BaseAdapter<RtUserTableList.CeUserLessonTableVo>(context) {

        var context: Context = context
        var thisActivity =  context as MyCourseDetailsActivity
        var index: String=""
        /**
         * Uses the view holder pattern, so recycled views keep their old text, colors and
         * listeners unless a branch below sets them again.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_my_course_details, null)
                holder.tvCourseIndex = view.findViewById<TextView>(R.id.tv_course_index)
                holder.tvCourseName = view.findViewById<TextView>(R.id.tv_course_name)
                holder.tvTeacherName = view.findViewById<TextView>(R.id.tv_teacher_name)
                holder.tvCourseTime = view.findViewById<TextView>(R.id.tv_course_time)
                holder.tvCourseState = view.findViewById<TextView>(R.id.tv_course_state)
                holder.lineCourseTable = view.findViewById<LinearLayout>(R.id.line_course_table)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            // Two-digit, 1-based numbering: position 0 shows "01", 8 shows "09", and 9 shows "10".
            index = if (position<9){ "0"+(position+1)}else{(position+1).toString()}
            holder.tvCourseIndex.text=index
            holder.tvCourseName.text=item.lessonTableName
            // Types 1 and 3 are handled as live lessons and 2 and 4 as video lessons, matching the
            // existing labels.
            when (item.lessonTableType) {
                // 直播课
                1, 3 -> {
                    // 设置时间戳
                    startTime = if (item.lessonTableStartDate!=""){
                        dateFormat.parse(item.lessonTableStartDate)
                    } else null
                    endTime = if (item.lessonTableEndDate!=""){
                        dateFormat.parse(item.lessonTableEndDate)
                    } else null
                    // The state text and click are reset before the checks, so a live row that
                    // matches no window (for example with both dates empty) shows nothing and does
                    // nothing when tapped.
                    holder.tvCourseState.text=""
                    view.setOnClickListener(null)
                    holder.tvTeacherName.text=item.realName
                    holder.tvCourseTime.text=item.lessonTableDate
                    // 结束
                    if (endTime!=null&&currentTime.getTime()- endTime!!.getTime()>0){
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.color_blue4))
                        // 有回放
                        if (item.token.isNotEmpty()){
                            holder.tvCourseState.text="查看回放"
                            view.setOnClickListener {
                                LiveHelper.setBKCustomDomain(application,item.domain)
                                LiveHelper.enterBKPBRoom(context,item.roomId,item.token,"-1",-1,LiveHelper.setBKHorseLamp()!!)
                            }
                        }else{
                            holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.red))
                            holder.tvCourseState.text="暂无回放"
                            view.setOnClickListener {
                                toast("暂无回放视频")
                            }
                        }
                    }
                    // 未开始
                    if (startTime!=null&&currentTime.getTime()- startTime!!.getTime()<0){
                        if (currentTime.getTime()- startTime!!.getTime()<0){
                            holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.color_blue1))
                            holder.tvCourseState.text="未开始"
                            view.setOnClickListener {
                                toast("课程暂未开始")
                            }
                        }
                    }
                    // 直播中
                    if (startTime!=null&&endTime!=null&&currentTime.getTime()- startTime!!.getTime()>=0&&currentTime.getTime()- endTime!!.getTime()<=0){
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                        holder.tvCourseState.text="进入直播"
                        // 添加动态申请权限
                        view.setOnClickListener {
                            // Asks for camera and microphone, but all three callbacks call
                            // livestart, so the room is entered whatever the user answers.
                            requestRunTimePermission(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO),object : PermissionListener {
                                    override fun onGranted() {
                                        Log.e(thisActivity.javaClass.name, "========所有权限授权成功==========")
                                        livestart(item)
                                    }

                                    override fun onGranted(grantedPermission: List<String>) {
                                        Log.e(thisActivity.javaClass.name, "========授权失败权限集合==========")
                                        livestart(item)
                                    }

                                    override fun onDenied(deniedPermission: List<String>) {
                                        Log.e(thisActivity.javaClass.name, "========授权成功权限集合==========")
                                        livestart(item)
                                    }
                                })
                        }
                    }
                }
                // 视频课
                2, 4 -> {
                    // Video rows show no teacher or time; a non-empty lessonReplayUrl enables
                    // fetching the lesson details, which then choose the player.
                    holder.tvTeacherName.text=""
                    holder.tvCourseTime.text=""
                    if (item.lessonReplayUrl.isNotEmpty()){
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.color_blue4))
                        holder.tvCourseState.text="查看视频"
                        view.setOnClickListener {
                            lessonTableInfo(item.id)
                        }
                    }else{
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.tvCourseState.text="暂无视频"
                        view.setOnClickListener {
                            toast("暂无视频")
                        }
                    }

                }
            }

            return view
        }

        /**
         * roomType is parsed as an Int: 4 enters a small room and 2 a regular room, both with the
         * student code and the stored nickname; anything else shows a parameter-error toast, and
         * non-numeric text throws NumberFormatException.
         */
        fun livestart(bean:RtUserTableList.CeUserLessonTableVo){
            if (bean.roomType.isNotEmpty()&&bean.roomType.toInt()==4){
                val studentCode = bean.studentCode
                val userName by Preference(context, "nickname", "")
                val domain = bean.domain
                LiveHelper.enterSmallRoomForCode(context, studentCode, userName, domain)
            }else if (bean.roomType.isNotEmpty()&&bean.roomType.toInt()==2){
                val studentCode = bean.studentCode
                val userName by Preference(context, "nickname", "")
                val domain = bean.domain
                LiveHelper.enterRoomForCode(context, studentCode, userName, domain)
            }else{
                toast("参数有误")
            }
        }
        /**
         * Caches the row's views in view.tag so getView can skip findViewById for recycled rows.
         */
        inner class ViewHolder {
            lateinit var tvCourseIndex: TextView
            lateinit var tvCourseName: TextView
            lateinit var tvTeacherName: TextView
            lateinit var tvCourseTime: TextView
            lateinit var tvCourseState: TextView
            lateinit var lineCourseTable: LinearLayout
        }
    }

    /**
     * Lists a label's attachments: extend1 is both the shown name and the local file name used for
     * caching, and tapping a row opens or downloads the file.
     */
    inner class fileTableAdapter(context: Context) :
        BaseAdapter<RtCeProductLabelAttachList.CeProductLabelAttach>(context) {

        var context: Context = context
        var thisActivity =  context as MyCourseDetailsActivity
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_my_course_details_file, null)
                holder.tvCourseFile = view.findViewById<TextView>(R.id.tv_course_file)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            holder.tvCourseFile.text=item.extend1
            view.setOnClickListener {
                // Same URL rule as the QR code: a value containing "http" is used as is, anything
                // else is prefixed with CONST.IMAGE_HEAD; the attachment id is passed as fileDir.
                if(item.attachUrl.contains("http")){
                    openandDownloadFile(item.attachUrl,item.extend1,item.id)
                }else{
                    openandDownloadFile(CONST.IMAGE_HEAD+item.attachUrl,item.extend1,item.id)
                }
            }
            return view
        }
        inner class ViewHolder {
            lateinit var tvCourseFile: TextView
        }
    }
}
