/*
 * Shows a swipeable guide whose pages come from a startPage request (page 1, size 4, type "2"). On
 * success, CrownAdapter builds one image page per returned entry, and a row of dot ImageViews in
 * id_home_container tracks the selected page. While the agree_enter preference is false, the first
 * page opens a LoginAuthorizationDialog: its right button stores true and its left button ends the
 * process through exitProgram. The last page reveals a finish button that calls next, which opens
 * MainActivity with type "guide". Back presses are ignored.
 */
package com.easy.test.ui.main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtGenUserPageList
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.LoginAuthorizationDialog
import kotlinx.android.synthetic.main.activity_welcome.*
import kotlin.system.exitProcess

class GuideActivity : BaseActivity() {

    /**
     * Stored through Preference under agree_enter. While it is false, every instantiation of page
     * 0 shows the authorization dialog again.
     */
    var enter: Boolean by Preference(this, "agree_enter", false)

    var mContext: Context? = null
    var page: Int = 1
    var pageSize: Int = 4
    /**
     * Right button of the dialog. It only records agreement and starts no navigation itself.
     */
    var listener = View.OnClickListener {
        enter = true
    }!!
    /**
     * Left button of the dialog. Declining kills the app rather than just closing the guide.
     */
    var listenerLeft = View.OnClickListener {
        exitProgram()
    }!!

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        mContext = this

        startPage()
    }

    private fun startPage() {
        val activity = this@GuideActivity
        ApiFactory.getApiService(this)
            .startPage(
                page,
                pageSize,
                "2"
            )
            .compose(RxJavaHelper.attach<RtGenUserPageList>())
            .subscribe({ list ->
                if (list.resultCode == "000000") {
                    // The adapter and the indicator are built from the same pageList, so the dot
                    // count equals the page count.
                    id_welcome_pager.adapter = CrownAdapter(activity, list.data.pageList)
                    initPageIndicator(list.data.pageList.size)
                    id_welcome_pager.addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            i: Int,
                            v: Float,
                            i1: Int
                        ) {
                        }

                        override fun onPageSelected(i: Int) {
                            val size = id_home_container.childCount

                            var imageView: ImageView
                            for (pos in 0 until size) {
                                imageView = id_home_container.getChildAt(pos) as ImageView
                                // Highlights only the dot whose index matches the selected page.
                                // For example, with 4 pages, selecting page 2 turns dot 2 yellow
                                // and dots 0, 1 and 3 gray.
                                imageView.setImageResource(if (pos == i % list.data.pageList.size) R.drawable.yellow_corners_15 else R.drawable.gray_corners_15)
                            }

                        }

                        override fun onPageScrollStateChanged(i: Int) {

                        }
                    })
                } else {
                    // On a non-success code, the server message is shown and no adapter or dots
                    // are set, so the pager stays empty.
                    toast(list.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(activity, t)
            })
    }


    /**
     * Clears any previous dots before adding counts new ones. Dot 0 starts yellow because
     * ViewPager opens on page 0, and setMargins takes pixels, not dp.
     */
    private fun initPageIndicator(counts: Int) {
        // 加载指示器
        id_home_container.removeAllViews()
        // 圆点指示器
        var imageView: ImageView
        for (i in 0 until counts) {
            imageView = ImageView(this)
            imageView.setImageResource(if (i == 0) R.drawable.yellow_corners_15 else R.drawable.gray_corners_15)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_VERTICAL
            // 圆点之间的间距
            params.setMargins(2, 0, 2, 0)
            imageView.layoutParams = params
            // 默认选中第一个指示点
            id_home_container.addView(imageView)
        }
    }

    /**
     * Finishes this activity, asks ActivityManager to stop the package's background processes,
     * then ends the current process with status 0.
     */
    protected fun exitProgram() {
        finish()
        val activityMgr = this.getSystemService("activity") as ActivityManager
        // Build.VERSION.SDK is a string, so it is parsed to an int to compare against the FROYO
        // version code.
        val version = Integer.parseInt(Build.VERSION.SDK)
        if (version < Build.VERSION_CODES.FROYO) {
            activityMgr.restartPackage(packageName)
        } else {
            activityMgr.killBackgroundProcesses(packageName)
        }
        exitProcess(0)
    }

    /**
     * Opens MainActivity tagged with type "guide" and finishes, so the guide is not left on the
     * back stack.
     */
    fun next() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("type", "guide")
        startActivity(intent)
        finish()
    }

    inner class CrownAdapter(
        private val context: Context,
        private val pageList: List<RtGenUserPageList.page>
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return pageList.size
        }

        override fun isViewFromObject(
            view: View,
            `object`: Any
        ): Boolean {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view === `object`
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            // The key is the page view, so removing it undoes the addView done in instantiateItem.
            container.removeView(`object` as View)
        }

        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.guide_three, null)
            container.addView(view)
            val guideFinish = view.findViewById<TextView>(R.id.guide_finish)
            var imageGuide = view.findViewById<ImageView>(R.id.image_guide)
            glide2(imageGuide, pageList[position].startPagePic)
            // The dialog is tied to page 0's creation, so it appears as soon as the first page is
            // built.
            if (position == 0 && !enter) {
                LoginAuthorizationDialog(context).builder()
                    .setRightButton(listener)
                    .setLeftButton(listenerLeft).setCancel().show()
            }
            if (position == pageList.size - 1) {
                guideFinish.visibility = View.VISIBLE
                guideFinish.setOnClickListener {
                    // Disables the button before navigating so a second tap cannot call next
                    // again.
                    guideFinish.isEnabled = false
                    next()
                }
            }
            return view
        }
    }

    /**
     * Left empty so the back key cannot leave the guide.
     */
    override fun onBackPressed() {
    }


}
