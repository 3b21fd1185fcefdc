/*
 * Shows one course's detail page: it loads the course from the lesson API, fills price, labels,
 * rating, collect and buy-state views from the response, and starts purchase, group-buy, collect,
 * share and hotline-call actions. onCreate reads the label id, and optional exam data, from the
 * intent, builds views and the four tab fragments, then calls genlessonInfo, which keeps the
 * response in ceProductLabel and thisData. onClickListener reads those two fields for every tap,
 * including back, so until a load succeeds a tap only triggers a reload. Orders go through
 * submitOrder, either straight from inTheAreaAction using orderIndex or, for topicsType 3, after a
 * city and course chooser returns to onActivityResult. A Handler message loop redraws the
 * group-buy list once a second so each row's countdown moves.
 */
package com.easy.test.ui.my.course

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import cn.jiguang.share.android.api.PlatActionListener

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.PermissionListener
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeLabelList
import com.easy.test.bean.RtCeLesson
import com.easy.test.bean.RtCeRecommendedList
import com.easy.test.bean.RtUserTableList
import com.easy.test.task.CONST
import com.easy.test.ui.my.MyCourseDetailsActivity
import com.easy.test.ui.share.ShareActivity
import com.easy.test.ui.view.BookAdapter
import com.easy.test.ui.view.ListViewBookDialog
import com.easy.test.ui.view.RatingBar
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.view.LineTextView
import com.easy.test.widget.ComPowerDialog
import com.easy.test.widget.ShareDialog
import com.easy.test.widget.TeacherCodeDialog
import com.easy.test.widget.WaitingDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.umeng.analytics.MobclickAgent

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Activity for the course detail screen. Its network callbacks write into the fields below, and
 * the click handlers read those fields later, so most members depend on genlessonInfo having
 * succeeded at least once.
 */
class CourseDetailsNewActivity : BaseActivity() {


    /**
     * The four tab fragments are created in initView and placed in R.id.fragmentCourse.
     * Transactions only show and hide them and never remove them, so each one keeps its state
     * while another tab is visible.
     */
    private lateinit var evaluateFragment: EvaluateFragment
    private lateinit var introductionFragment: CourseIntroductionFragment
    private lateinit var tbleFragment: CourseTableFragment
    private lateinit var teacherBrieflyFragment: TeacherBrieflyFragment
    /**
     * Set only when a genlessonInfo response succeeds. onClickListener checks
     * ::ceProductLabel.isInitialized before reading it, so taps never hit an uninitialized
     * lateinit. userCollect and showBuyTeacherCode are reached from that guarded path or after an
     * order that followed a load.
     */
    private lateinit var ceProductLabel: RtCeLesson.CeProductLabel
    /**
     * Whole payload of the last successful lesson response. isBuy, ceUserLabelId and the
     * attachment list are read from here rather than from ceProductLabel.
     */
    private lateinit var thisData: RtCeLesson.Data
    var isEval: Int = 0
    /**
     * Persisted through Preference, so it survives restarts. It counts how often the CALL_PHONE
     * request came back through requestPermission1: 0 at first, 1 and 2 after later rounds, and 3
     * once everything is granted. When it is 2, the kefu button shows the go-to-settings dialog
     * instead of asking again.
     */
    var indexCallPhone by Preference(this, "indexCallPhone", 0);
    /**
     * Decides what happens when the city or course chooser (request 2) returns. If true, the order
     * is placed with the chosen city and label. If false, the page only reloads for the chosen
     * label.
     */
    private var isOrder: Boolean = false

    var userPid by Preference(this, "userPid", "");
    /**
     * Created empty in onCreate and refilled by selectLabelsByTopicsId before the chooser opens.
     * The later !! accesses depend on onCreate having run first.
     */
    var cityList: ArrayList<RtCeLabelList.Data>? = null
    /**
     * Set only for "moldVideo" types, to the part of the labelId extra after the last '&'.
     * submitOrder sends it as labelId in place of the page's own labelId.
     */
    private var mockExamId: String = ""
    var labelId: String = ""
    /**
     * Share icon URL fetched by iconAddress when the share button is tapped. The QQ and QZone
     * shares use whatever value it holds at the moment a button is pressed, which is "" until the
     * first response arrives.
     */
    var imgUrl: String = ""
    /**
     * Copied from ceProductLabel.lessonDescContent on each successful load and exposed through
     * html.
     */
    private var imageHtml = ""
    /**
     * Group-buy id from the lesson response. It is sent only when orderIndex is 4, meaning a new
     * group is started from line_buy_group.
     */
    private var groupbuyId: String = ""

    /**
     * Both the handler and the share-result listener come from ShareActivity, so share callbacks
     * are handled there in the same way as on that screen.
     */
    private var handler1: Handler = ShareActivity.HandlerImpl()

    val mPlatActionListener: PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)
    lateinit var listAdapter: ListAdapter
    /**
     * Replaced on each successful load with a fresh mutable copy of the lesson-table list. Its
     * size becomes the lesson count in tvCourseTime; for example, 12 entries gives "共12课时".
     */
    var tbleFragmentData: MutableList<RtUserTableList.CeUserLessonTableVo> = ArrayList()
    /**
     * Replaced on each successful load with a mutable copy of ceTeacherVoList.
     */
    var teacherBrieflyData: MutableList<RtCeLesson.CeTeacherVo> = ArrayList()

    /**
     * Optional course data passed as the "dict" extra. When it is present, its labels and
     * description are shown at once in initView, and genlessonInfo then leaves the label chips
     * alone.
     */
    private var mockExam: RtCeRecommendedList.Data? = null

    /**
     * Required "type" extra. A value containing "moldVideo" changes how onCreate splits labelId
     * and which orderCategory and labelId submitOrder sends. It is also passed on to
     * CourseBuyActivity.
     */
    var type: String = ""
    lateinit var dialog: WaitingDialog
    /**
     * Hotline number from getHotLineInfo. It stays "" until that request returns, so an earlier
     * call tap dials "tel:" with no number.
     */
    private var afterSalePhone: String = ""

    /**
     * Which buy control started the order: 1 pay button, 2 deposit, 3 single buy, 4 start a group.
     * inTheAreaAction turns it into submitOrder arguments.
     */
    private var orderIndex: Int = 1

    /**
     * City picked in the course chooser. It stays "" unless request 2 has returned, and it is sent
     * as the order's city.
     */
    private var cityName: String = ""


    /**
     * The order of steps matters. The intent must be parsed first because genlessonInfo sends
     * labelId. dialog must exist because genlessonInfo shows it. initView creates the fragments
     * and listAdapter that the response handler uses, which works because the response arrives
     * asynchronously after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.easy.test.R.layout.activity_new_course_details)
        // A fresh activity has not received a lesson response yet, so at this point this check
        // takes the false branch.
        if (::ceProductLabel.isInitialized) {
            Log.e("isInitialized:true", "---------------------------------")
        } else {
            Log.e("isInitialized:flase", "+++++++++++++++++++++++++++++++++++")
        }
        // The cast is to a nullable type, so a missing "dict" extra just leaves mockExam null
        // instead of throwing.
        mockExam =
            intent!!.getSerializableExtra("dict") as RtCeRecommendedList.Data?
        type = intent.getStringExtra("type")!!
        if (type.contains("moldVideo")) {

            // For "moldVideo" the extra packs two ids joined by '&'. For example, "abc&123" gives
            // labelId "abc" and mockExamId "123". Without a '&' the split has one element, so both
            // fields get the whole string.
            var labelIdNew = intent.getStringExtra("labelId")!!
            var labelIdNewS = labelIdNew.split("&")
            this.labelId = labelIdNewS[0]
            mockExamId = labelIdNewS[labelIdNewS.size - 1]
        } else {
            labelId = intent.getStringExtra("labelId")!!
        }
        dialog = WaitingDialog(this)
        cityList = ArrayList()

        genlessonInfo()
        initView()
        getHotLineInfo()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Only labelId is replaced here. Nothing in this method reloads the page, so the new id takes
     * effect at the next genlessonInfo or submitOrder call.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.labelId = intent!!.getStringExtra("labelId")!!
    }

    fun initView() {
        // Every tappable control sends its view id to onClickListener, which does the routing in
        // one when block.
        findViewById<ImageView>(com.easy.test.R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<ImageView>(com.easy.test.R.id.id_share).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(com.easy.test.R.id.tvCollect).setOnClickListener { onClickListener(it.id) }
        findViewById<RelativeLayout>(com.easy.test.R.id.relaChooseLabel).setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(com.easy.test.R.id.line_buy_group).setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(com.easy.test.R.id.line_buy_single).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(com.easy.test.R.id.btn_pay).setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(com.easy.test.R.id.line_pay_deposit).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(com.easy.test.R.id.btn_kefu).setOnClickListener { onClickListener(it.id) }

        // The rating row and the three topic chips start hidden. Only data with a rating or
        // labels, from mockExam or the lesson response, makes them visible.
        findViewById<RatingBar>(com.easy.test.R.id.evaluate_star).visibility = View.GONE
        findViewById<TextView>(com.easy.test.R.id.tv_course_scoreLabel).visibility = View.GONE
        findViewById<TextView>(com.easy.test.R.id.tv_course_numberLabel).visibility = View.GONE
        findViewById<TextView>(com.easy.test.R.id.course_Topics1).visibility = View.GONE
        findViewById<TextView>(com.easy.test.R.id.course_Topics2).visibility = View.GONE
        findViewById<TextView>(com.easy.test.R.id.course_Topics3).visibility = View.GONE


        if (mockExam != null) {

            // Only indexes 0 to 2 have a chip, so labels past the third are skipped. A null entry
            // stops the loop, and the chips after it stay hidden.
            for (index in 0 until mockExam!!.lableList.size) {
                if (mockExam!!.lableList[index] == null) {
                    break
                }
                val data = mockExam!!.lableList[index]
                when (index) {
                    0 -> {
                        findViewById<TextView>(com.easy.test.R.id.course_Topics1).text =
                            " " + data.name + " "
                        findViewById<TextView>(com.easy.test.R.id.course_Topics1).visibility =
                            View.VISIBLE
                        // Label type 2 gets white text on tag_type_2. Every other type gets
                        // colorMain text on tag_type_01. The same rule is repeated for each chip
                        // and again in genlessonInfo.
                        if (data.type == 2) {
                            findViewById<TextView>(com.easy.test.R.id.course_Topics1).setTextColor(
                                ContextCompat.getColor(this, R.color.white)
                            )
                            findViewById<TextView>(com.easy.test.R.id.course_Topics1).setBackgroundResource(
                                R.drawable.tag_type_2
                            )
                        } else {
                            findViewById<TextView>(com.easy.test.R.id.course_Topics1).setTextColor(
                                ContextCompat.getColor(this, R.color.colorMain)
                            )
                            findViewById<TextView>(com.easy.test.R.id.course_Topics1).setBackgroundResource(
                                R.drawable.tag_type_01
                            )
                        }
                    }
                    1 -> {
                        findViewById<TextView>(com.easy.test.R.id.course_Topics2).text =
                            " " + data.name + " "
                        findViewById<TextView>(com.easy.test.R.id.course_Topics2).visibility =
                            View.VISIBLE
                        if (data.type == 2) {
                            findViewById<TextView>(com.easy.test.R.id.course_Topics2).setTextColor(
                                ContextCompat.getColor(this, R.color.white)
                            )
                            findViewById<TextView>(com.easy.test.R.id.course_Topics2).setBackgroundResource(
                                R.drawable.tag_type_2
                            )
                        } else {
                            findViewById<TextView>(com.easy.test.R.id.course_Topics2).setTextColor(
                                ContextCompat.getColor(this, R.color.colorMain)
                            )
                            findViewById<TextView>(com.easy.test.R.id.course_Topics2).setBackgroundResource(
                                R.drawable.tag_type_01
                            )
                        }
                    }
                    2 -> {
                        findViewById<TextView>(com.easy.test.R.id.course_Topics3).text =
                            " " + data.name + " "
                        findViewById<TextView>(com.easy.test.R.id.course_Topics3).visibility =
                            View.VISIBLE
                        if (data.type == 2) {
                            findViewById<TextView>(com.easy.test.R.id.course_Topics3).setTextColor(
                                ContextCompat.getColor(this, R.color.white)
                            )
                            findViewById<TextView>(com.easy.test.R.id.course_Topics3).setBackgroundResource(
                                R.drawable.tag_type_2
                            )
                        } else {
                            findViewById<TextView>(com.easy.test.R.id.course_Topics3).setTextColor(
                                ContextCompat.getColor(this, R.color.colorMain)
                            )
                            findViewById<TextView>(com.easy.test.R.id.course_Topics3).setBackgroundResource(
                                R.drawable.tag_type_01
                            )
                        }
                    }
                }

            }

            // The mockExam description appears right away. A successful lesson load overwrites it
            // with ceProductLabel.descs.
            findViewById<TextView>(com.easy.test.R.id.tvCourseCont).text = mockExam!!.descs

        }
        // newInstance is called on every initView run, and nothing here adds these fragments. The
        // first add happens in the tab listener or in the genlessonInfo response.
        introductionFragment = CourseIntroductionFragment.newInstance()
        tbleFragment = CourseTableFragment.newInstance()
        evaluateFragment = EvaluateFragment.newInstance()
        teacherBrieflyFragment = TeacherBrieflyFragment.newInstance()

        // The default tab is checked before the listener is attached, so this call starts no
        // transaction. The introduction fragment is added when the lesson response arrives.
        findViewById<RadioGroup>(com.easy.test.R.id.course_Group).check(com.easy.test.R.id.course_introduction);
        // Each tab branch shows its own fragment and hides the other three in one transaction. It
        // adds the fragment to R.id.fragmentCourse first if it is not yet attached, because adding
        // the same fragment twice throws.
        findViewById<RadioGroup>(com.easy.test.R.id.course_Group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                com.easy.test.R.id.course_introduction -> {
                    findViewById<RadioButton>(com.easy.test.R.id.course_introduction).isChecked =
                        true
                    if (introductionFragment.isAdded) {
                        // Each read of transaction begins a new FragmentTransaction, so the whole
                        // show and hide chain has to stay one expression ending in commit.
                        transaction.show(introductionFragment).hide(tbleFragment)
                            .hide(evaluateFragment)
                            .hide(teacherBrieflyFragment)
                            .commit()
                    } else {
                        transaction.add(R.id.fragmentCourse, introductionFragment)
                            .show(introductionFragment)
                            .hide(tbleFragment).hide(evaluateFragment).hide(teacherBrieflyFragment)
                            .commit()
                    }
                }
                com.easy.test.R.id.course_table -> {
                    findViewById<RadioButton>(com.easy.test.R.id.course_table).isChecked = true;

                    if (tbleFragment.isAdded) {
                        transaction.show(tbleFragment).hide(introductionFragment)
                            .hide(evaluateFragment)
                            .hide(teacherBrieflyFragment).commit()
                    } else {

                        transaction.add(R.id.fragmentCourse, tbleFragment).show(tbleFragment)
                            .hide(introductionFragment).hide(evaluateFragment)
                            .hide(teacherBrieflyFragment).commit()
                    }
                }
                com.easy.test.R.id.evaluate -> {
                    findViewById<RadioButton>(com.easy.test.R.id.evaluate).isChecked = true;

                    if (evaluateFragment.isAdded) {
                        transaction.show(evaluateFragment).hide(tbleFragment)
                            .hide(introductionFragment)
                            .hide(teacherBrieflyFragment).commit()
                    } else {

                        transaction.add(R.id.fragmentCourse, evaluateFragment).show(evaluateFragment)
                            .hide(tbleFragment).hide(introductionFragment)
                            .hide(teacherBrieflyFragment).commit()
                    }
                }
                com.easy.test.R.id.teacher -> {
                    findViewById<RadioButton>(com.easy.test.R.id.teacher).isChecked = true;
                    if (teacherBrieflyFragment.isAdded) {
                        transaction.show(teacherBrieflyFragment).hide(tbleFragment)
                            .hide(evaluateFragment)
                            .hide(introductionFragment)
                            .commit()
                    } else {

                        transaction.add(R.id.fragmentCourse, teacherBrieflyFragment)
                            .show(teacherBrieflyFragment)
                            .hide(tbleFragment).hide(evaluateFragment).hide(introductionFragment)
                            .commit()
                    }
                }
            }
        }



        // The group-buy list rows are filled later by genlessonInfo, and only when the course is
        // in group-buy mode and has open groups.
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.course_group_list).adapter = listAdapter

        findViewById<LineTextView>(R.id.lineText).setTextLine(findViewById<LineTextView>(R.id.lineText))

    }

    /**
     * Not cached. Every access calls beginTransaction and returns a new transaction that must be
     * committed in the same chain.
     */
    private val transaction: FragmentTransaction
        get() = supportFragmentManager.beginTransaction()

    /**
     * A message with what 1 is the once-per-second countdown tick queued by getNotifyData.
     * Handling it sets isNotify and redraws the whole list. Each visible row's getView then calls
     * getNotifyData, which queues the next tick, and this keeps the loop running.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {

                isNotify = true
                listAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Never set back to false in this file. After the first tick, getView only updates the
     * countdown for a row view that already shows the same entry.
     */
    var isNotify: Boolean = false;

    /**
     * Format used to parse each group's endDate in getView. An endDate in any other format makes
     * parse throw there.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Returns the last loaded lessonDescContent, or "" before the first successful load.
     */
    val html: String
        get() = imageHtml
    /**
     * Loads the course for the current labelId and userPid and redraws the page from the response.
     * It is called from onCreate, after a direct or paid order, after the chooser returns without
     * ordering, and from onClickListener when no data has loaded yet. The waiting dialog is
     * dismissed on every path through both callbacks.
     */
    private fun genlessonInfo() {
        dialog.show()
        ApiFactory.getApiService(this).lessonInfoNew(labelId, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // The response is serialized back to JSON and parsed as RtCeLesson, which gives it
                // the typed shape the code below reads.
                val ceLessonInfoBeanList: RtCeLesson = Gson().fromJson(
                    Gson().toJson(it),
                    object : TypeToken<RtCeLesson>() {}.type
                )

                // Only resultCode "000000" counts as success. Any other code just shows resultMsg
                // and leaves the previous data in place.
                if (ceLessonInfoBeanList.resultCode == "000000") {
                    thisData = ceLessonInfoBeanList.data
                    ceProductLabel = ceLessonInfoBeanList.data.ceProductLabel
                    groupbuyId = ceLessonInfoBeanList.data.groupbuyId

                    findViewById<TextView>(com.easy.test.R.id.tvCourseCont).text =
                        ceProductLabel.descs
                    isEval = ceProductLabel.isEval

                    // topLevel controls the rating row. A value such as "4.5" shows the row and
                    // sets 4.5 stars with topScore and the "(N人评价)" count. An empty value or "0"
                    // hides it.
                    if (!TextUtils.isEmpty(ceProductLabel.topLevel)) {
                        if (ceProductLabel.topLevel != "0") {
                            findViewById<RatingBar>(com.easy.test.R.id.evaluate_star).visibility =
                                View.VISIBLE
                            findViewById<TextView>(com.easy.test.R.id.tv_course_scoreLabel).visibility =
                                View.VISIBLE
                            findViewById<TextView>(com.easy.test.R.id.tv_course_numberLabel).visibility =
                                View.VISIBLE
                            findViewById<RatingBar>(com.easy.test.R.id.evaluate_star).setStar(
                                ceProductLabel.topLevel.toFloat()
                            )
                            findViewById<TextView>(com.easy.test.R.id.tv_course_scoreLabel).text =
                                ceProductLabel.topScore

                            findViewById<TextView>(com.easy.test.R.id.tv_course_numberLabel).text =
                                "(" + ceProductLabel.topNumber + "人评价)"

                        } else {
                            findViewById<RatingBar>(com.easy.test.R.id.evaluate_star).visibility =
                                View.GONE
                            findViewById<TextView>(com.easy.test.R.id.tv_course_scoreLabel).visibility =
                                View.GONE
                            findViewById<TextView>(com.easy.test.R.id.tv_course_numberLabel).visibility =
                                View.GONE
                        }

                    } else {
                        findViewById<RatingBar>(com.easy.test.R.id.evaluate_star).visibility =
                            View.GONE
                        findViewById<TextView>(com.easy.test.R.id.tv_course_scoreLabel).visibility =
                            View.GONE
                        findViewById<TextView>(com.easy.test.R.id.tv_course_numberLabel).visibility =
                            View.GONE


                    }



                    // Labels from the response are used only when no mockExam was passed in, so
                    // chips shown from the intent are not replaced.
                    if (mockExam == null) {
                        for (index in 0 until ceProductLabel.lableList.size) {
                            if (ceProductLabel.lableList[index] == null) {
                                break
                            }
                            val data = ceProductLabel.lableList[index]
                            when (index) {
                                0 -> {
                                    findViewById<TextView>(com.easy.test.R.id.course_Topics1).text =
                                        " " + data.name + " "
                                    findViewById<TextView>(com.easy.test.R.id.course_Topics1).visibility =
                                        View.VISIBLE
                                    if (data.type == 2) {
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics1).setTextColor(
                                            ContextCompat.getColor(this, R.color.white)
                                        )
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics1).setBackgroundResource(
                                            R.drawable.tag_type_2
                                        )
                                    } else {
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics1).setTextColor(
                                            ContextCompat.getColor(this, R.color.colorMain)
                                        )
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics1).setBackgroundResource(
                                            R.drawable.tag_type_01
                                        )
                                    }
                                }
                                1 -> {
                                    findViewById<TextView>(com.easy.test.R.id.course_Topics2).text =
                                        " " + data.name + " "
                                    findViewById<TextView>(com.easy.test.R.id.course_Topics2).visibility =
                                        View.VISIBLE
                                    if (data.type == 2) {
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics2).setTextColor(
                                            ContextCompat.getColor(this, R.color.white)
                                        )
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics2).setBackgroundResource(
                                            R.drawable.tag_type_2
                                        )
                                    } else {
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics2).setTextColor(
                                            ContextCompat.getColor(this, R.color.colorMain)
                                        )
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics2).setBackgroundResource(
                                            R.drawable.tag_type_01
                                        )
                                    }
                                }
                                2 -> {
                                    findViewById<TextView>(com.easy.test.R.id.course_Topics3).text =
                                        " " + data.name + " "
                                    findViewById<TextView>(com.easy.test.R.id.course_Topics3).visibility =
                                        View.VISIBLE
                                    if (data.type == 2) {
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics3).setTextColor(
                                            ContextCompat.getColor(this, R.color.white)
                                        )
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics3).setBackgroundResource(
                                            R.drawable.tag_type_2
                                        )
                                    } else {
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics3).setTextColor(
                                            ContextCompat.getColor(this, R.color.colorMain)
                                        )
                                        findViewById<TextView>(com.easy.test.R.id.course_Topics3).setBackgroundResource(
                                            R.drawable.tag_type_01
                                        )
                                    }
                                }
                            }

                        }

                        findViewById<TextView>(com.easy.test.R.id.tvCourseCont).text =
                            ceProductLabel.descs

                    }

                    // isCollect 2 draws the collected icon and text. Any other value draws the
                    // uncollected state.
                    if (ceLessonInfoBeanList.data.isCollect == 2) {
                        findViewById<TextView>(com.easy.test.R.id.tvCollect).setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(this, R.drawable.icon_shoucang_s),
                            null,
                            null,
                            null
                        )

                        findViewById<TextView>(com.easy.test.R.id.tvCollect).text = " 已收藏"
                    } else {
                        findViewById<TextView>(com.easy.test.R.id.tvCollect).setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(this, R.drawable.icon_shoucang_n),
                            null,
                            null,
                            null
                        )

                        findViewById<TextView>(com.easy.test.R.id.tvCollect).text = " 收藏"
                    }


                    // The attachment row appears only when attachments exist. Its click opens a
                    // dialog listing a copy of them.
                    if (thisData.ceProductLabelAttachList.isNotEmpty()) {
                        findViewById<RelativeLayout>(com.easy.test.R.id.relaChooseBook).visibility =
                            View.VISIBLE
                        findViewById<RelativeLayout>(com.easy.test.R.id.relaChooseBook).setOnClickListener {
                            showAttachListDialog(thisData.ceProductLabelAttachList.toMutableList())
                        }
                    }

                    // With isBuy 1 the group-buy rows replace
                    // the pay and deposit rows. With isBuy 2 the group list is hidden and the pay
                    // button reads "立即学习".
                    if (ceProductLabel.isGroupbuy == 2) {
                        if (thisData.isBuy == 1) {
                            findViewById<LinearLayout>(com.easy.test.R.id.line_show_group).visibility =
                                View.VISIBLE
                            findViewById<ShadowLayout>(com.easy.test.R.id.group_buy).visibility =
                                View.VISIBLE
                            findViewById<Button>(com.easy.test.R.id.btn_pay).visibility = View.GONE
                            findViewById<LinearLayout>(com.easy.test.R.id.line_pay_deposit).visibility =
                                View.GONE
                            findViewById<TextView>(com.easy.test.R.id.group_num).text =
                                ceLessonInfoBeanList.data.groupbuyNum.toString() + "人拼团"
                            findViewById<TextView>(com.easy.test.R.id.group_money).text =
                                "¥" + ceLessonInfoBeanList.data.groupbuyPrice
                            findViewById<TextView>(com.easy.test.R.id.single_money).text =
                                "¥" + ceProductLabel.extend2
                            // With no open groups, the group_buy card is hidden while
                            // line_show_group stays visible. Otherwise the list is refilled with
                            // the groups in a single change.
                            if (!ceLessonInfoBeanList.data.ceGroupbuyInfoList.isEmpty()) {
                                findViewById<TextView>(com.easy.test.R.id.group_person_num).text =
                                    ceLessonInfoBeanList.data.ceGroupbuyInfoList.size.toString() + "人在拼单，可直接参与"

                                // Clearing without a notify and then adding with one swaps all
                                // rows in one redraw. Adding alone would append to rows from an
                                // earlier load.
                                listAdapter.clearDataWithoutNotify()
                                listAdapter.addDataAndNotify(ceLessonInfoBeanList.data.ceGroupbuyInfoList)
                            } else {
                                findViewById<ShadowLayout>(com.easy.test.R.id.group_buy).visibility =
                                    View.GONE
                            }


                        } else if (thisData.isBuy == 2) {
                            findViewById<LinearLayout>(com.easy.test.R.id.line_show_group).visibility =
                                View.GONE
                            findViewById<ShadowLayout>(com.easy.test.R.id.group_buy).visibility =
                                View.GONE
                            findViewById<Button>(com.easy.test.R.id.btn_pay).visibility = View.VISIBLE
                            findViewById<Button>(com.easy.test.R.id.btn_pay).text = "立即学习"

                        }

                    } else {
                        // Outside group-buy mode the pay button is shown, and payType decides
                        // whether the deposit row is shown and what the button says.
                        findViewById<LinearLayout>(com.easy.test.R.id.line_show_group).visibility =
                            View.GONE
                        findViewById<ShadowLayout>(com.easy.test.R.id.group_buy).visibility =
                            View.GONE
                        findViewById<Button>(com.easy.test.R.id.btn_pay).visibility = View.VISIBLE

                        // payType 2 shows the deposit row with depositPrice. After a purchase
                        // (isBuy 2) the deposit row is hidden again and the button reads "立即学习".
                        if (ceProductLabel.payType == 2) {

                            findViewById<LinearLayout>(com.easy.test.R.id.line_pay_deposit).visibility =
                                View.VISIBLE

                            findViewById<TextView>(com.easy.test.R.id.deposit_money).text =
                                "¥" + ceProductLabel.depositPrice
                            findViewById<Button>(com.easy.test.R.id.btn_pay).text = "立即报名"
                            // isBuy 1 here only logs the KeCheng-courseDetails analytics event
                            // with user, label and device type.
                            if (thisData.isBuy == 1) {
                                val maps = HashMap<String, Any>()
                                maps["userId"] = userPid
                                maps["labelId"] = labelId
                                maps["deviceType"] = CONST.DEVICETYPE //设备类型
                                MobclickAgent.onEventObject(this, "KeCheng-courseDetails", maps)
                            } else if (thisData.isBuy == 2) {
                                findViewById<LinearLayout>(com.easy.test.R.id.line_pay_deposit).visibility =
                                    View.GONE
                                findViewById<Button>(com.easy.test.R.id.btn_pay).text = "立即学习"

                            }
                        } else if (ceProductLabel.payType == 1) {

                            findViewById<LinearLayout>(com.easy.test.R.id.line_pay_deposit).visibility =
                                View.GONE

                            if(ceProductLabel.extend2.length>0){
                                if (ceProductLabel.extend2.toDouble() > 0) {
                                    findViewById<Button>(com.easy.test.R.id.btn_pay).text = "立即报名"
                                } else {
                                    findViewById<Button>(com.easy.test.R.id.btn_pay).text = "免费报名"
                                }
                            }else{
                                findViewById<Button>(com.easy.test.R.id.btn_pay).text = "免费报名"
                            }




                            if (thisData.isBuy == 1) {
                                val maps = HashMap<String, Any>()
                                maps["userId"] = userPid
                                maps["labelId"] = labelId
                                maps["deviceType"] = CONST.DEVICETYPE //设备类型
                                MobclickAgent.onEventObject(this, "KeCheng-courseDetails", maps)
                            } else if (thisData.isBuy == 2) {
                                findViewById<Button>(com.easy.test.R.id.btn_pay).text = "立即学习"

                            }

                        }

                    }


                    findViewById<TextView>(com.easy.test.R.id.tvCourseName).text =
                        ceProductLabel.labelName
                    // extend2 is shown as the price and extend3 as the second figure in lineText.
                    // For example, extend2 "199" and extend3 "299" give "¥199" plus "¥ 299". If
                    // both are "199", only "¥199" is set. "" or "0" gives "免费".
                    var coursePrice = ceProductLabel.extend2
                    if (ceProductLabel.extend2.length != 0) {
                        if (ceProductLabel.extend2.toDouble() != 0.0) {
                            if (ceProductLabel.extend3 == ceProductLabel.extend2) {
                                val builderS = SpannableString("¥" + coursePrice)
                                // Covers only the '¥' at index 0. AbsoluteSizeSpan(int) sets that
                                // one character to 30 pixels.
                                builderS.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                findViewById<TextView>(com.easy.test.R.id.tvCoursePrice).text =
                                    builderS
                            } else {
                                val builderS = SpannableString("¥" + coursePrice)
                                builderS.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                findViewById<TextView>(com.easy.test.R.id.tvCoursePrice).text =
                                    builderS
                                findViewById<LineTextView>(com.easy.test.R.id.lineText).text =
                                    "¥ " + ceProductLabel.extend3
                            }
                        } else {
                            findViewById<TextView>(com.easy.test.R.id.tvCoursePrice).text = "免费"

                        }

                    } else {
                        findViewById<TextView>(com.easy.test.R.id.tvCoursePrice).text = "免费"

                    }


                    // The first 11 characters of a "yyyy-MM-dd HH:mm:ss" value are the date and
                    // its trailing space. A date string shorter than 11 characters makes substring
                    // throw.
                    var startTime = ceProductLabel.startDate.substring(0, 11)
                    var endTime = ceProductLabel.endDate.substring(0, 11)
                    findViewById<TextView>(com.easy.test.R.id.tvCoursePerson).text =
                        "购买人数:" + ceProductLabel.virtualSaleCount
                    findViewById<TextView>(com.easy.test.R.id.text_choose).text =
                        ceProductLabel.description
                    tbleFragmentData = ceLessonInfoBeanList.data.ceProductLabelLessonTableList.toMutableList()
                    findViewById<TextView>(com.easy.test.R.id.tvCourseTime).text =
                        "时间：" + startTime + "至" + endTime + "共${tbleFragmentData.size}课时"
                    teacherBrieflyData = ceLessonInfoBeanList.data.ceTeacherVoList.toMutableList()
                    // html reads this afterwards. It is set before the introduction fragment is
                    // shown below.
                    imageHtml = ceProductLabel.lessonDescContent

                    // commit throws once the activity state has been saved, for example if the
                    // response arrives while the page is in the background. Catching here lets the
                    // handler go on to dismiss the dialog.
                    try {

                        if (introductionFragment.isAdded) {
                            transaction.show(introductionFragment).hide(tbleFragment)
                                .hide(evaluateFragment)
                                .hide(teacherBrieflyFragment)
                                .commit()
                        } else {
                            transaction.add(R.id.fragmentCourse, introductionFragment)
                                .show(introductionFragment)
                                .hide(tbleFragment).hide(evaluateFragment)
                                .hide(teacherBrieflyFragment)
                                .commit()
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                } else {
                    toast(this, ceLessonInfoBeanList.resultMsg)
                }
                // Runs for both the success code and other codes, so the dialog never stays up
                // after a response.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // On a network or parse error the dialog is dismissed and the shared onError
                // handler reports the error.
                Log.e("OkHttp", "---onResult: $it")
                onError(this, it)
            }
    }


    /**
     * Shows the attachments in a cancelable list dialog backed by BookAdapter.
     */
    private fun showAttachListDialog(bookList: MutableList<RtCeLesson.CeProductLabelAttach>) {
        val listViewBookDialog = ListViewBookDialog(this)

        val bookAdapter = BookAdapter(this, bookList)
        listViewBookDialog.setCancelable(true)
        listViewBookDialog.getmListView().setAdapter(bookAdapter)
        listViewBookDialog.show()

    }


    /**
     * List adapter for open group-buy orders. It is inner so getView can reach isNotify,
     * dateFormat, getNotifyData and submitOrder on the activity.
     */
    public inner class ListAdapter(context: Context) :
        BaseAdapter<RtCeLesson.CeGroupbuyInfoVo>(context) {

        var context: Context = context
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val msglistData = getItem(position)
            val holder: ViewHolder
            val view: View
            // Standard row recycling. A new row inflates the layout and stores its views in a
            // ViewHolder tag, and a recycled row reads them back from the tag.
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.activity_course_group_item, null)
                holder.groupPersonUrl = view.findViewById<CircleImageView>(R.id.group_person_url)
                holder.groupPersonName = view.findViewById(R.id.group_person_name)
                holder.groupPersonTime = view.findViewById(R.id.group_person_time)
                holder.groupPersonShort = view.findViewById(R.id.group_person_short)
                holder.groupPersonJoin = view.findViewById(R.id.group_person_join)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            // groupPersonName's tag stores the id of the group the row currently shows. The avatar
            // and name are rebound before the first tick, or when a recycled row now shows a
            // different group. Otherwise only the text is refreshed, which avoids reloading the
            // avatar every second.
            if (!isNotify || holder.groupPersonName.tag != msglistData.id) {
                holder.groupPersonName.tag = msglistData.id
                glideRound1(holder.groupPersonUrl, msglistData.photoUrl)
                holder.groupPersonName.text = msglistData.nickname

                // Shows how many buyers are still missing. For example, groupbuyNum 3 and buyerSum
                // 1 give "还差2人拼成".
                holder.groupPersonShort.text =
                    "还差" + (msglistData.groupbuyNum - msglistData.buyerSum) + "人拼成"
            } else {
                holder.groupPersonShort.text =
                    "还差" + (msglistData.groupbuyNum - msglistData.buyerSum) + "人拼成"
            }
            // endDate is parsed on every bind. The resulting millisecond time feeds the countdown
            // and the tick scheduling.
            getNotifyData(
                dateFormat.parse(msglistData.endDate).time,


                holder
            )

            // Tapping a row joins that existing group. It passes the group's id as groupbuyInfoId
            // with user type "2" and order type "2", and leaves groupbuyId empty.
            view.setOnClickListener(View.OnClickListener {
                submitOrder(
                    "",
                    msglistData.id,
                    "2",
                    "2"
                )
            })
            return view
        }


        /**
         * Cached child views for one row, filled once when the row is inflated.
         */
        inner class ViewHolder {
            lateinit var groupPersonUrl: CircleImageView
            lateinit var groupPersonName: TextView
            lateinit var groupPersonTime: TextView
            lateinit var groupPersonJoin: TextView
            lateinit var groupPersonShort: TextView
        }

    }

    /**
     * Computes the whole seconds left until endtime and shows them through timeChange. For
     * example, an end 90 500 ms from now gives 90 seconds. This is called for every row on every
     * redraw.
     */
    fun getNotifyData(endtime: Long, holder: ListAdapter.ViewHolder) {
        var date: Date = Date()
        var duration = (endtime - date.time) / 1000
        holder.groupPersonTime.text = timeChange(duration)
        // When a row's countdown reads "00:00:00", the group-buy views are hidden, the pay and
        // deposit rows are shown, and the pending tick is removed. A row still running later in
        // the same pass can queue it again.
        if (holder.groupPersonTime.text == "00:00:00") {
            findViewById<LinearLayout>(com.easy.test.R.id.line_show_group).visibility = View.GONE
            findViewById<ShadowLayout>(com.easy.test.R.id.group_buy).visibility = View.GONE
            findViewById<Button>(com.easy.test.R.id.btn_pay).visibility = View.VISIBLE
            findViewById<LinearLayout>(com.easy.test.R.id.line_pay_deposit).visibility =
                View.VISIBLE
            handler.removeMessages(1)
        } else {
            // At most one tick is queued at a time, and each one refreshes the whole list.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 1000)
            }
        }

    }


    /**
     * Creates an order from multipart fields and routes by the returned order status. The group
     * arguments are empty for plain purchases and filled for starting or joining a group. It is
     * reached from inTheAreaAction and from group-buy row taps.
     */
    private fun submitOrder(
        groupbuyId: String, groupbuyInfoId: String,
        groupbuyUserType:
        String, orderType: String
    ) {
        // The pay button stays disabled until either callback runs, so repeated taps cannot send a
        // second order while one is in flight.
        findViewById<Button>(com.easy.test.R.id.btn_pay).isEnabled = false

        val map = HashMap<String, RequestBody>()

        map["groupbuyId"] = groupbuyId.toRequestBody()
        map["groupbuyInfoId"] = groupbuyInfoId.toRequestBody()
        map["groupbuyUserType"] = groupbuyUserType.toRequestBody()
        // "moldVideo" pages order with category "2" and the exam id taken from the labelId extra.
        // All others use category "1" and the page's labelId, which the chooser may have changed.
        if (type.contains("moldVideo")) {
            map["orderCategory"] = "2".toRequestBody()
            map["labelId"] = mockExamId.toRequestBody()
        } else {
            map["orderCategory"] = "1".toRequestBody()
            map["labelId"] = labelId.toRequestBody()
        }
        map["orderType"] = orderType.toRequestBody()
        map["userId"] = userPid.toRequestBody()
        // Empty unless the course chooser returned a city.
        map["city"] = cityName.toRequestBody()
        ApiFactory.getApiService(this).submitOrder(map)
            .compose(RxJavaHelper.attach())
            .subscribe({
                findViewById<Button>(com.easy.test.R.id.btn_pay).isEnabled = true
                if (it.resultCode == "000000") {
                    // Order status "2" is handled without the payment screen: the event is logged,
                    // the page reloads, and the teacher-code dialog is shown. Any other status
                    // logs a buy event and opens CourseBuyActivity.
                    if (it.data.ceOrder.orderStatus == "2") {

                        val maps = HashMap<String, Any>()
                        maps["userId"] = userPid
                        maps["labelId"] = labelId
                        maps["orderType"] = "1"
                        maps["orderId"] = it.data.ceOrder.id
                        maps["orderCost"] = it.data.ceOrder.orderCost
                        maps["deviceType"] = CONST.DEVICETYPE //设备类型
                        MobclickAgent.onEventObject(this, "KeCheng-submitOrders", maps)
                        genlessonInfo()
                        findViewById<Button>(com.easy.test.R.id.btn_pay).text = "立即学习"
                        showBuyTeacherCode()

                    } else {
                        val maps = HashMap<String, Any>()
                        maps["userId"] = userPid
                        maps["labelId"] = labelId
                        maps["orderType"] = "1"
                        maps["orderId"] = it.data.ceOrder.id
                        maps["orderCost"] = it.data.ceOrder.orderCost
                        maps["deviceType"] = CONST.DEVICETYPE //设备类型
                        MobclickAgent.onEventObject(this, "KeCheng-buyCourse", maps)

                        val intent = Intent(this, CourseBuyActivity::class.java)

                        intent.putExtra("ceOrderId", it.data.ceOrder.id)
                        intent.putExtra("type", type)
                        // Request code 1. onActivityResult reloads the page when it returns with
                        // code 200.
                        startActivityForResult(intent, 1)

                    }
                } else {
                    toast(this, it.resultMsg)

                }

            }) {
                findViewById<Button>(com.easy.test.R.id.btn_pay).isEnabled = true

                Log.e("OkHttp", "---onResult: $it")
                onError(this, it)
            }
    }

    /**
     * Opens the system app-details settings page for this package, where the user can grant the
     * call permission by hand.
     */
    fun startPermissionSetting() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Requests CALL_PHONE and records the outcome in the persisted indexCallPhone counter. The
     * list callback moves it from 0 to 1 to 2 and shows the phone_call toast, and once it is 2 the
     * kefu button switches to the settings dialog.
     */
    fun requestPermission1(context: Context) {
        requestRunTimePermission(
            arrayOf(
                Manifest.permission.CALL_PHONE
            )
            , object : PermissionListener {
                override fun onGranted() {
                    Log.e(
                        "XXXXX",
                        "========所有权限授权成功=========="
                    )
                    // 3 is reached only by this callback and marks full success. It is not 2, so
                    // the kefu button keeps using the normal dialog.
                    indexCallPhone = 3
                }

                override fun onGranted(grantedPermission: List<String>) {
                    Log.e(
                        "XXXXX",
                        "========授权失败权限集合=========="
                    )
                    if (indexCallPhone == 0) {
                        indexCallPhone = 1
                        Log.e(
                            "XXXXX",
                            "========授权失败权限集合111=========="
                        )
                        ToastUtils.showShortToast(context, getString(R.string.phone_call))
                    } else if (indexCallPhone == 1) {
                        indexCallPhone = 2
                        Log.e(
                            "XXXXX",
                            "========授权失败权限集合2222=========="
                        )
                        ToastUtils.showShortToast(context, getString(R.string.phone_call))
                    } else {
                        Log.e(
                            "XXXXX",
                            "========授权失败权限集合=========="
                        )
                    }

                }

                override fun onDenied(deniedPermission: List<String>) {
                    Log.e(
                        "XXXXX",
                        "========授权成功权限集合=========="
                    )
                }
            })
    }

    /**
     * Single entry for every tap registered in initView, routed by view id. With no lesson loaded
     * yet, each tap reloads and shows a toast instead, and that includes back.
     */
    public fun onClickListener(id: Int) {
        if (::ceProductLabel.isInitialized) {
            Log.e("isInitialized:true", "---------------------------------")
            try {
                // topicsType 3 courses open the city and course chooser before any order. Other
                // types order directly through inTheAreaAction.
                val topicsType = ceProductLabel.topicsType
                when (id) {
                    com.easy.test.R.id.relaChooseLabel -> {
                        // Opening the chooser from the label row clears isOrder, so picking a
                        // course there only reloads the page.
                        isOrder = false
                        selectLabelsByTopicsId(
                            ceProductLabel.id,
                            ceProductLabel.description,
                            ceProductLabel.extend2
                        )
                    }
                    com.easy.test.R.id.btn_pay -> {

                        // After purchase (isBuy 2) both pay controls open the user's course page
                        // instead of ordering.
                        if (thisData.isBuy == 2) {
                            val intent = Intent(this, MyCourseDetailsActivity::class.java)
                            intent.putExtra("labelId", ceProductLabel.id)
                            intent.putExtra("id", thisData.ceUserLabelId)
                            intent.putExtra("labelCode", ceProductLabel.labelCode)
                            intent.putExtra("labelMsgCode", ceProductLabel.labelMsgCode)
                            intent.putExtra("teacherQrcode", ceProductLabel.teacherQrcode)
                            startActivity(intent)
                        } else {
                            // orderIndex is set before the branch, so the order made after the
                            // chooser returns still knows which control started it.
                            orderIndex = 1
                            if (topicsType == 3) {
                                isOrder = true
                                selectLabelsByTopicsId(
                                    ceProductLabel.id,
                                    ceProductLabel.description,
                                    ceProductLabel.extend2
                                )
                            } else {
                                inTheAreaAction()
                            }


                        }


                    }
                    com.easy.test.R.id.line_pay_deposit -> {

                        if (thisData.isBuy == 2) {
                            val intent = Intent(this, MyCourseDetailsActivity::class.java)
                            intent.putExtra("labelId", ceProductLabel.id)
                            intent.putExtra("id", thisData.ceUserLabelId)
                            intent.putExtra("labelCode", ceProductLabel.labelCode)
                            intent.putExtra("labelMsgCode", ceProductLabel.labelMsgCode)
                            intent.putExtra("teacherQrcode", ceProductLabel.teacherQrcode)
                            startActivity(intent)
                        } else {
                            orderIndex = 2
                            if (topicsType == 3) {
                                isOrder = true
                                selectLabelsByTopicsId(
                                    ceProductLabel.id,
                                    ceProductLabel.description,
                                    ceProductLabel.extend2
                                )
                            } else {
                                inTheAreaAction()
                            }
                        }
                    }
                    com.easy.test.R.id.line_buy_group -> {
                        // Starting a new group sends groupbuyId with user type "1" (see
                        // inTheAreaAction). Joining an existing group goes through the list rows
                        // instead.
                        orderIndex = 4
                        if (topicsType == 3) {
                            isOrder = true
                            selectLabelsByTopicsId(
                                ceProductLabel.id,
                                ceProductLabel.description,
                                ceProductLabel.extend2
                            )
                        } else {
                            inTheAreaAction()
                        }
                    }
                    com.easy.test.R.id.line_buy_single -> {
                        orderIndex = 3
                        if (topicsType == 3) {
                            isOrder = true
                            selectLabelsByTopicsId(
                                ceProductLabel.id,
                                ceProductLabel.description,
                                ceProductLabel.extend2
                            )
                        } else {
                            inTheAreaAction()
                        }
                    }
                    com.easy.test.R.id.id_share -> {
                        // Starts refreshing imgUrl. This is asynchronous and does not block the
                        // dialog below.
                        iconAddress()


                        val dialog1 = ShareDialog(this)
                        val window = dialog1.window

                        if (window != null) {
                            // Places the share sheet at the bottom of the screen.
                            window.setGravity(Gravity.BOTTOM);
                        }

                        dialog1.setwechatButton {
                            dialog1.dismiss()

                            // The WeChat shares decode the bundled logo as their thumbnail. The QQ
                            // shares below send the imgUrl string instead.
                            val bitmap = BitmapFactory.decodeResource(
                                resources,
                                R.drawable.icon_logo
                            )
                            ShareWechat(
                                ceProductLabel.name,
                                CONST.shareCourseContent,
                                bitmap,
                                CONST.SHARE_COURSE + labelId,
                                mPlatActionListener
                            )

                        }
                        dialog1.setwechatMomentsButton {
                            dialog1.dismiss()
                            val bitmap = BitmapFactory.decodeResource(
                                resources,
                                R.drawable.icon_logo
                            )
                            ShareWechatMoments(
                                ceProductLabel.name,
                                CONST.shareCourseContent,
                                bitmap,
                                CONST.SHARE_COURSE + labelId,
                                mPlatActionListener
                            )

                        }
                        dialog1.setQQButton {
                            dialog1.dismiss()
                            ShareQQ(
                                ceProductLabel.name,
                                CONST.shareCourseContent,
                                imgUrl,
                                CONST.SHARE_COURSE + labelId,
                                mPlatActionListener
                            )

                        }
                        dialog1.setQZoneButton {
                            dialog1.dismiss()
                            ShareQZone(
                                ceProductLabel.name,
                                CONST.shareCourseContent,
                                imgUrl,
                                CONST.SHARE_COURSE + labelId,
                                mPlatActionListener
                            )
                        }
                        dialog1.setcancelButton {
                            dialog1.dismiss()
                        }

                        dialog1.show()
                    }

                    com.easy.test.R.id.tvCollect -> {
                        userCollect()
                    }
                    com.easy.test.R.id.id_left_back -> {
                        finish()
                    }


                    com.easy.test.R.id.btn_kefu -> {
                        // 检查是否获得了权限（Android6.0运行时权限）

                        try {
                            // ACTION_CALL places the call directly and needs CALL_PHONE at
                            // runtime, so it is used only once the permission check passes.
                            if (checkPermission(Manifest.permission.CALL_PHONE)) {
                                // 获得了用户的授权
                                startActivity(
                                    Intent(
                                        Intent.ACTION_CALL,
                                        Uri.parse("tel:$afterSalePhone")
                                    )
                                )//直接拨打电话
                            } else {
                                // 用户还未授权，则申请权限
                                if (indexCallPhone == 2) {
                                    ComPowerDialog(this).builder()
                                        .setTitle(
                                            "权限申请",
                                            "此权限来帮助您联系在线客服。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。",
                                            1
                                        )
                                        .setLeftButton("继续") {

                                        }.setRightButton("去开启权限") {
                                            startPermissionSetting()
                                        }.show()
                                } else {
                                    ComPowerDialog(this).builder()
                                        .setTitle(
                                            "权限申请",
                                            "此权限来帮助您联系在线客服。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。",
                                            1
                                        )
                                        .setLeftButton("") {

                                        }.setRightButton("") {
                                            requestPermission1(this)
                                        }.show()
                                }


                            }
                        } catch (e: Exception) {
                            try {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Reached when no lesson has loaded. It reloads and tells the user the data is being
            // fetched again.
            genlessonInfo()
            toast("网络数据异常，正在重新新获取")

        }
    }


    /**
     * Fetches the hotline once, in onCreate. On success afterSalePhone is replaced; on failure it
     * keeps "".
     */
    private fun getHotLineInfo() {
        ApiFactory.getApiService(this).getHotLineInfo()
            .compose(RxJavaHelper.attach())
            .subscribe({
                afterSalePhone = it.data.hotLine.afterSalePhone

            }) {
                Log.e("OkHttp", "---onResult: t$it")
                onError(this, it)
            }
    }


    /**
     * Turns the stored orderIndex into submitOrder arguments. Pay (1) and single buy (3) send
     * order type "1", and deposit (2) sends "3". Start-group (4) sends groupbuyId with user type
     * "1" and order type "2". Any other value does nothing.
     */
    private fun inTheAreaAction() {
        when (orderIndex) {
            1 -> {
                submitOrder("", "", "", "1")
            }
            2 -> {
                submitOrder("", "", "", "3")
            }
            3 -> {
                submitOrder("", "", "", "1")
            }
            4 -> {
                submitOrder(groupbuyId, "", "1", "2")
            }
        }
    }

    // 地区课程(topicsType == 3)先获取城市列表，再进入课程选择页
    private fun selectLabelsByTopicsId(topicsId: String, topicsName: String, topicsPrice: String) {
        val map = HashMap<String, RequestBody>()
        map["topicsId"] = topicsId.toRequestBody()
        Log.e("okhttp", "onResult: topicsId$topicsId")
        // Only topicsType 3 needs a city list. Other types go straight to the course list with the
        // cityList already held.
        if (ceProductLabel.topicsType == 3) {
            ApiFactory.getApiService(this).getAddressCityList(topicsId)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (it.resultCode == "000000") {
                        // Only the first address entry's cities are used. An empty data list makes
                        // first() throw.
                        val addressVo = it.data.first()
                        // Cleared and rebuilt on every call, so cities from an earlier chooser
                        // visit do not pile up.
                        cityList!!.clear()
                        for (index in 0 until addressVo.cityList.size) {
                            var city = addressVo.cityList[index]
                            var ceProductLabel: RtCeLabelList.Data

                            // The first city is built with flag 1 and all others with 0, so the
                            // chooser receives the first city as the marked one.
                            if (index == 0) {
                                ceProductLabel = RtCeLabelList.Data(
                                    1,
                                    city.scName,
                                    city.scId,
                                    "", "", ""
                                )
                                cityList!!.add(
                                    ceProductLabel
                                )
                            } else {
                                ceProductLabel = RtCeLabelList.Data(
                                    0,
                                    city.scName,
                                    city.scId,
                                    "", "", ""
                                )
                                cityList!!.add(
                                    ceProductLabel
                                )
                            }

                        }
                        selectNewLabelsByTopicsId(topicsId, topicsName, topicsPrice, cityList!!)

                    } else {
                        toast(it.resultMsg)
                    }
                }) {

                    Log.e("OkHttp", "---onResult: t$it")
                    onError(this, it)
                }
        } else {
            selectNewLabelsByTopicsId(topicsId, topicsName, topicsPrice, cityList!!)
        }


    }

    /**
     * Loads the courses for the topic and opens ChooseNewCourseActivity with them, the city list,
     * the topic name and the price. The result comes back to onActivityResult as request 2.
     */
    private fun selectNewLabelsByTopicsId(
        topicsId: String,
        topicsName: String,
        topicsPrice: String,
        cityList: ArrayList<RtCeLabelList.Data>
    ) {
        val handleParam = HashMap<String, RequestBody>()
        handleParam["topicsId"] = topicsId.toRequestBody()
        Log.e("okhttp", "onResult: topicsId$topicsId")
        ApiFactory.getApiService(this).newMoreCourseList(topicsId, 1, 10)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    val ceProductLabelList = it.data
                    Log.e(
                        "okhttp",
                        "onResult: ceProductLabelList" + ceProductLabelList.size + ceProductLabelList
                    )
                    val intent = Intent(this, ChooseNewCourseActivity::class.java)

                    var coursesList: ArrayList<RtCeLabelList.Data> =
                        ArrayList()
                    for (i in 0 until ceProductLabelList.size) {
                        val ceProductLabels3 =
                            ceProductLabelList[i] as RtCeRecommendedList.Data
                        var courseName = ceProductLabels3.name
                        // shortName is used as the display name when it is not empty. Otherwise
                        // name is used.
                        if (TextUtils.isEmpty(ceProductLabels3.shortName)) {
                            courseName = ceProductLabels3.name
                        } else {
                            courseName = ceProductLabels3.shortName
                        }
                        // The course whose productLabelId equals the page's current labelId gets
                        // flag 1 and every other course gets 0, so the chooser can mark the course
                        // already being viewed.
                        if (ceProductLabels3.productLabelId == (labelId)) {
                            val ceProductLabel =
                                RtCeLabelList.Data(
                                    1,
                                    courseName,
                                    ceProductLabels3.productLabelId,
                                    ceProductLabels3.labelName,
                                    ceProductLabels3.extend2,
                                    ceProductLabels3.extend3
                                )
                            coursesList.add(ceProductLabel)
                        } else {
                            val ceProductLabel =
                                RtCeLabelList.Data(
                                    0,
                                    courseName,
                                    ceProductLabels3.productLabelId,
                                    ceProductLabels3.labelName,
                                    ceProductLabels3.extend2,
                                    ceProductLabels3.extend3
                                )
                            coursesList.add(ceProductLabel)
                        }

                    }
                    intent.putExtra(
                        "ceProductLabelList",
                        coursesList as Serializable
                    )
                    intent.putExtra("cityList", cityList as Serializable)
                    intent.putExtra("topicsName", topicsName)
                    intent.putExtra("topicsPrice", topicsPrice)
                    // levelType "3" is sent for topicsType 3 and "124" for every other type.
                    if (ceProductLabel.topicsType == 3) {
                        intent.putExtra(
                            "levelType",
                            "3"
                        )
                    } else {
                        intent.putExtra(
                            "levelType",
                            "124"
                        )
                    }

                    startActivityForResult(intent, 2)
                } else {
                    toast(it.resultMsg)
                }
            }) {
                Log.e("OkHttp", "---onResult: t$it")
                onError(this, it)
            }

    }


    /**
     * Sends a collect request for this course and redraws the collect button from the result code.
     * The waiting dialog covers the request and is dismissed in both callbacks.
     */
    private fun userCollect() {
        val map = HashMap<String, RequestBody>()
        //收藏类型
        var collectType = "6"
        // topicsType 1 and 2 map to collect types "1" and "2". Every other topicsType keeps the
        // default "6".
        when (ceProductLabel.topicsType) {
            1 -> {
                collectType = "1"
            }
            2 -> {
                collectType = "2"
            }
        }
        map["collectType"] = collectType.toRequestBody()
        map["corrId"] = ceProductLabel.productLabelId.toRequestBody()
        map["parentId"] = ceProductLabel.id.toRequestBody()
        map["userId"] = userPid.toRequestBody()
        dialog.show()

        ApiFactory.getApiService(this).userCollect(map)
            .compose(RxJavaHelper.attach())
            .subscribe({

                // The result code decides what is drawn. "000001" shows the uncollected icon and
                // "收藏", and "000000" shows the collected icon and "已收藏". Any other code only shows
                // resultMsg.
                if (it.resultCode == "000001") {
                    findViewById<TextView>(com.easy.test.R.id.tvCollect).text = "收藏"
                    findViewById<TextView>(com.easy.test.R.id.tvCollect).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.icon_shoucang_n),
                        null,
                        null,
                        null
                    )
                } else if (it.resultCode == "000000") {
                    findViewById<TextView>(com.easy.test.R.id.tvCollect).text = "已收藏"
                    findViewById<TextView>(com.easy.test.R.id.tvCollect).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.icon_shoucang_s),
                        null,
                        null,
                        null
                    )
                } else {
                    toast(this, it.resultMsg)
                }

                if (dialog.isShowing) {
                    dialog.dismiss()
                }

            }) {

                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                onError(this, it)
            }
    }


    /**
     * Both requests act only when the result code is 200. Any other result, including a plain back
     * press, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == 200) {
                    // The page reloads in every case. Only orderType "1" also shows the
                    // teacher-code dialog and sets the button text right away, before the reload
                    // finishes.
                    val orderType = data!!.getStringExtra("orderType")
                    genlessonInfo()
                    if (orderType == "1") {
                        showBuyTeacherCode()
                        findViewById<Button>(com.easy.test.R.id.btn_pay).text = "立即学习"

                    }


                }
            }
            2 -> {
                if (resultCode == 200) {

                    // The chosen city and label replace the current ones. The !! throws if the
                    // chooser returns 200 without them.
                    cityName = data!!.getStringExtra("cityName")!!
                    labelId = data.getStringExtra("labelId")!!
                    // isOrder was set by the control that opened the chooser. Pay and buy controls
                    // place the order at once, while the label row only reloads for the chosen
                    // course.
                    if (isOrder) {
                        inTheAreaAction()
                    } else {
                        genlessonInfo()
                    }

                }
            }
        }
    }


    /**
     * Shows the teacher QR code with a "立即学习" button that opens the user's course page. It reads
     * ceProductLabel and thisData as they stand, which may be from before the reload the callers
     * start just earlier.
     */
    private fun showBuyTeacherCode() {

        // A value containing "http" is used as-is. Anything else is treated as a path and prefixed
        // with CONST.IMAGE_HEAD.
        if (ceProductLabel.teacherQrcode.contains("http")) {
            val teacherCodeDialog = TeacherCodeDialog(this).builder()
            teacherCodeDialog.setImg(ceProductLabel.teacherQrcode)
                .setButton("立即学习") {
                    val intent = Intent(this, MyCourseDetailsActivity::class.java)
                    intent.putExtra("labelId", ceProductLabel.id)
                    intent.putExtra("labelCode", ceProductLabel.labelCode)
                    intent.putExtra("labelMsgCode", ceProductLabel.labelMsgCode)
                    intent.putExtra("id", thisData.ceUserLabelId)
                    intent.putExtra("teacherQrcode", ceProductLabel.teacherQrcode)
                    startActivity(intent)
                }
                .show()

        } else {
            val teacherCodeDialog = TeacherCodeDialog(this).builder()
            teacherCodeDialog.setImg(CONST.IMAGE_HEAD + ceProductLabel.teacherQrcode)
                .setButton("立即学习") {
                    val intent = Intent(this, MyCourseDetailsActivity::class.java)
                    intent.putExtra("labelId", ceProductLabel.id)
                    intent.putExtra("labelCode", ceProductLabel.labelCode)
                    intent.putExtra("labelMsgCode", ceProductLabel.labelMsgCode)
                    intent.putExtra("id", thisData.ceUserLabelId)
                    intent.putExtra("teacherQrcode", ceProductLabel.teacherQrcode)
                    startActivity(intent)
                }
                .show()
        }


    }


    /**
     * Fetches the share icon URL into imgUrl. Errors go to the shared onError handler and leave
     * imgUrl unchanged.
     */
    private fun iconAddress() {
        ApiFactory.getApiService(this).iconAddress()
            .compose(RxJavaHelper.attach())
            .subscribe({
                imgUrl = it.data.shareIconAddress

            }) {
                Log.e("OkHttp", "---onResult: t$it")
                onError(this, it)
            }
    }


    /**
     * Reports the pause of this activity to Umeng analytics.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
