/*
 * Builds the home tab of MainActivity from several independent server requests and routes taps on
 * its content to other screens. getData fires five requests at once (banner, shortcut grid, open
 * lessons, compulsory question banks, exam strategy). Each subscriber fills its own adapter and
 * shows or hides its own section, so the order in which responses arrive does not matter. Region,
 * direction ids, login state, user id, stored pop-up records and the pop-up index all live on the
 * host activity, so thisActivity must be set before any loader runs. For logged-in users,
 * getPopList decides which promotional pop-ups to show in the shared CouponDialog and records each
 * one through savePop. Tapping an open-lesson row disables it while ceOpenLessondetail, liveType
 * and lessonTableInfo pick a player.
 */
package com.easy.test.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

import cn.jiyikao.js.module.recorded_video.RecordedVideoActivity

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeExamStrategyList
import com.easy.test.bean.RtCeOpenLessonDetail
import com.easy.test.bean.RtCeOpenLessonList
import com.easy.test.bean.RtCeQuestionCompulsoryList
import com.easy.test.bean.RtGenBanner
import com.easy.test.bean.RtGenHomePopupWindows
import com.easy.test.bean.RtGenShortcutEntranceList
import com.easy.test.bean.popInfoJson
import com.easy.test.task.CONST
import com.easy.test.teacher.LiveVideoActivity
import com.easy.test.teacher.LiveVideoFullActivity
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.MyCouponsActivity
import com.easy.test.ui.my.MyExamTypeActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.ui.question.MoldTestListActivity
import com.easy.test.ui.question.PlatformErrorLibraryActivity
import com.easy.test.ui.question.QuestionBankTypeActivity
import com.easy.test.ui.question.WrongQuestionListActivity
import com.easy.test.ui.question.YearsQuestionListActivity
import com.easy.test.ui.search.SearchActivity
import com.easy.test.utils.LiveHelper
import com.easy.test.utils.dp2Pix
import com.easy.test.utils.getWidth
import com.easy.test.utils.glide2
import com.easy.test.utils.glide3
import com.easy.test.utils.glideRound
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CouponDialog
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_home.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HomeFragment : BaseFragment() {
    /**
     * Four hours in milliseconds: 4 * 60 * 60 * 1000 = 14,400,000. This still fits in an Int.
     * getPopList subtracts it from the gap between now and a stored pop-up timestamp.
     */
    var fourhour = 4 * 60 * 60 * 1000
    /**
     * ceOpenLessonpage and ceQuestionCompulsorypage overwrite this with the page passed to
     * getData. genShortcutEntrancepage and ceExamStrategypage read this field instead of taking a
     * parameter. Every getData call shown passes 1, so the value stays 1.
     */
    var page: Int = 1
    /**
     * Sent as the page size with the banner, shortcut, open-lesson, question-bank and
     * exam-strategy requests.
     */
    var pageSize: Int = 10
    /**
     * The two list loaders set this field and reset it to false once they have cleared their
     * adapter. Their subscribers test the captured parameter, not this field.
     */
    var isRefresh = false
    var year = 0
    /**
     * Reused backing list for the top pager. It is cleared and refilled on each non-empty banner
     * response, then handed by reference to a new TopPagerAdater.
     */
    var bannerList = ArrayList<RtGenBanner.GenBanner>()
    /**
     * Backing list for the exam-strategy pager. It is handled the same way as bannerList, but by
     * ceExamStrategypage.
     */
    var ceExamStrategyList = ArrayList<RtCeExamStrategyList.CeExamStrategy>()
    /**
     * initView creates the three list adapters before its first getData call. Subscribers
     * dereference them with !!, so they depend on that order.
     */
    private var gridAdapter: GridTitleAdapter? = null
    private var publicAdapter: PublicClassAdapter? = null
    private var questionAdapter: QuestionBankAdapter? = null
    lateinit var inflater: LayoutInflater
    /**
     * Cast of the host activity in onActivityCreated. Hosting this fragment in any other activity
     * type throws ClassCastException there.
     */
    lateinit var thisActivity: MainActivity
    /**
     * One dialog, built in initView, is reused for every pop-up. Each show first rebinds the image
     * and both click handlers, so an earlier pop-up's handlers cannot linger.
     */
    lateinit var dialog: CouponDialog
    /**
     * Holds the server list only on the path where no course or coupon record is stored yet.
     * showFirstDialog indexes into it with thisActivity.indexCoupon.
     */
    var popList: List<RtGenHomePopupWindows.GenHomePopupWindows>? = null

    /**
     * Replaced by a new adapter on each non-empty banner response. examAdapter below is replaced
     * the same way by the exam-strategy loader.
     */
    var topAdapter: TopPagerAdater? = null
    var examAdapter: examPagerAdater? = null

    /**
     * Inflating with a null parent means layout_ attributes on the layout's root element are not
     * applied to the returned view.
     */
    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_home, null)
    }

    /**
     * thisActivity is assigned before initView because every loader and click handler reads the
     * region, direction id and login state from it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(requireActivity())
        thisActivity = requireActivity() as MainActivity
        id_foo_text.text = thisActivity.oneDirectionName
        // Current calendar year, read once when the activity is created.
        year = Calendar.getInstance().get(Calendar.YEAR)
        initView()
    }

    /**
     * Wires the header label and search icon to onClickListener and attaches the adapters. It then
     * loads page 1 and, for logged-in users, the pop-ups.
     */
    private fun initView() {
        imgSearch.setOnClickListener { onClickListener(it.id) }
        id_foo_text.setOnClickListener { onClickListener(it.id) }
        gridAdapter = GridTitleAdapter(requireActivity())
        title_grid.adapter = gridAdapter
        publicAdapter = PublicClassAdapter(requireActivity())
        list_public_class.adapter = publicAdapter

        questionAdapter = QuestionBankAdapter(requireActivity())
        list_question_bank.adapter = questionAdapter

        // Both a header and a footer are installed, but only a refresh listener is set.
        // finishEvent closes both indicators.
        smartRefresh.setRefreshHeader(ClassicsHeader(thisActivity))
        smartRefresh.setRefreshFooter(ClassicsFooter(thisActivity))
        // Pull-to-refresh reloads page 1 of every section, clearing the open-lesson and
        // question-bank lists.
        smartRefresh.setOnRefreshListener { getData(1, true) }
        // The dialog exists before getPopList can answer, since showDialog and showFirstDialog use
        // it without setting it up.
        dialog = CouponDialog(thisActivity)
        id_foo_text.text = thisActivity.oneDirectionName

        getData(1, isRefresh = true)
        if (thisActivity.islogin()){
            getPopList()
        }
    }

    /**
     * Runs when the fragment is shown or hidden by a transaction. Showing it again repeats
     * initView's loading, so the pop-up check runs again each time the tab reappears.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            id_foo_text.text = thisActivity.oneDirectionName
            getData(1, isRefresh = true)
            if (thisActivity.islogin()){
                getPopList()
            }
        }
    }

    //刷新
    fun getData(page: Int, isRefresh: Boolean) {
        // The five requests run concurrently. The banner, open-lesson and question-bank
        // subscribers call finishEvent, so the refresh indicator closes after whichever of them
        // answers first. Only three calls receive page and isRefresh. The other two read the page
        // field.
        genBanner(thisActivity.regionCode, page, isRefresh)
        genShortcutEntrancepage()
        ceOpenLessonpage(thisActivity.regionCode, page, isRefresh)
        ceQuestionCompulsorypage(thisActivity.regionCode, page, isRefresh)
        ceExamStrategypage()
    }

    /**
     * The null check covers the synthetic view lookup returning null. Both finish calls take a
     * 1000 ms delay before the indicators close.
     */
    private fun finishEvent() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000)
            smartRefresh.finishLoadMore(1000)
        }
    }

    //顶部轮播
    private fun genBanner(regionCode: String, page: Int, isRefresh: Boolean) {
        // The request sends the direction id, page, page size and region code. A non-success
        // resultCode only shows the server message and leaves the pager as it was. A failure
        // routes the error to onError after closing the refresh indicator.
        ApiFactory.getApiService(requireActivity()).genBanner(thisActivity.threeDirectionId, page, pageSize, regionCode)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean ->
                    finishEvent()
                    if (bean.resultCode == "000000") {
                        Log.e("homeFragment", "---顶部banner: data " + bean.data.genBannerList.size)
                        if (bean.data.genBannerList.size > 0) {
                            topViewPager.visibility = View.VISIBLE
                            bannerList.clear()
                            bannerList.addAll(bean.data.genBannerList)
                            // A new adapter is built for every non-empty response. The local
                            // variable shadows the field and is then stored into it.
                            var topAdapter = TopPagerAdater(requireActivity(), bannerList)
                            this.topAdapter = topAdapter
                            topViewPager.startAutoCycle()
                            topViewPager.adapter = topAdapter
                        } else {
                            // INVISIBLE keeps the pager's space in the layout. The other sections
                            // use GONE when empty.
                            topViewPager.visibility = View.INVISIBLE
                        }

                    } else {
                        toast(bean.resultMsg)
                    }
                }, {
                    finishEvent()
                    onError(requireActivity(), it)
                })

    }

    //初始化导航栏
    private fun genShortcutEntrancepage() {
        // Sends the page field and page size. The grid is replaced by clearing without a notify
        // and then adding with one, so it redraws once with only the new entries.
        ApiFactory.getApiService(requireActivity()).genShortcutEntrancepage(page, pageSize)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean ->
                    Log.e("homeFragment", "---APP: bean.data" + bean.data.genShortcutEntranceList.size)
                    if (bean.resultCode == "000000") {
                        gridAdapter!!.clearDataWithoutNotify()
                        gridAdapter!!.addDataAndNotify(bean.data.genShortcutEntranceList)
                    } else {
                        toast(bean.resultMsg)
                    }

                }, {
                    onError(requireActivity(), it)
                    // Only a request failure hides the divider under the grid. A non-success
                    // resultCode leaves it visible.
                    grid_line.visibility = View.GONE
                })
    }

    //获取弹窗列表
    private fun getPopList() {
        // The three arguments are fixed. On success with a non-empty list there are two paths. If
        // both the course and coupon records are stored, every entry is checked against the stored
        // record for its type and then re-recorded. Otherwise only the entry at indexCoupon is
        // shown, through showFirstDialog.
        ApiFactory.getApiService(requireActivity()).getPopList(1, 10, 3)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean ->
                    Log.e("homeFragment", "---首页弹窗: bean.data" + bean.data.popList.size)
                    if (bean.resultCode == "000000") {
                        if (bean.data.popList.isNotEmpty()) {
                            // One timestamp is taken per response, so every record savePop writes
                            // in this pass carries the same time.
                            var date = Date()
                            // The news record is not part of this test. Type 1 entries are only
                            // considered when newInfo is already non-empty.
                            if (thisActivity.courseInfo.isNotEmpty() && thisActivity.couponInfo.isNotEmpty()) {
                                bean.data.popList.forEach {
                                    when (it.popupWindowsType) {
                                        1 -> {
                                            //新闻
                                            if (thisActivity.newInfo.isNotEmpty()) {
                                                var bean =
                                                    Gson().fromJson(thisActivity.newInfo, popInfoJson::class.java)
                                                // The id check and the elapsed-time check are
                                                // independent. When both hold, showDialog runs twice
                                                // on the same dialog. Since one dialog serves the
                                                // whole loop, a later entry that qualifies rebinds
                                                // the image and handlers set for an earlier one.
                                                if (bean.id != it.id) {
                                                    showDialog(it.popupWindowsPic, it.linkId, it.popupWindowsType)
                                                }
                                                // Example: a stored time of 10:00 with now at 15:00
                                                // gives 18,000,000 − 14,400,000 = 3,600,000 > 0, so
                                                // the dialog is shown. With now at 13:00 the result
                                                // is negative and it is skipped.
                                                if ((date.time - bean.intervalTime - fourhour) > 0) {
                                                    //超过4小时
                                                    showDialog(it.popupWindowsPic, it.linkId, it.popupWindowsType)
                                                }
                                            }
                                        }
                                        2 -> {
                                            //单个课程
                                            if (thisActivity.courseInfo.isNotEmpty()) {
                                                var bean =
                                                    Gson().fromJson(thisActivity.courseInfo, popInfoJson::class.java)
                                                if (bean.id != it.id) {
                                                    showDialog(it.popupWindowsPic, it.linkId, it.popupWindowsType)
                                                }
                                                if ((date.time - bean.intervalTime - fourhour) > 0) {
                                                    //超过4小时
                                                    showDialog(it.popupWindowsPic, it.linkId, it.popupWindowsType)
                                                }
                                            }
                                        }
                                        3 -> {
                                            //优惠券
                                            if (thisActivity.couponInfo.isNotEmpty()) {
                                                var bean =
                                                    Gson().fromJson(thisActivity.couponInfo, popInfoJson::class.java)
                                                if (bean.id != it.id) {
                                                    showDialog(it.popupWindowsPic, it.linkId, it.popupWindowsType)
                                                }
                                                if ((date.time - bean.intervalTime - fourhour) > 0) {
                                                    //超过4小时
                                                    showDialog(it.popupWindowsPic, it.linkId, it.popupWindowsType)
                                                }
                                            }
                                        }
                                    }
                                    // Every entry is saved whether or not it was shown, so the
                                    // next check compares against this id and this time. When
                                    // several entries share a type, the last one in the list wins.
                                    savePop(it, date)
                                }
                            } else {
                                // Kept so showFirstDialog can index into it. The list is known to
                                // be non-empty here.
                                popList = bean.data.popList
                                showFirstDialog(popList!![thisActivity.indexCoupon])
                            }

                        }
                    }
                }, {
                    onError(requireActivity(), it)
                })
    }

    /**
     * Records the entry at indexCoupon before showing it. Because savePop writes only the record
     * for that entry's type, the loop path in getPopList is reached once both a course and a
     * coupon entry have been recorded this way.
     */
    private fun showFirstDialog(homePopupWindows: RtGenHomePopupWindows.GenHomePopupWindows) {
        var date = Date()
        savePop(popList!![thisActivity.indexCoupon], date)
        // Picture values containing "http" are used as they are. Any other value is prefixed with
        // CONST.IMAGE_HEAD, so "a.png" becomes IMAGE_HEAD + "a.png".
        if (homePopupWindows.popupWindowsPic.contains("http")) {
            dialog?.setImage(homePopupWindows.popupWindowsPic)
        } else {
            dialog?.setImage(CONST.IMAGE_HEAD + homePopupWindows.popupWindowsPic)
        }
        // Both handlers are rebound on every call because the dialog instance is shared. The image
        // handler navigates through chooseJump before dismissing.
        dialog.setCloseButton { view -> dialog.dismiss() }
        dialog.setImageButton { view ->
            chooseJump(homePopupWindows.popupWindowsType, homePopupWindows.linkId)
            dialog.dismiss()
        }
        dialog.show()
        // Moves to the next pop-up for the next call, but only while a next entry exists in the
        // list.
        if (thisActivity.indexCoupon < popList!!.size - 1) {
            // With three entries, successive calls show indexes 0, 1 and 2, and the index then
            // stays at 2.
            thisActivity.indexCoupon += 1
        }
    }

    /**
     * Serializes the entry's id, its window end and start times, and the given timestamp into the
     * activity field for its type. Types other than 1, 2 and 3 write nothing, so they never affect
     * later checks.
     */
    private fun savePop(
            it: RtGenHomePopupWindows.GenHomePopupWindows,
            date: Date
    ) {
        var popInfo = popInfoJson(it.id, it.windowsEndTime, it.windowsStartTime, date.time)
        when (it.popupWindowsType) {
            1 -> {
                //新闻
                thisActivity.newInfo = Gson().toJson(popInfo, popInfoJson::class.java)
            }
            2 -> {
                //单个课程
                thisActivity.courseInfo = Gson().toJson(popInfo, popInfoJson::class.java)
            }
            3 -> {
                //优惠券
                thisActivity.couponInfo = Gson().toJson(popInfo, popInfoJson::class.java)
            }
        }
    }

    /**
     * Uses the URL exactly as given. Unlike showFirstDialog, it adds no CONST.IMAGE_HEAD prefix.
     */
    private fun showDialog(url: String, linkId: String, popupWindowsType: Int) {
        dialog?.setImage(url)
        dialog.setCloseButton { view -> dialog.dismiss() }
        dialog.setImageButton { view ->
            chooseJump(popupWindowsType, linkId)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Type 1 opens the news screen with code 1. Types 2 and 3 first log an analytics event
     * carrying the user id, the linked id and the device type, then open the course details or
     * coupon screen. Any other type does nothing.
     */
    private fun chooseJump(
            popupWindowsType: Int,
            linkId: String
    ) {
        when (popupWindowsType) {
            1 -> {
                var intent = Intent(context, NewsActivity::class.java)
                intent.putExtra("code", 1)
                intent.putExtra("newsId", linkId)
                startActivity(intent)
            }
            2 -> {
                //单个课程
                var map: MutableMap<String, Any?> = HashMap()
                map["userId"] = thisActivity.userPid
                map["courseId"] = linkId
                map["deviceType"] = CONST.DEVICETYPE
                MobclickAgent.onEventObject(thisActivity, "TanChuang-course", map)
                val intent = Intent(context, CourseDetailsNewActivity::class.java)
                intent.putExtra("type", "")
                intent.putExtra("labelId", linkId)
                startActivity(intent)
            }
            3 -> {
                //优惠券
                var map: MutableMap<String, Any?> = HashMap()
                map["userId"] = thisActivity.userPid
                map["couponId"] = linkId
                map["deviceType"] = CONST.DEVICETYPE
                MobclickAgent.onEventObject(thisActivity, "YouHuiQuan-getCoupons", map)
                val intent = Intent(context, MyCouponsActivity::class.java)
                intent.putExtra("type", "couponHome")
                intent.putExtra("couponsId", linkId)
                startActivity(intent)
            }
        }
    }

    //中部考试攻略
    private fun ceExamStrategypage() {
        // Sends the direction id with the page field and page size. A non-empty list shows the
        // title and pager and gets a new adapter. An empty list hides both with GONE. A
        // non-success code only shows the server message.
        ApiFactory.getApiService(requireActivity()).ceExamStrategypage(thisActivity.threeDirectionId, page, pageSize)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean ->
                    if (bean.resultCode == "000000") {
                        if (bean.data.ceExamStrategyList.isNotEmpty()) {
                            Log.e("homeFragment", "---中部轮播: bean.data" + bean.data.ceExamStrategyList.size)
                            text_ceExamStrategy.visibility = View.VISIBLE
                            exam_ViewPager.visibility = View.VISIBLE

                            ceExamStrategyList.clear()
                            ceExamStrategyList.addAll(bean.data.ceExamStrategyList)
                            var examAdapter = examPagerAdater(requireActivity(), ceExamStrategyList)
                            this.examAdapter = examAdapter
                            exam_ViewPager.adapter = examAdapter
                        } else {
                            text_ceExamStrategy.visibility = View.GONE
                            exam_ViewPager.visibility = View.GONE
                        }
                    } else {
                        toast(bean.resultMsg)
                    }
                }, {
                    onError(requireActivity(), it)
                })
    }


    //公开课
    private fun ceOpenLessonpage(regionCode: String, page: Int, isRefresh: Boolean) {
        // The page and refresh flag are stored on the fragment before the request. The subscriber
        // closes the refresh indicator first on success and on failure alike.
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(requireActivity()).ceOpenLessonpage(thisActivity.threeDirectionId, page, pageSize, regionCode)
                .compose(RxJavaHelper.attach())
                .subscribe({ dataList ->
                    finishEvent()
                    if (dataList.resultCode == "000000") {
                        // The adapter is cleared before the emptiness check on every successful
                        // response. An empty response therefore leaves no items behind as well as
                        // hiding the section, and the list is replaced even when isRefresh is
                        // false.
                        publicAdapter!!.clearDataWithoutNotify()
                        if (dataList.data.ceOpenLessonList.isNotEmpty()) {
                            text_OpenLesson.visibility = View.VISIBLE
                            list_public_class.visibility = View.VISIBLE
                            if (isRefresh) {
                                publicAdapter!!.clearDataWithoutNotify()
                                // Resets only the field. The isRefresh captured by this subscriber
                                // keeps its value.
                                this.isRefresh = false
                            }
                            publicAdapter!!.addDataAndNotify(dataList.data.ceOpenLessonList)
                        } else {
                            text_OpenLesson.visibility = View.GONE
                            list_public_class.visibility = View.GONE
                        }
                    } else {
                        toast(dataList.resultMsg)
                    }
                }, {
                    finishEvent()
                    onError(requireActivity(), it)
                })
    }

    //必考题库
    private fun ceQuestionCompulsorypage(regionCode: String, page: Int, isRefresh: Boolean) {
        // Same pattern as ceOpenLessonpage, but the request also carries an empty string and the
        // user id. Here clearing happens only when isRefresh is true, so a false flag appends to
        // the existing items.
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(requireActivity()).ceQuestionCompulsorypage(thisActivity.threeDirectionId, page, pageSize, regionCode, "", thisActivity.userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ dataList ->
                    finishEvent()
                    if (dataList.resultCode == "000000") {
                        Log.e("homeFragment", "---必考题库: bean.data" + dataList.data.ceQuestionCompulsoryList.size)
                        if (dataList.data.ceQuestionCompulsoryList.isNotEmpty()) {
                            text_QuestionCompulsory.visibility = View.VISIBLE
                            list_question_bank.visibility = View.VISIBLE
                            if (isRefresh) {
                                questionAdapter!!.clearDataWithoutNotify()
                                this.isRefresh = false
                            }
                            questionAdapter!!.addDataAndNotify(dataList.data.ceQuestionCompulsoryList)
                        } else {
                            // An empty response hides the section but leaves any earlier items in
                            // the adapter.
                            text_QuestionCompulsory.visibility = View.GONE
                            list_question_bank.visibility = View.GONE
                        }
                    } else {
                        toast(dataList.resultMsg)
                    }

                }, {
                    finishEvent()
                    onError(requireActivity(), it)
                })
    }

    /**
     * Both targets require login and otherwise open the login dialog. The header label starts the
     * exam-type picker with request code 1, and onActivityResult picks that result up.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_foo_text -> {
                if (thisActivity.islogin()) {
                    val intent = Intent(context, MyExamTypeActivity::class.java)
                    intent.putExtra("type", "home")
                    startActivityForResult(intent, 1)
                } else {
                    thisActivity.loginDialog()
                }
            }
            R.id.imgSearch -> {
                if (thisActivity.islogin()) {
                    startActivity(Intent(context, SearchActivity::class.java))
                } else {
                    thisActivity.loginDialog()
                }
            }
        }
    }

    //公开课适配器
    inner class PublicClassAdapter(var context: Context) : BaseAdapter<RtCeOpenLessonList.CeOpenLesson>(context) {
        /**
         * New rows are inflated once, and their views are cached in a ViewHolder stored in the
         * tag. Recycled rows read the holder back from the tag. The image, texts and click
         * listener are rebound on every call, so a recycled row opens its current item.
         */
        override fun getView(position: Int, view: View?, viewgroup: ViewGroup?): View {
            val bean = getItem(position)
            val convertView: View
            var holder: ViewHolder? = null
            if (view == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_public_class, null)
                holder!!.tvClassName = convertView.findViewById(R.id.tv_class_name)
                holder.tvTeacherName = convertView.findViewById(R.id.tv_teacher_name)
                holder.tvFreeClass = convertView.findViewById(R.id.tv_free_class)
                holder.teacherImage = convertView.findViewById(R.id.teacher_image)
                convertView.tag = holder

            } else {
                convertView = view
                holder = view!!.tag as ViewHolder
            }
            holder.teacherImage.glide3(bean.lessonImg)
            holder.tvClassName.text = bean.lessonTitle
            // With realName "A" and lessonAuditionCount 12 this reads "讲师：A | 12人观看".
            holder.tvTeacherName.text = "讲师：${bean.realName} | ${bean.lessonAuditionCount}人观看"
            // The row view is passed along so ceOpenLessondetail can disable it until a branch
            // re-enables it.
            convertView.setOnClickListener() {
                ceOpenLessondetail(bean.id, convertView)
            }
            return convertView
        }

        inner class ViewHolder {
            lateinit var tvClassName: TextView
            lateinit var tvTeacherName: TextView
            lateinit var tvFreeClass: TextView
            lateinit var teacherImage: ImageView
        }
    }

    //公开课跳转
    private fun ceOpenLessondetail(openLessonId: String, convertView: View) {
        // The row is disabled before the request, so further taps on it have no effect while it is
        // pending. A non-success resultCode or a failure re-enables it. first() requires the
        // lesson-table list to be non-empty and throws NoSuchElementException otherwise.
        convertView.isEnabled = false
        ApiFactory.getApiService(thisActivity).ceOpenLessondetail(openLessonId)
            .compose(RxJavaHelper.attach())
            .subscribe({ reCeOpenLessonDetail ->
                Log.e("lessonDetail", reCeOpenLessonDetail.resultCode)
                if (reCeOpenLessonDetail.resultCode == "000000") {
                    val data = reCeOpenLessonDetail.data
                    val ceProductLabelLessonTableVo = data.ceProductLabelLessonTableList.first()
                    val lessonType = data.ceProductLabel.lessonType
                    // Types 1 and 3 go through the live-time checks in liveType. Types 2 and 4
                    // need a replay URL. Any other type only enables the row again.
                    when (lessonType) {
                        1, 3 ->
                            liveType(reCeOpenLessonDetail, convertView)
                        2, 4 -> {
                            // An empty replay URL shows a toast right away. A non-empty one looks
                            // up the lesson table, and lessonTableInfo re-enables the row when its
                            // request finishes.
                            if (ceProductLabelLessonTableVo.lessonReplayUrl.length > 0) {
                                lessonTableInfo(ceProductLabelLessonTableVo.id, convertView)
                            } else {
                                convertView.isEnabled = true
                                toast("暂无视频")
                            }
                        }
                        else -> convertView.isEnabled = true
                    }
                } else {
                    convertView.isEnabled = true
                }
            }, {
                convertView.isEnabled = true
                onError(thisActivity, it)
            })
    }

    /**
     * Decides by the current time against the first lesson table's start and end. After the end it
     * enters the replay room. Before the start it shows a toast. Between the two, inclusive, it
     * enters the live room for room type 2. Both dates must be non-empty, because the nullable
     * results are unwrapped with !!.
     */
    private fun liveType(reCeOpenLessonDetail: RtCeOpenLessonDetail, convertView: View) {
        val ceProductLabelLessonTableVo = reCeOpenLessonDetail.data.ceProductLabelLessonTableList.first()
        ceProductLabelLessonTableVo.labelId = reCeOpenLessonDetail.data.ceProductLabel.id

        val date = Date()
        // Dates are parsed in the device's default time zone, so "2000-01-01 10:00:00" means 10:00
        // local time.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val start = if (ceProductLabelLessonTableVo.lessonTableStartDate != "") simpleDateFormat.parse(ceProductLabelLessonTableVo.lessonTableStartDate ) else null
        val end = if (ceProductLabelLessonTableVo.lessonTableEndDate != "") simpleDateFormat.parse(ceProductLabelLessonTableVo.lessonTableEndDate) else null
        // Example: for a 10:00–12:00 lesson, a tap at 12:30 takes this replay branch. A tap at
        // 11:00 falls to the live branch below.
        if (date.time > end!!.time) {
            if (ceProductLabelLessonTableVo.lessonReplayUrl.isNotEmpty()) {
                LiveHelper.setBKCustomDomain(AppContext.instance!!, ceProductLabelLessonTableVo.domain)
                LiveHelper.enterBKPBRoom(thisActivity, ceProductLabelLessonTableVo.roomId, ceProductLabelLessonTableVo.token, "-1", -1, LiveHelper.setBKHorseLamp()!!)
                convertView.isEnabled = true
            } else {
                convertView.isEnabled = true
                toast("暂无回放视频")
            }
        }
        // A tap before the start only re-enables the row and reports that the lesson has not
        // begun.
        if (date.time < start!!.time && date.time - start.time < 0) {
            convertView.isEnabled = true
            toast("课程暂未开始")
        }
        // Both bounds are inclusive, so a tap exactly at the end time takes this branch and not
        // the replay branch, which needs a time strictly after the end.
        if (date.time - start.time >= 0 && date.time - end.time <= 0) {
            // roomType is parsed with toInt(), so a non-numeric value throws NumberFormatException
            // here.
            if (ceProductLabelLessonTableVo.roomType.isNotEmpty() && ceProductLabelLessonTableVo.roomType.toInt() == 1) {
                // room type 1 is not entered from here
            } else if (ceProductLabelLessonTableVo.roomType.isNotEmpty() && ceProductLabelLessonTableVo.roomType.toInt() == 2) {
                val studentCode = ceProductLabelLessonTableVo.studentCode
                // Delegated property reading the stored "nickname" preference, with an empty
                // string as default. It is passed as the display name for the room.
                var name: String by Preference(thisActivity, "nickname", "")
                LiveHelper.enterRoomForCode(
                    thisActivity,
                    studentCode,
                    name,
                    ceProductLabelLessonTableVo.domain
                )
            }
            // Re-enabled for every room type, including type 1, which enters no room.
            convertView.isEnabled = true
        }
    }

    /**
     * A lessonTableType of 1 opens LiveVideoActivity with the whole table object. Any other type
     * needs a non-empty replay URL. With isOpen equal to 1 it starts RecordedVideoActivity with
     * the sign, file id, title and appidSecret extras. Otherwise it opens LiveVideoFullActivity
     * with the table object.
     */
    private fun lessonTableInfo(tableId: String, convertView: View) {
        ApiFactory.getApiService(thisActivity).lessonTableInfo(tableId)
            .compose(RxJavaHelper.attach())
            .subscribe({ reConfigInfo ->
                if (reConfigInfo.resultCode == "000000") {
                    if (reConfigInfo.data.ceProductLabelLessonTable.lessonTableType == 1) {
                        val intent = Intent(thisActivity, LiveVideoActivity::class.java)
                        intent.putExtra("bean", reConfigInfo.data.ceProductLabelLessonTable)
                        startActivity(intent)
                    } else {
                        if (reConfigInfo.data.ceProductLabelLessonTable.lessonReplayUrl.isNotEmpty()) {
                            if (reConfigInfo.data.ceProductLabelLessonTable.isOpen == 1) {
                                val sign = reConfigInfo.data.ceProductLabelLessonTable.sign
                                val extend3 = reConfigInfo.data.ceProductLabelLessonTable.extend3
                                val lessonTableName = reConfigInfo.data.ceProductLabelLessonTable.lessonTableName
                                val thirdPartyId = reConfigInfo.data.ceProductLabelLessonTable.appidSecret
                                val intent = Intent(thisActivity, RecordedVideoActivity::class.java)
                                intent.putExtra("free", "0")
                                intent.putExtra("pSign", sign)
                                intent.putExtra("fileId", extend3)
                                intent.putExtra("title", lessonTableName)
                                intent.putExtra("appidSecret", thirdPartyId)
                                startActivity(intent)
                            } else {
                                val intent = Intent(thisActivity, LiveVideoFullActivity::class.java)
                                intent.putExtra("bean", reConfigInfo.data.ceProductLabelLessonTable)
                                startActivity(intent)
                            }
                        } else {
                            toast("暂无视频")
                        }
                    }
                }
                // The row is re-enabled once the response arrives, whatever its result code.
                convertView.isEnabled = true
            }, {
                convertView.isEnabled = true
                onError(thisActivity, it)
            })
    }

    //必考题库列表适配器
    inner class QuestionBankAdapter(var context: Context) :
            BaseAdapter<RtCeQuestionCompulsoryList.CeQuestionCompulsory>(context) {
        /**
         * Uses the same ViewHolder recycling as PublicClassAdapter. The bank name fills both name
         * views, and the year and region come straight from the item.
         */
        override fun getView(position: Int, viewConvert: View?, parent: ViewGroup?): View {
            val bean = getItem(position)
            val holder: ViewHolder
            val view: View
            if (viewConvert == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_question_bank, null)
                holder.tvCorrect = view.findViewById(R.id.text_correct)
                holder.tvTotalNumber = view.findViewById(R.id.text_total_number)
                holder.tvPracticeNumber = view.findViewById(R.id.text_practice_number)
                holder.tvName = view.findViewById(R.id.text_name)
                holder.lineTitle = view.findViewById(R.id.line_title)
                holder.startPractice = view.findViewById(R.id.btn_start_practice)
                holder.tvYear = view.findViewById(R.id.text_year)
                holder.tvAreaType = view.findViewById(R.id.text_area_type)
                holder.tvName1 = view.findViewById(R.id.text_name1)
                view.tag = holder

            } else {
                view = viewConvert
                holder = view.tag as ViewHolder
            }
            holder.tvName.text = bean.bankName
            holder.tvName1.text = bean.bankName
            holder.tvYear.text = bean.bankYear
            // An empty region name gives "(全国版）". A region name "X" gives "(X版）".
            if (TextUtils.isEmpty(bean.regionName)) {
                holder.tvAreaType.text = "(全国版）"
            } else {
                holder.tvAreaType.text = "(${bean.regionName}版）"
            }

            holder.tvPracticeNumber.text = "练习题目：${bean.haveExerciseCount}"
            holder.tvTotalNumber.text = "总题目数：${bean.questionCount}"
            // An empty rate shows "正确率：0.00%". Otherwise the rate is shown as given with a percent
            // sign, so "85.5" becomes "正确率：85.5%".
            if (TextUtils.isEmpty(bean.rightRate)) {
                holder.tvCorrect.text = "正确率：0.00%"
            } else {
                holder.tvCorrect.text = "正确率：${bean.rightRate}%"
            }
            // Backgrounds cycle with the position. Positions 0, 3 and 6 get bktk_1, positions 1
            // and 4 get bktk_2, and positions 2 and 5 get bktk_3.
            when (position % 3) {
                0 -> {
                    holder.lineTitle.setBackgroundResource(R.drawable.bktk_1)
                }
                1 -> {
                    holder.lineTitle.setBackgroundResource(R.drawable.bktk_2)
                }
                2 -> {
                    holder.lineTitle.setBackgroundResource(R.drawable.bktk_3)
                }
            }

            // The row and its practice button open the same screen with the same extras. Both
            // require login.
            view.setOnClickListener {
                if (thisActivity.islogin()) {
                    val intent = Intent(context, QuestionBankTypeActivity::class.java)
                    intent.putExtra("compulsoryId", bean.id)
                    intent.putExtra("bankName", bean.bankName)
                    context.startActivity(intent)
                } else {
                    thisActivity.loginDialog()
                }

            }
            holder.startPractice.setOnClickListener {
                if (thisActivity.islogin()) {
                    val intent = Intent(context, QuestionBankTypeActivity::class.java)
                    intent.putExtra("compulsoryId", bean.id)
                    intent.putExtra("bankName", bean.bankName)
                    context.startActivity(intent)
                } else {
                    thisActivity.loginDialog()
                }
            }
            return view
        }

        inner class ViewHolder {
            lateinit var tvCorrect: TextView
            lateinit var tvTotalNumber: TextView
            lateinit var tvPracticeNumber: TextView
            lateinit var tvName: TextView
            lateinit var tvName1: TextView
            lateinit var lineTitle: LinearLayout
            lateinit var startPractice: Button
            lateinit var tvYear: TextView
            lateinit var tvAreaType: TextView

        }
    }

    //轮播图适配器
    inner class TopPagerAdater(
            private val context: Context,
            private val bannerlist: List<RtGenBanner.GenBanner>
    ) : PagerAdapter() {
        /**
         * Reports Int.MAX_VALUE pages so the pager can keep moving forward. instantiateItem wraps
         * each position with a modulo over the real list.
         */
        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Example: with three banners, position 7 maps to 7 % 3 = 1, the second banner. An
            // empty list would divide by zero, and genBanner builds this adapter only for
            // non-empty lists.
            val bean = bannerlist[position % bannerlist.size]
            var imageView = ImageView(context)
            imageView.setScaleType(ImageView.ScaleType.FIT_XY)
            imageView.glideRound(bean.bannerImg)
            imageView.setOnClickListener {
                if (thisActivity.islogin()) {
                    // Type 1 opens the news screen with code 1 and type 2 opens course details,
                    // both keyed by linkId. Other banner types do nothing on tap.
                    when (bean.bannerType) {
                        1 -> {
                            //新闻
                            var intent = Intent(context, NewsActivity::class.java)
                            intent.putExtra("code", 1)
                            intent.putExtra("newsId", bean.linkId)
                            context.startActivity(intent)
                        }
                        2 -> {
                            //单个课程
                            val intent = Intent(context, CourseDetailsNewActivity::class.java)
                            intent.putExtra("type", "")
                            intent.putExtra("labelId", bean.linkId)
                            context.startActivity(intent)
                        }
                    }

                } else {
                    thisActivity.loginDialog()
                }
            }
            container.addView(imageView)
            return imageView
        }

        /**
         * Removes the view that instantiateItem added for this page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

    }

    //考试攻略适配器
    inner class examPagerAdater(private val context: Context, private val bannerlist: List<RtCeExamStrategyList.CeExamStrategy>) : PagerAdapter() {
        /**
         * Same endless scheme as TopPagerAdater. ceExamStrategypage builds it only for a non-empty
         * list, so the modulo in instantiateItem never divides by zero.
         */
        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val bean = bannerlist[position % bannerlist.size]
            var imageView = ImageView(context)
            imageView.setScaleType(ImageView.ScaleType.FIT_XY)
            imageView.glideRound(bean.examImg)
            imageView.setOnClickListener {
                if (thisActivity.islogin()) {
                    //跳转新闻详情
                    var intent = Intent(context, NewsActivity::class.java)
                    // Exam strategy entries open the news screen with code 2 and pass the item's
                    // own id, not a link id.
                    intent.putExtra("code", 2)
                    intent.putExtra("newsId", bean.id)
                    context.startActivity(intent)
                } else {
                    thisActivity.loginDialog()
                }

            }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

    }


    //导航栏适配器
    inner class GridTitleAdapter(context: Context) : BaseAdapter<RtGenShortcutEntranceList.GenShortcutEntrance>(
            context
    ) {
        /**
         * Each grid cell's image is a square sized to a quarter of the screen width after a 134 dp
         * margin. For example, a 1080 px screen at density 3 gives (1080 − 402) / 4 = 169 px, with
         * integer division rounding down.
         */
        val context: Context = context
        var activity: MainActivity
        var screenWidth = 0
        var pxMargin = 0
        var resultWidth = 0
        var layoutParam: RelativeLayout.LayoutParams

        init {
            // The context must be a MainActivity, or this cast throws ClassCastException when the
            // adapter is built.
            activity = context as MainActivity
            screenWidth = getWidth(activity)
            pxMargin = dp2Pix(context, 134)
            resultWidth = (screenWidth - pxMargin) / 4
            layoutParam = RelativeLayout.LayoutParams(resultWidth, resultWidth)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val bean = getItem(position)
            var holder: ViewHolder? = null
            val view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(context).inflate(R.layout.item_title, null)
                holder.imageView = view.findViewById(R.id.btn_title)
                // The same LayoutParams object is applied to every cell's image, so every cell
                // gets the square size computed in init.
                holder.imageView.setLayoutParams(layoutParam)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            holder.imageView.glide2(bean.entrancePic)
            view.setOnClickListener {
                if (thisActivity.islogin()) {
                    // Types 1 to 4 each open one question screen with no extras. Any other type
                    // does nothing on tap. Login is required for all of them.
                    when (bean.shortcutEntranceType) {
                        1 -> {
                            //模拟考试列表
                            val intent = Intent(context, MoldTestListActivity::class.java)
                            context.startActivity(intent)
                        }
                        2 -> {
                            //历年真题
                            val intent = Intent(context, YearsQuestionListActivity::class.java)
                            context.startActivity(intent)
                        }

                        3 -> {
                            //错题库
                            val intent = Intent(context, WrongQuestionListActivity::class.java)
                            context.startActivity(intent)
                        }

                        4 -> {
                            //平台错题集
                            val intent = Intent(context, PlatformErrorLibraryActivity::class.java)
                            context.startActivity(intent)
                        }
                    }
                } else {
                    thisActivity.loginDialog()
                }
            }
            return view
        }

        inner class ViewHolder {
            lateinit var imageView: ImageView
        }
    }

    /**
     * Handles the result of the exam-type picker started with request code 1. Only result code 200
     * with non-null data refreshes the header label and reloads page 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 200 && data != null) {
            id_foo_text.text = thisActivity.oneDirectionName
            getData(1, true)
            Log.e("XXXXXXXX", "onActivityResult------homeFragment")
        }
    }
    /**
     * Starts a transaction on the child fragment manager. The caller has to add operations and
     * commit it.
     */
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle attached.
         */
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reports the session resume to the analytics agent with the host activity. onPause below
     * reports the matching pause.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(thisActivity)
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(thisActivity)
    }


}
