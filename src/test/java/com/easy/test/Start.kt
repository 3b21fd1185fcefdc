/*
 * Starts from SplashActivity and follows at most three started screens, printing each one's
 * visible texts. The consent dialog and the guide are passed by tapping their buttons. The shared
 * helpers idleUntil and nextStarted come from TestSupport, and reading backend first starts the
 * server and sets up Glide.
 */
package com.easy.test

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.easy.test.ui.main.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as its host does (README: mvn -B test -Dtest=Start): the backend replacement on a
 * local port, then SplashActivity under Robolectric, printing each screen it reaches. On a first
 * run it accepts the guide's consent dialog and taps the finish button on the guide's last page.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // Reading backend here starts the lazy server before any screen makes a request.
        println("backend replacement at ${backend.server.url("/")}")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity)
        repeat(3) {
            val intent = nextStarted(activity)
            // Each screen is built from the intent its predecessor started, so extras reach it as
            // in the app.
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            idle()
            // A welcome pager marks the guide screen; any other screen ends the walk.
            val pager = activity.findViewById<ViewPager?>(R.id.id_welcome_pager)
            if (pager != null) {
                // The pager gets its adapter only after setup, so the walk waits for it before
                // paging.
                idleUntil { pager.adapter != null }
                show(activity)
                // Only the newest dialog is checked. If none is open, as on a later run with
                // consent stored, this step is skipped.
                ShadowDialog.getLatestDialog()?.let { consent ->
                    println("consent dialog: " + texts(consent.window!!.decorView).joinToString(" | "))
                    consent.findViewById<View>(R.id.agree_success).performClick()
                }
                // Jumping to the last page is what makes the finish button appear.
                pager.currentItem = pager.adapter!!.count - 1
                idle()
                (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.guide_finish) }
                    .first { it.visibility == View.VISIBLE }.performClick()
            } else {
                // A screen without the guide is the destination: it is printed and the test ends.
                // After three guide hops the loop just stops.
                show(activity)
                return
            }
        }
    }

    private fun idle() {
        // Twenty rounds of idle with 50 ms sleeps give about one second for answers posted from io
        // threads.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    private fun show(activity: Activity) {
        idle()
        println("== ${activity.javaClass.simpleName}")
        // Texts are joined with " | ", for example "登录 | 注册".
        println(texts(activity.window.decorView).joinToString(" | "))
    }

    /**
     * Walks the view tree depth first. A view that is not shown drops its whole subtree, and blank
     * texts are left out, so a TextView "登录" next to an empty one gives ["登录"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
