/*
 * Follows the launch path from SplashActivity. On a first run, the splash goes to GuideActivity,
 * whose consent dialog stores the agreement flags and whose last page leads into MainActivity;
 * once shown_state is set, the splash goes to MainActivity directly. Each screen is built from the
 * intent the previous one started, and the path is checked through the default shared preferences
 * and the type extra handed on. A failing start page request keeps the splash open and shows the
 * server's message.
 */
package com.easy.test.ui.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        backend.reset()
    }

    @After
    fun tearDown() = stopSchedulers()

    /**
     * The preferences file named default, where the consent and shown flags are stored and read.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE)

    @Test
    fun firstRunGoesFromSplashThroughGuideAndConsentToTheMainScreen() {
        // Nothing is in the preferences yet, so this is a first run.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toGuide = nextStarted(splash)
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        val pager = guide.findViewById<ViewPager>(R.id.id_welcome_pager)
        // Waits for the pager's adapter before counting its three pages.
        idleUntil { pager.adapter != null }
        assertEquals(3, pager.adapter!!.count)
        // The consent dialog is already showing when the guide first opens.
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        consent.findViewById<View>(R.id.agree_success).performClick()
        assertFalse(consent.isShowing)
        // Agreeing stores both flags; with shown_state set, later launches skip the guide.
        assertTrue(prefs().getBoolean("agree_enter", false))
        assertTrue(prefs().getBoolean("shown_state", false))

        // Jumps to the last page; idling the looper lets the pager create that page and lay it
        // out.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        // The pager also keeps neighbouring pages as children, so the finish button is the single
        // one that is visible; single fails if none or more than one shows.
        val finish = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.guide_finish) }
            .single { it.visibility == View.VISIBLE }
        finish.performClick()
        val toMain = nextStarted(guide)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The main screen is told it was started from the guide.
        assertEquals("guide", toMain.getStringExtra("type"))

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // The main screen's tabs come from the server, so they are read after the wait.
        idleUntil { main.mainTabs.isNotEmpty() }
        assertEquals("小学语文", main.mainTabs[0].directionName)
    }

    @Test
    fun laterRunGoesFromSplashStraightToTheMainScreen() {
        // commit writes synchronously, so the flag is in place before the splash reads it.
        prefs().edit().putBoolean("shown_state", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextStarted(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The splash hands over with type splash, the same extra the other test files use to start
        // MainActivity.
        assertEquals("splash", next.getStringExtra("type"))
    }

    @Test
    fun failingStartPageLeavesTheSplashShowingTheServersMessage() {
        // Failures are keyed by method and path; the start page request then fails with this
        // message.
        backend.failures["GET v1/gen/startPage/getList"] = "系统维护中"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("系统维护中", ShadowToast.getTextOfLatestToast())
        // The splash does not move on when its start page fails.
        assertFalse(splash.isFinishing)
    }
}
