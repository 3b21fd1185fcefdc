/*
 * Hosts the app's four main tabs (home, course, questions, personal) as fragments that are shown
 * and hidden inside one container, and gates the last three behind a login check. At start-up it
 * checks for an app update, fetches the user's current and full exam-direction lists, and opens a
 * heartbeat WebSocket keyed by the stored userPid. The login screen reports back either through a
 * dynamically registered broadcast receiver or through onActivityResult; both paths refetch the
 * directions and refresh the home fragment. An "exit_login" intent wipes the stored profile
 * values, returns to the home tab, closes the socket and reopens the login screen.
 */
package com.easy.test.ui.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.PermissionListener
import com.easy.test.app.Preference
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.bean.VersionInfoBean
import com.easy.test.task.CONST
import com.easy.test.ui.fragment.MainCourseFragment
import com.easy.test.ui.fragment.MainHomeFragment
import com.easy.test.ui.fragment.MainPersonageMyFragment
import com.easy.test.ui.fragment.MainQuestionFragment
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.utils.WebSocketUtils
import com.lljjcoder.style.citylist.Toast.ToastUtils

import java.io.Serializable

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class MainActivity : BaseActivity() {
    lateinit var homeFragment: MainHomeFragment
    lateinit var courseFragment: MainCourseFragment
    lateinit var questionList: MainQuestionFragment
    lateinit var personageMyFragment: MainPersonageMyFragment

    lateinit var receiver: BroadcastReceiver

    /**
     * Every var in this block reads and writes its value through a Preference delegate under the
     * key shown, falling back to the given default when the key has no value.
     */
    var jwtToken: String by Preference(this, "jwtToken", "")
    var userPid: String by Preference(this, "userPid", "")
    var userCategory: String by Preference(this, "userCategory", "")
    var photoUrl: String by Preference(this, "photoUrl", "")
    var graduatedSchool: String by Preference(this, "graduatedSchool", "")
    var graduatedMajor: String by Preference(this, "graduatedMajor", "")
    var learnObject: String by Preference(this, "learnObject", "")
    var nickname: String by Preference(this, "nickname", "")
    var newInfo: String by Preference(this, "newInfo", "")
    var courseInfo: String by Preference(this, "courseInfo", "")
    var couponInfo: String by Preference(this, "couponInfo", "")
    var indexCoupon: Int by Preference(this, "indexCoupon", 0)
    /**
     * Counts refusals of the phone-call permission: 0 and 1 move up by one on each refusal
     * callback, 2 stops counting, and 3 marks the permission as granted.
     */
    var indexCallPhone: Int by Preference(this, "indexCallPhone", 0)//电话权限被拒次数
    var regionCode: String by Preference(this, "regionCode", "")

    var oneDirectionName: String by Preference(this, "oneDirectionName", "教师资格证-笔试")
    var oneDirectionId: String by Preference(this, "oneDirectionId", "7")
    var twoDirectionId: String by Preference(this, "twoDirectionId", "7")
    var threeDirectionId: String by Preference(this, "threeDirectionId", "7")

    var oneUpdata: Int by Preference(this, "oneUpdata", 7)
    var twoUpdata: Int by Preference(this, "twoUpdata", 7)
    var threeUpdata: Int by Preference(this, "threeUpdata", 7)

    private lateinit var webSocketUtils: WebSocketUtils

    /**
     * Filled in place with clear and addAll rather than reassigned; a copy is sent to the login
     * screen as the "tabs" extra.
     */
    var mainTabs = arrayListOf<RtCurrentUserDirection.Data>()
    val mainTabsAll = arrayListOf<RtAllUserDirection.CeExamDirection>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The "type" extra is asserted non-null, so any launch intent that lacks it fails here.
        type = intent.getStringExtra("type")!!
        // initView must run first: it creates the fragments that the later calls and callbacks
        // dereference, such as homeFragment.
        initView()

        checkVersion()

        getData()

        // Creates webSocketUtils, which onDestroy, onNewIntent and updataViewHomeFragment all use
        // without a further check.
        initListener()

        initReceiver()
    }

    /**
     * Runs two independent requests whose results arrive in no fixed order: the user's current
     * directions and the full direction list requested with "0".
     */
    private fun getData() {
        getCurrentDirectiondetailData()

        ApiFactory.getApiService(this)
            .ceUserAllDirectiondetail("0")
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Only a resultCode of "000000" is handled as data; any other code shows resultMsg
                // as a toast, and transport errors go to onError.
                if (it.resultCode == "000000") {
                    mainTabsAll.clear()
                    mainTabsAll.addAll(it.data.ceExamDirectionList)
                } else {
                    toast(it.resultMsg)
                }
            }, { t -> onError(t) })
    }

    /**
     * Reloads the user's current directions into mainTabs and copies the first entry's pid into
     * all three stored direction ids.
     */
    private fun getCurrentDirectiondetailData() {
        ApiFactory.getApiService(this)
            .ceUserCurrentDirectiondetail()
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    mainTabs.clear()
                    mainTabs.addAll(it.data)
                    //三个方向都取第一个方向的pid
                    oneDirectionId = mainTabs.get(0).pid
                    twoDirectionId = mainTabs.get(0).pid
                    threeDirectionId = mainTabs.get(0).pid
                } else {
                    toast(it.resultMsg)
                }
            }, { t -> onError(t) })
    }

    /**
     * Asks for the latest app version and passes its URL, version code, name and description to
     * DownloadManager, which downloads the APK under a fixed file name.
     */
    private fun checkVersion() {
        ApiFactory.getApiService(this)
            .getAppVersion(2)
            .compose(RxJavaHelper.attach(this))
            .subscribe({
                if (it.resultCode == "000000") {
                    val newVersion = it.data.appVersion
                    val updateConfiguration = UpdateConfiguration()
                    // The upgrade is forced only when mandatory equals 1; any other value leaves
                    // it optional.
                    updateConfiguration.forcedUpgrade = newVersion.mandatory == 1
                    DownloadManager
                        .getInstance(this)
                        .setApkName("jyk_js.apk")
                        .setApkUrl(newVersion.url)
                        .setSmallIcon(R.drawable.icon_logo)
                        .setApkVersionCode(newVersion.versionCode.toInt())
                        .setApkVersionName(newVersion.versionName)
                        .setApkDescription(newVersion.description)
                        .setConfiguration(updateConfiguration)
                        .download()
                }
            }, { t -> onError(t) })
    }

    /**
     * Holds the "type" extra of the intent that most recently started or re-delivered this
     * activity.
     */
    var type = ""
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // CONST.COUNT is reset on every new intent, whatever its type.
        CONST.COUNT = 0
        type = intent!!.getStringExtra("type")!!
        // Only "exit_login" acts; any other type is stored and nothing more happens.
        if (type.equals("exit_login")) {
            jwtToken = ""
            userPid = ""
            userCategory = ""
            photoUrl = ""
            graduatedSchool = ""
            graduatedMajor = ""
            learnObject = ""
            nickname = ""
            newInfo = ""
            couponInfo = ""
            courseInfo = ""

            indexCoupon = 0
            regionCode = ""

            // The direction ids become empty and the update flags become 0, which differs from
            // their declared defaults of "7" and 7.
            oneDirectionId = ""
            twoDirectionId = ""
            threeDirectionId = ""
            oneDirectionName = "教师资格证-笔试"
            oneUpdata = 0
            twoUpdata = 0
            threeUpdata = 0

            mainTabs.clear()
            // mainTabs is cleared before the refresh, so the home fragment is redrawn with no
            // directions.
            homeFragment.updataView()

            // The home radio button is checked first, and chooseFragment then shows home and hides
            // the other three fragments.
            findViewById<RadioButton>(R.id.radioMenu1).setChecked(true)
            chooseFragment(findViewById<RadioButton>(R.id.radioMenu1).getId())

            // Only cancel is called here, without endHeart.
            webSocketUtils.cancel()

            loginExit()
        }
    }

    /**
     * Called by the receiver when the login screen sends code 201: the old socket is stopped and a
     * new one is built for the userPid stored now.
     */
    fun updataViewHomeFragment(userDirections: String) {
        webSocketUtils.endHeart()
        webSocketUtils.cancel()
        initListener()

        mainTabs.clear()
        // The refetch is asynchronous, so homeFragment.updataView runs before mainTabs is filled
        // again.
        getCurrentDirectiondetailData()

        homeFragment.updataView()

        // A userDirections value of "0" also makes the home fragment call putDragLayout.
        if (userDirections.equals("0")) {
            homeFragment.putDragLayout()
        }
    }

    /**
     * If the user is still logged out, the home tab is checked, and the tab listener then shows
     * the home fragment.
     */
    fun loginHomeFragment() {
        if (!islogin()) {
            findViewById<RadioButton>(R.id.radioMenu1).setChecked(true)
        }
    }

    //作为动态注册 接收者
    class BroadcastReceiveForThis(val owner: Context) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            var code = intent.getIntExtra("code", 0)
            Log.e("XXX=Receiver", "广播接受者=code=" + code)
            var mainActivity = owner as MainActivity // the registering activity (a host may hand onReceive its base context)
            when (code) {
                100 -> {
                    mainActivity.loginHomeFragment()
                }
                201 -> {
                    var userDirections = intent.getStringExtra("userDirections")
                    if (userDirections != null) {
                        mainActivity.updataViewHomeFragment(userDirections)
                    }
                }
            }
            abortBroadcast()//中断广播
        }
    }

    /**
     * The receiver listens for the "NewPhoneSmsLoginActivity" action; because it is registered
     * RECEIVER_NOT_EXPORTED, other apps' broadcasts are not delivered to it.
     */
    private fun initReceiver() {
        receiver =
            BroadcastReceiveForThis(this)//初始化receiver，在onDstroy中销毁receiver的注册
        val intentFilter = IntentFilter("NewPhoneSmsLoginActivity")//创建IntentFilter实例，参数为广播通道名
        ContextCompat.registerReceiver(
            this,
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )//注册receiver，将intentFilter传入
    }

    /**
     * Stops the heartbeat, cancels the socket and unregisters the receiver before super.onDestroy.
     * This relies on initReceiver and initListener having run in onCreate, since receiver and
     * webSocketUtils are lateinit.
     */
    override fun onDestroy() {
        webSocketUtils.endHeart()
        webSocketUtils.cancel()
        unregisterReceiver(receiver)//销毁receiver
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("XXXXX", "onActivityResult------MainActivity")
        // Only request code 1 is handled. Result 100 returns a logged-out user to the home tab,
        // and 201 reloads the directions and the home layout.
        when (requestCode) {
            1 -> when (resultCode) {
                100 -> {
                    if (!islogin()) {
                        findViewById<RadioButton>(R.id.radioMenu1).setChecked(true)
                    }
                }
                201 -> {//更新首页布局
                    // userDirections may be null here; Kotlin's nullable equals then returns
                    // false, so putDragLayout is skipped.
                    var userDirections = data?.getStringExtra("userDirections")
                    //获取方向列表
                    mainTabs.clear()
                    getCurrentDirectiondetailData()

                    homeFragment.updataView()

                    if (userDirections.equals("0")) {
                        homeFragment.putDragLayout()
                    }
                }
            }
        }
    }

    /**
     * For the given radio id, shows that tab's fragment and hides the other three, adding it to
     * fragmentHolder first if it is not yet attached. An id that matches none of the four does
     * nothing.
     */
    private fun chooseFragment(id: Int) {
        when (id) {
            R.id.radioMenu1 -> {
                if (homeFragment.isAdded) {
                    getTransaction()
                        .show(homeFragment)
                        .hide(courseFragment)
                        .hide(questionList)
                        .hide(personageMyFragment)
                        .commit()
                } else {
                    getTransaction()
                        .add(R.id.fragmentHolder, homeFragment)
                        .show(homeFragment)
                        .hide(courseFragment)
                        .hide(questionList)
                        .hide(personageMyFragment)
                        .commit()
                }
            }
            R.id.radioMenu2 -> {
                if (courseFragment.isAdded) {
                    getTransaction()
                        .show(courseFragment)
                        .hide(homeFragment)
                        .hide(questionList)
                        .hide(personageMyFragment)
                        .commit()
                } else {
                    getTransaction()
                        .add(R.id.fragmentHolder, courseFragment)
                        .show(courseFragment)
                        .hide(homeFragment)
                        .hide(questionList)
                        .hide(personageMyFragment)
                        .commit()
                }
            }
            R.id.radioMenu3 -> {
                if (questionList.isAdded) {
                    getTransaction()
                        .show(questionList)
                        .hide(homeFragment)
                        .hide(courseFragment)
                        .hide(personageMyFragment)
                        .commit()
                } else {
                    getTransaction()
                        .add(R.id.fragmentHolder, questionList)
                        .show(questionList)
                        .hide(homeFragment)
                        .hide(courseFragment)
                        .hide(personageMyFragment)
                        .commit()
                }
            }
            R.id.radioMenu4 -> {
                if (personageMyFragment.isAdded) {
                    getTransaction()
                        .show(personageMyFragment)
                        .hide(homeFragment)
                        .hide(courseFragment)
                        .hide(questionList)
                        .commit()
                } else {
                    getTransaction()
                        .add(R.id.fragmentHolder, personageMyFragment)
                        .show(personageMyFragment)
                        .hide(homeFragment)
                        .hide(courseFragment)
                        .hide(questionList)
                        .commit()
                }
            }
        }
    }

    /**
     * The id is ignored: this always checks the course radio button, and the group listener then
     * applies the login check and shows the course fragment.
     */
    fun chooseFragmentNew(id: Int) {
        findViewById<RadioButton>(R.id.radioMenu2).setChecked(true)
    }

    fun initView() {
        homeFragment = MainHomeFragment.newInstance()
        courseFragment = MainCourseFragment.newInstance()
        questionList = MainQuestionFragment.newInstance()
        personageMyFragment = MainPersonageMyFragment.newInstance()

        // The home fragment is added at start-up, so later transactions for tab 1 take the show
        // branch.
        getTransaction()
            .add(R.id.fragmentHolder, homeFragment)
            .show(homeFragment)
            .commit()

        // check is called before the listener is set, so this first selection does not trigger the
        // callback.
        findViewById<RadioGroup>(R.id.navigationGroup).check(R.id.radioMenu1)
        // Tabs 2 to 4 require isLogin(). When it is false, the home button is rechecked, which
        // calls this listener again for tab 1, and the login screen is opened; thisRadio records
        // the last tab that was actually shown.
        findViewById<RadioGroup>(R.id.navigationGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioMenu1 -> {
                    if (homeFragment.isAdded) {
                        getTransaction()
                            .show(homeFragment)
                            .hide(courseFragment)
                            .hide(questionList)
                            .hide(personageMyFragment)
                            .commit()
                    } else {
                        getTransaction()
                            .add(R.id.fragmentHolder, homeFragment)
                            .show(homeFragment)
                            .hide(courseFragment)
                            .hide(questionList)
                            .hide(personageMyFragment)
                            .commit()
                    }
                    thisRadio = R.id.radioMenu1
                }
                R.id.radioMenu2 -> {
                    if (isLogin()) {
                        thisRadio = R.id.radioMenu2
                        if (courseFragment.isAdded) {
                            getTransaction()
                                .show(courseFragment)
                                .hide(homeFragment)
                                .hide(questionList)
                                .hide(personageMyFragment)
                                .commit()
                        } else {
                            getTransaction()
                                .add(R.id.fragmentHolder, courseFragment)
                                .show(courseFragment)
                                .hide(homeFragment)
                                .hide(questionList)
                                .hide(personageMyFragment)
                                .commit()
                        }
                    } else {
                        findViewById<RadioButton>(R.id.radioMenu1).setChecked(true)
                        loginDialog()
                    }

                }
                R.id.radioMenu3 -> {
                    if (isLogin()) {
                        thisRadio = R.id.radioMenu3
                        if (questionList.isAdded) {
                            getTransaction()
                                .show(questionList)
                                .hide(homeFragment)
                                .hide(courseFragment)
                                .hide(personageMyFragment)
                                .commit()
                        } else {
                            getTransaction()
                                .add(R.id.fragmentHolder, questionList)
                                .show(questionList)
                                .hide(homeFragment)
                                .hide(courseFragment)
                                .hide(personageMyFragment)
                                .commit()
                        }
                    } else {
                        findViewById<RadioButton>(R.id.radioMenu1).setChecked(true)
                        loginDialog()
                    }
                }
                R.id.radioMenu4 -> {
                    if (isLogin()) {
                        thisRadio = R.id.radioMenu4
                        if (personageMyFragment.isAdded) {
                            getTransaction()
                                .show(personageMyFragment)
                                .hide(homeFragment)
                                .hide(courseFragment)
                                .hide(questionList)
                                .commit()
                        } else {
                            getTransaction()
                                .add(R.id.fragmentHolder, personageMyFragment)
                                .show(personageMyFragment)
                                .hide(homeFragment)
                                .hide(courseFragment)
                                .hide(questionList)
                                .commit()
                        }
                    } else {
                        findViewById<RadioButton>(R.id.radioMenu1).setChecked(true)
                        loginDialog()
                    }
                }
            }
        }
    }

    /**
     * Starts at the home tab, which is the tab shown by initView.
     */
    var thisRadio = R.id.radioMenu1

    /**
     * A fresh local delegate reads the stored "userPid", so any non-empty id counts as logged in;
     * an empty string means logged out.
     */
    fun islogin(): Boolean {
        val userPid: String by Preference(this, "userPid", "")
        return "" != userPid
    }

    /**
     * Sets all three update flags to 1 before opening the login screen with the current and full
     * direction lists as Serializable extras and type "main".
     */
    fun loginDialog() {
        oneUpdata = 1
        twoUpdata = 1
        threeUpdata = 1
        // Rechecks the home tab. The tab listener already does this before calling here, so the
        // call makes sure home is selected even when this method is called from elsewhere.
        findViewById<RadioButton>(R.id.radioMenu1).setChecked(true)
        val intent = Intent(this, NewPhoneSmsLoginActivity::class.java)
        intent.putExtra("tabs", mainTabs as Serializable)
        intent.putExtra("tabsAll", mainTabsAll as Serializable)
        intent.putExtra("type", "main")
        startActivity(intent)
    }

    /**
     * Opens the same login screen with the same extras as loginDialog, but does not change the
     * update flags or the selected tab.
     */
    fun loginExit() {
        val intent = Intent(this, NewPhoneSmsLoginActivity::class.java)
        intent.putExtra("tabs", mainTabs as Serializable)
        intent.putExtra("tabsAll", mainTabsAll as Serializable)
        intent.putExtra("type", "main")
        startActivity(intent)
    }

    private var mStartStamp = 0L
    /**
     * Requires two back presses within one second to leave. For example, a press at 5000 ms with
     * the stamp at 0 gives 5000 > 1000, so it shows the toast and stores 5000; a second press at
     * 5600 gives 600, so the activity finishes; a press at 7000 instead would show the toast
     * again.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - mStartStamp > 1000) {
            toast("再按一次返回键退出应用")
            mStartStamp = System.currentTimeMillis()
            return
        }
        super.onBackPressed()
    }

    /**
     * Each call begins a new transaction, which must be committed by its caller.
     */
    private fun getTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // Adds the fragment only if it is neither attached nor registered under the tag. Pending
        // transactions are run before the add, and commitAllowingStateLoss lets the commit go
        // through even after the state has been saved.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(tag) == null) {
            val localFragmentTransaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.executePendingTransactions()
            localFragmentTransaction.add(R.id.fragmentHolder, fragment, tag)
            localFragmentTransaction.commitAllowingStateLoss()
        }
    }


    /**
     * Opens the system's app-details settings page for this package through a "package:" URI, so
     * the user can change permissions by hand.
     */
    fun startPermissionSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Requests CALL_PHONE through BaseActivity. The no-argument onGranted sets the counter to 3;
     * the list overload moves it 0→1 and 1→2, with a toast each time, and from any other value it
     * only logs.
     */
    fun requestPermission1(context: Context) {
        requestRunTimePermission(
            arrayOf(Manifest.permission.CALL_PHONE),
            object : PermissionListener {
                override fun onGranted() {
                    Log.e("XXXXX", "========所有权限授权成功==========")
                    indexCallPhone = 3//同意
                }

                override fun onGranted(grantedPermission: List<String>) {
                    Log.e("XXXXX", "========授权失败权限集合==========")
                    if (indexCallPhone == 0) {
                        indexCallPhone = 1
                        Log.e("XXXXX", "========授权失败权限集合111==========")
                        ToastUtils.showShortToast(context, getString(R.string.phone_call))
                    } else if (indexCallPhone == 1) {
                        indexCallPhone = 2
                        Log.e("XXXXX", "========授权失败权限集合2222==========")
                        ToastUtils.showShortToast(context, getString(R.string.phone_call))
                    } else {
                        Log.e("XXXXX", "========授权失败权限集合==========")
                    }
                }

                override fun onDenied(deniedPermission: List<String>) {
                    Log.e("XXXXX", "========授权成功权限集合==========")
                }
            }
        )
    }

    companion object {
        private val TAG = "WebSocketLog"
    }

    /**
     * The local socketUtils is lateinit so the anonymous listener can refer to the instance that
     * its own constructor call is creating. Closing, close and failure callbacks all stop the
     * heartbeat.
     */
    private fun initListener() {
        lateinit var socketUtils: WebSocketUtils
        socketUtils = WebSocketUtils(getUrl(userPid), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Log.d(TAG, "onOpen")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Log.d(TAG, "onMessage-->text:$text")
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                Log.d(TAG, "onMessage-->bytes:$bytes")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                Log.d(TAG, "onClosed-->code:$code\treason$reason")
                socketUtils.endHeart()
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                Log.d(TAG, "onClosing-->code:$code\treason$reason")
                socketUtils.endHeart()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                Log.d(TAG, "onFailure-->throwable:$t")
                socketUtils.endHeart()
            }
        })
        webSocketUtils = socketUtils

        // The heartbeat sends the given text every 1000 * 60 = 60000 ms.
        webSocketUtils.startHeart("心跳消息", (1000 * 60).toLong())

        // With no logged-in user, the socket that was just created is stopped at once, so only a
        // logged-in user keeps a live connection.
        if (userPid == "") {
            webSocketUtils.endHeart()
            webSocketUtils.cancel()
        }
    }

    /**
     * Appends the user id and "/1" to the base URL, so an id of "42" gives base + "42/1"; an empty
     * id gives base + "/1".
     */
    private fun getUrl(userID: String): String {
        // the system property "app.websocket" points it at another server (the backend replacement)
        return System.getProperty("app.websocket", "ws://203.0.113.1:8098/ce-rest/ceuser/ws/") + userID + "/1"
    }
}
