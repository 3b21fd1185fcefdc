/*
 * Shared test setup for Robolectric tests. It starts the backend once per sandbox with Glide set
 * to load on the calling thread, and offers helpers that drive the main looper until a condition
 * holds. On top of that come helpers that act as a user or as WeChat: signing in by SMS,
 * installing WeChat, and answering its sign-in request. Most helpers depend on idleUntil, and the
 * WeChat helpers must run in order: installWeChat, then the app's request, then weChatSignsIn.
 */
package com.easy.test

import android.os.Looper
import backend.Backend
import org.robolectric.Shadows.shadowOf

/**
 * The backend replacement, started once in each Robolectric sandbox; CONST.ENDPOINT points at it. Glide, a
 * singleton of the sandbox too, loads on the calling thread there, so that no picture arrives after its test.
 */
val backend: Backend by lazy { glideOnTheCallingThread(); Backend().start() }

/**
 * Builds an executor that runs each task at once inside execute, so Glide's resize and disk-cache
 * work finishes on the thread that asked for it.
 */
private fun glideOnTheCallingThread() {
    val direct = object : java.util.concurrent.AbstractExecutorService() {
        override fun execute(command: Runnable) = command.run()
        override fun shutdown() {}
        override fun shutdownNow(): List<Runnable> = emptyList()
        // Nothing is ever queued, so it reports itself as running and awaitTermination returns
        // true at once.
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: java.util.concurrent.TimeUnit) = true
    }
    // The isSetup check keeps a second call in the same sandbox from setting Glide up again.
    if (!com.bumptech.glide.Glide.isSetup()) com.bumptech.glide.Glide.setup(
        com.bumptech.glide.GlideBuilder(org.robolectric.RuntimeEnvironment.getApplication()).setResizeService(direct).setDiskCacheService(direct))
}

/**
 * Ends the timers that a test's screens left running on RxJava's computation scheduler (the SMS countdowns tick
 * for a minute): a tick that reached the next test while Robolectric sets it up would lay out a screen of this one.
 */
fun stopSchedulers() = (rx.schedulers.Schedulers.computation() as rx.internal.schedulers.SchedulerLifecycle).run {
    // Shutting down ends the scheduler's workers and with them the pending ticks. start then gives
    // later tests a working computation scheduler again.
    shutdown()
    start()
}

/** Runs the main looper until the condition holds (requests answer on io threads), failing after 10 s. */
fun idleUntil(condition: () -> Boolean) {
    // The deadline is 10 000 ms from the first call.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Each pass runs the main looper first, so callbacks posted from io threads are handled
        // before the condition is checked. A condition already true returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Past the deadline, check throws IllegalStateException("timed out").
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Waits, as a user would, until MainActivity's 我的 tab shows the user it loaded: the name and the avatar. */
fun waitForProfile(main: android.app.Activity) = idleUntil {
    // A missing tvUserName counts as not ready. Because of the &&, imgHead is read only once the
    // name has text.
    main.findViewById<android.widget.TextView>(R.id.tvUserName)?.text?.isNotEmpty() == true &&
        main.findViewById<android.widget.ImageView>(R.id.imgHead).drawable != null
}

/** Runs the main looper until the activity starts another one, and returns that intent. */
fun nextStarted(activity: android.app.Activity): android.content.Intent {
    // The variable is captured by the condition, so it holds the intent that ended the wait.
    var intent: android.content.Intent? = null
    // nextStartedActivity removes the intent from the shadow's queue, so each call returns a later
    // start.
    idleUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
    return intent!!
}

/** A photo as the album or camera hands it over: a 1x1 PNG file of 70 bytes in the app's cache. */
fun photoFile(name: String): java.io.File = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, name).apply {
    // writeBytes replaces any file of the same name, so repeated calls give the same bytes.
    writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
}

/**
 * The intent reaches the open screen as the system delivers it under the screen's manifest launch mode
 * (singleTask: the task's instance takes it in onNewIntent), and the screen is returned.
 */
fun <T : android.app.Activity> org.robolectric.android.controller.ActivityController<T>.takes(intent: android.content.Intent): T {
    // Looks up the manifest entry of the intent's target.
    val info = get().packageManager.getActivityInfo(intent.component!!, 0)
    // Only a singleTask target that is the controller's own activity class passes. Anything else
    // throws IllegalStateException with the activity info.
    check(info.name == get().javaClass.name && info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) { "$info is not the open singleTask screen" }
    // newIntent delivers the intent through onNewIntent on the same instance, which is then
    // returned.
    return newIntent(intent).get()
}

/** The app's "default" preferences, where the login screen writes the user. */
fun prefs(): android.content.SharedPreferences =
    org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("default", android.content.Context.MODE_PRIVATE)

/**
 * Signs in through the app's login screen as a user would: the phone, 发送验证码, the code the server sent
 * (as the phone shows it), the agreement tick, 登录. Returns the screen once it has finished.
 */
fun signIn(phone: String = "13800000001"): com.easy.test.ui.main.NewPhoneSmsLoginActivity {
    // The "type" extra is "main", as when login is opened from the main screen.
    val login = org.robolectric.Robolectric.buildActivity(com.easy.test.ui.main.NewPhoneSmsLoginActivity::class.java,
        android.content.Intent().putExtra("type", "main")).setup().get()
    login.findViewById<android.widget.EditText>(R.id.edit_phone).setText(phone)
    // Old toasts are cleared first, so the wait below sees only the toast from this send.
    org.robolectric.shadows.ShadowToast.reset()
    login.findViewById<android.view.View>(R.id.btn_SendSms).performClick()
    idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "验证码已发送" }
    // The code comes from the backend's smsCodes map, keyed by the same phone string.
    login.findViewById<android.widget.EditText>(R.id.edit_smsCode).setText(backend.smsCodes[phone])
    // The agreement box must be ticked, or 登录 is refused.
    login.findViewById<android.widget.CheckBox>(R.id.user_agreement).isChecked = true
    login.findViewById<android.view.View>(R.id.btn_login).performClick()
    // The screen finishes only after the server accepted the code and the token was stored.
    idleUntil { login.isFinishing }
    // ApiFactory reads its token through the preferences of the first Application of this Robolectric
    // sandbox (one per JVM run), not of this test's: hand it the token the screen stored
    com.android.task.ApiFactory.jwtToken = prefs().getString("jwtToken", "")!!
    return login
}

/** Installs the WeChat app as the WeChat SDK sees it: package com.tencent.mm signed with WeChat's certificate. */
fun installWeChat() {
    // Reads the SDK's private static certificate field by reflection; get(null) works because the
    // field is static.
    val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        .apply { isAccessible = true }.get(null) as String
    val info = android.content.pm.PackageInfo().apply {
        packageName = "com.tencent.mm"
        // The package carries that certificate as its only signature, which is what the SDK's
        // installation check compares.
        signatures = arrayOf(android.content.pm.Signature(certificate))
    }
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).installPackage(info)
}

/**
 * WeChat answers a sign-in request: once the app has opened WeChat (the request is returned), WeChat sends
 * SendAuth.Resp to the app's WXEntryActivity through the SDK's own channel, signed as the SDK checks it.
 */
fun weChatSignsIn(openId: String): android.content.Intent {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    var request: android.content.Intent? = null
    // Waits for the start aimed at package com.tencent.mm, the app's request to WeChat. Other
    // starts are taken off the queue and skipped.
    idleUntil { request = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == "com.tencent.mm" }; request != null }
    val bundle = android.os.Bundle().apply {
        // errCode 0 is an approved sign-in. For openId "o1" the code is "code-o1", and toBundle
        // writes the reply into the bundle being built.
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp().apply { errCode = 0; code = "code-$openId"; this.openId = openId }.toBundle(this)
        putString("wx_token_key", "com.tencent.mm.openapi.token")
    }
    com.tencent.mm.opensdk.channel.MMessageActV2.send(app, com.tencent.mm.opensdk.channel.MMessageActV2.Args().apply {
        targetPkgName = app.packageName; targetClassName = com.easy.test.wxapi.WXEntryActivity::class.java.name
        // The appid in content names the same app id that WXEntryActivity passes to createWXAPI.
        content = "weixin://sendresp?appid=YOUR_WX_APP_ID"; this.bundle = bundle; flags = com.tencent.mm.opensdk.channel.MMessageActV2.Args.INVALID_FLAGS
    })
    // MMessageActV2.send only queues a start. Building WXEntryActivity from that queued intent
    // runs onCreate, then handleIntent, then onResp.
    org.robolectric.Robolectric.buildActivity(com.easy.test.wxapi.WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    // Idling delivers the sign-in broadcast to the screen that waits for it.
    shadowOf(Looper.getMainLooper()).idle()
    // Returns the app's request to WeChat, so a test can check what was asked.
    return request!!
}
