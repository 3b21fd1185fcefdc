/*
 * Shows a pageable, pull-to-refresh list of courses in one of two modes, chosen by the "type"
 * intent extra: "more" loads the courses under a topicsId, and any other value searches by
 * topicsName. initView reads the extras and wires the SmartRefreshLayout, so that refresh reloads
 * page 1 and load-more asks for the next page, then starts the first load. Both loaders share the
 * page and isRefresh fields and show the WaitingDialog during the request. On success they either
 * replace or extend the adapter's data. ListAdapter binds each course card through a recycled
 * ViewHolder, and a tap on a card goes to selectLabelsByTopicsId, which either reopens this
 * activity in "more" mode or opens the course detail screen.
 */
package com.easy.test.ui.my.course

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtCeRecommendedList
import com.easy.test.ui.view.RatingBar
import com.easy.test.utils.glide2
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.view.LineTextView
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class CourseMoreActivity : BaseActivity() {

    lateinit var dialog: WaitingDialog

    /**
     * Whether the request in flight should replace the list (true) or append to it. It is set at
     * the start of each load and read in the success callback.
     */
    var isRefresh : Boolean = false
    /**
     * Last requested page, starting at 1. Load-more increments it before requesting, and a failed
     * load-more rolls it back by one so the same page is asked for again next time.
     */
    var page = 1
    /**
     * Page size sent with every request in both modes.
     */
    var pageSize = 10

    /**
     * Mode switch read from the intent: "more" selects loadMoreCourseList, and anything else
     * selects the search loader.
     */
    var type  = ""
    /**
     * titleTopic and topicsId are read only in "more" mode, and topicsName only in search mode;
     * the ones a mode does not read stay empty strings.
     */
    var titleTopic = ""
    var topicsId = ""
    var topicsName = ""

    /**
     * Created in initView and attached to the ListView before any load starts, so the network
     * callbacks find it initialized.
     */
    lateinit var listAdapter: ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_course)

        // Must be assigned before initView, because initView starts the first load and the loaders
        // call dialog.show(); reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        dialog = WaitingDialog(this)
        initView()

    }

    override fun onResume() {
        super.onResume()

    }

    fun initView() {
        // The !! makes the "type" extra mandatory, since a missing extra throws
        // NullPointerException here. Likewise titleTopic and topicsId are required in "more" mode,
        // and topicsName in the other mode.
        type = intent.getStringExtra("type")!!
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.list_course).adapter = listAdapter
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // Pull-to-refresh always restarts from page 1 with isRefresh true, so the adapter is
        // cleared when the response arrives.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { _ ->
            if (type=="more") loadMoreCourseList(1,true) else loadSearchCourseList(1,true)
        }
        // Load-more bumps page first and passes it in. For example, after pages 1 and 2 have
        // loaded, page becomes 3 and the response is appended.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener { _ ->
            page++
            if (type=="more") loadMoreCourseList(page,false) else loadSearchCourseList(page,false)
        }

        if (type=="more") {
            titleTopic = intent.getStringExtra("titleTopic")!!
            topicsId = intent.getStringExtra("topicsId")!!
            findViewById<TextView>(R.id.id_foo_text).setText(titleTopic)
            loadMoreCourseList(1,true)
        }
        else {
            // Search mode uses a fixed title string instead of an extra.
            findViewById<TextView>(R.id.id_foo_text).setText("\u641c\u7d22\u8bfe\u7a0b")
            topicsName = intent.getStringExtra("topicsName")!!
            loadSearchCourseList(1,true)
        }

    }

    /**
     * Only the back arrow is handled, and it closes this screen; other ids are ignored.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()
            else -> {
            }
        }
    }

    /**
     * Fetches one page of courses under topicsId. It records page and isRefresh before the request
     * and shows the dialog. Each callback dismisses the dialog and ends the refresh or load-more
     * animation through finishEvent. Only a response whose resultCode equals the checked literal
     * updates the list; any other code just toasts resultMsg.
     */
    private fun loadMoreCourseList(page: Int,isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh

        dialog.show()
        ApiFactory.getApiService(this).newMoreCourseList(topicsId,page,pageSize).compose(RxJavaHelper.attach())
            .subscribe ({
                if (dialog.isShowing) dialog.dismiss()
                finishEvent()
                if (it.resultCode == "000000") {
                    // Clearing without notify leaves a single redraw to the add or to the explicit
                    // notifyDataSetChanged in the empty branch, so a refresh swaps the old rows in
                    // one step. The empty branch must notify, or cleared rows would stay on
                    // screen; it also shows a fixed toast.
                    if (this.isRefresh) listAdapter.clearDataWithoutNotify()
                    if (it.data.isNotEmpty()) listAdapter.addDataAndNotify(it.data)
                    else { listAdapter.notifyDataSetChanged(); toast("\u5df2\u65e0\u66f4\u591a\u4fe1\u606f") }
                } else toast(it.resultMsg)
            }, {t ->
                if (!isRefresh) this.page = page - 1
                // The rollback just before this uses the parameters, which shadow the fields. A
                // failed load-more of page 3 sets the field back to 2, while a failed refresh
                // leaves page at 1.
                if (dialog.isShowing) dialog.dismiss()
                finishEvent()
                // Logs the throwable under the "OkHttp" tag before onError handles it; only this
                // loader logs.
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            })
    }

    /**
     * Same flow as loadMoreCourseList but queried by topicsName. It also registers a completion
     * callback that dismisses the dialog and calls finishEvent, so those steps can run twice after
     * a success. The isShowing check keeps dismiss from being called on an already closed dialog.
     */
    private fun loadSearchCourseList(page: Int,isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh

        dialog.show()
        ApiFactory.getApiService(this).newSearchCourseList(topicsName,page,pageSize).compose(RxJavaHelper.attach())
            .subscribe ({
                if (dialog.isShowing) dialog.dismiss()
                finishEvent()
                if (it.resultCode == "000000") {
                    if (this.isRefresh) listAdapter.clearDataWithoutNotify()
                    if (it.data.isNotEmpty()) listAdapter.addDataAndNotify(it.data)
                    else { listAdapter.notifyDataSetChanged(); toast("\u5df2\u65e0\u66f4\u591a\u4fe1\u606f") }
                } else toast(it.resultMsg)
            }, {t ->
                if (!isRefresh) this.page = page - 1
                if (dialog.isShowing) dialog.dismiss()
                finishEvent()
                onError(this, t)
            },{
                if (dialog.isShowing) dialog.dismiss()
                finishEvent()
            })

    }

    /**
     * Ends both the refresh and the load-more animation with a 500 ms delay, since either one may
     * have started the request. The null check skips this when the layout view is not found.
     */
    private fun finishEvent() {
        if (null != findViewById<SmartRefreshLayout>(R.id.smartRefresh)) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(500)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(500)
        }
    }

    /**
     * Trims a decimal string for display, only when a dot appears after position 0: trailing zeros
     * are removed, then a trailing dot. For example, "12.50" becomes "12.5", and "12.00" becomes
     * "12." then "12". "100" has no dot and stays unchanged, and neither does ".50", because its
     * dot is at index 0.
     */
    fun subZeroAndDot(s: String): String {
        var s = s
        if (s.indexOf(".") > 0) {
            // The lazy 0+? anchored at $ still removes the whole run of trailing zeros, because
            // the first match starts at the leftmost zero from which the end can be reached.
            s = s.replace("0+?$".toRegex(), "")//去掉多余的0
            s = s.replace("[.]$".toRegex(), "")//如最后一位是.则去掉
        }
        return s
    }

    /**
     * Binds RtCeRecommendedList.Data items to item_new_course cards. Being an inner class, it can
     * call the activity's subZeroAndDot and selectLabelsByTopicsId.
     */
    inner class ListAdapter(context: Context) : BaseAdapter<RtCeRecommendedList.Data>(context) {

        var context: Context = context

        @SuppressLint("ResourceAsColor")
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View? {
            // Rows are recycled. A new row is inflated, and its child views are looked up once
            // into a ViewHolder stored as the view tag; a reused row takes its holder back from
            // the tag. Because of this reuse, every view that one item may hide or change is reset
            // on each bind below.
            var convertView = convertView
            val holder: ViewHolder
            val bean = getItem(position)

            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_new_course, null)
                // 课程卡片
                holder.mainView = convertView.findViewById<View>(R.id.main_view_bg)
                // 封面图
                holder.imgTitle = convertView.findViewById<ImageView>(R.id.img_title)
                //标题、描述
                holder.tvCourseName = convertView.findViewById<TextView>(R.id.tv_course_name)
                holder.tvCourseDes = convertView.findViewById<TextView>(R.id.tv_course_descs)
                // 精品
                holder.courseTopicsImg = convertView.findViewById<ImageView>(R.id.course_img_topics)

                //购买人数
                holder.tvCoursePeopleNum = convertView.findViewById<TextView>(R.id.tv_course_people_num)
                //金额
                holder.tvCourseMoney = convertView.findViewById<TextView>(R.id.tv_course_money)
                //标签1,2,3
                holder.courseTopics1 = convertView.findViewById<TextView>(R.id.course_txt_topics1)
                holder.courseTopics2 = convertView.findViewById<TextView>(R.id.course_txt_topics2)
                holder.courseTopics3 = convertView.findViewById<TextView>(R.id.course_txt_topics3)
                //人1,2,3
                holder.courseTeacher1 = convertView.findViewById<ImageView>(R.id.course_img_teacher1)
                holder.courseTeacher2 = convertView.findViewById<ImageView>(R.id.course_img_teacher2)
                holder.courseTeacher3 = convertView.findViewById<ImageView>(R.id.course_img_teacher3)
                //人名
                holder.courseNameTeacher1 = convertView.findViewById<TextView>(R.id.course_txt_teacher1)
                holder.courseNameTeacher2 = convertView.findViewById<TextView>(R.id.course_txt_teacher2)
                holder.courseNameTeacher3 = convertView.findViewById<TextView>(R.id.course_txt_teacher3)
                holder.lineTextView =  convertView.findViewById(R.id.lineText)
                holder.lineTextView.setTextLine(holder.lineTextView)
                //评价分数
                holder.EvaluateStar = convertView.findViewById<RatingBar>(R.id.tv_evaluate_star)
                // The rating bar is display only, so taps on it are not taken.
                holder.EvaluateStar.isClickable = false

                holder.scoreLabel = convertView.findViewById<TextView>(R.id.tv_score_label)

                holder.numberLabel = convertView.findViewById<TextView>(R.id.tv_number_label)

                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            //设置ImageView的图层
            holder.courseTopicsImg.bringToFront()

            // Cleared on each bind because only the last price branch sets it; otherwise a
            // recycled row would keep another item's second price.
            holder.lineTextView.text = ""

            //图片
            glide2(holder.imgTitle, bean.topicsImg)

            //标题
            holder.tvCourseName.text = bean.name

            //描述
            holder.tvCourseDes.text = bean.name

            //购买人数
            holder.tvCoursePeopleNum.text = bean.buyCount.toString() + "\u4eba\u5df2\u8d2d\u4e70"

            //金额 extend2 结算价  extend3 划线价
            val settlePrice = subZeroAndDot(bean.extend2)
            // Both prices are trimmed before formatting, but the equality test below compares the
            // raw extend2 and extend3 strings, so "10.0" and "10" count as different.
            val linePrice = subZeroAndDot(bean.extend3)
            // Items with number greater than 1 show a range: prefix character, settle price,
            // separator, prefix character, line price. Both prefix characters get a 30 px size
            // span. With settlePrice "12.5" (length 4), index 0 is the prefix, 1 to 4 the price, 5
            // the separator and 6 the second prefix, so the second span covers 6 to 7, that is
            // length+2 to length+3.
            if (bean.number > 1) {
                    val strSpan = "\u00a5" + settlePrice + "\u2014\u00a5" + linePrice
                    val spannableString = SpannableString(strSpan)
                    spannableString.setSpan(AbsoluteSizeSpan(30), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(AbsoluteSizeSpan(30), settlePrice.length+2, settlePrice.length+3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    holder.tvCourseMoney.text = spannableString
            } else {
                // Single-course pricing. A non-empty extend2 that parses to 0.0 shows a fixed text
                // instead of a price. Equal raw strings show just the settle price. Otherwise the
                // settle price is shown, plus lineTextView holding the line price.
                if (bean.extend2.isNotEmpty() && bean.extend2?.toDouble()==0.0) {
                    holder.tvCourseMoney.text = "\u514d\u8d39"
                }
                else if (bean.extend2 == bean.extend3) {
                    val strSpan = "\u00a5" + settlePrice
                    val spannableString = SpannableString(strSpan)
                    spannableString.setSpan(AbsoluteSizeSpan(30), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvCourseMoney.text = spannableString
                } else {
                    val strSpan = "\u00a5" + settlePrice
                    val spannableString = SpannableString(strSpan)
                    spannableString.setSpan(AbsoluteSizeSpan(30), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvCourseMoney.text = spannableString

                    holder.lineTextView.text = "\u00a5 $linePrice"
                }
            }


            //按课程类型设置角标和背景
            if (bean.topicsType == 1) {
                // topicsType picks the badge and card background. Types 1 and 3 each show their
                // own badge and background, 2 hides the badge on the plain background, and any
                // other value shows a third badge on the plain background.
                holder.courseTopicsImg.visibility = View.VISIBLE
                holder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_01)
                holder.mainView.setBackgroundResource(R.drawable.bg_course_01)

            } else if (bean.topicsType == 2) {
                holder.courseTopicsImg.visibility = View.GONE
                holder.mainView.setBackgroundResource(R.drawable.white_corners_bg)

            } else if (bean.topicsType == 3) {
                holder.courseTopicsImg.visibility = View.VISIBLE
                holder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_02)
                holder.mainView.setBackgroundResource(R.drawable.bg_course_02)

            } else {
                holder.courseTopicsImg.visibility = View.VISIBLE
                holder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_03)
                holder.mainView.setBackgroundResource(R.drawable.white_corners_bg)

            }

            //标签数据
            //标签，最多展示3个
            holder.courseTopics1.visibility = View.GONE
            // Tags are hidden first, and only the first three entries are shown. The loop stops at
            // the first null entry, and entries past index 2 fall through the when without effect.
            holder.courseTopics2.visibility = View.GONE
            holder.courseTopics3.visibility = View.GONE

            //标签 name 标签的名称,type 课程标签类型
            for (i in 0 until bean.lableList.size){
                if (bean.lableList[i] == null){
                    break
                }
                val ceLableList = bean.lableList[i] as RtCeRecommendedList.CeLableList
                when (i) {
                    0 -> {
                        holder.courseTopics1.text = " "+ceLableList.name+" "
                        holder.courseTopics1.visibility = View.VISIBLE
                        // Tag type 2 gets white text on the tag_type_2 background; every other
                        // type gets colorMain text on tag_type_01.
                        if (ceLableList.type == 2) {
                            holder.courseTopics1.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                            holder.courseTopics1.setBackgroundResource(R.drawable.tag_type_2)
                        }else{
                            holder.courseTopics1.setTextColor(ContextCompat.getColor(context!!, R.color.colorMain))
                            holder.courseTopics1.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                    1 -> {
                        holder.courseTopics2.text = " "+ceLableList.name+" "
                        holder.courseTopics2.visibility = View.VISIBLE
                        if (ceLableList.type == 2) {
                            holder.courseTopics2.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                            holder.courseTopics2.setBackgroundResource(R.drawable.tag_type_2)
                        }else{
                            holder.courseTopics2.setTextColor(ContextCompat.getColor(context!!, R.color.colorMain))
                            holder.courseTopics2.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                    2 -> {
                        holder.courseTopics3.text = " "+ceLableList.name+" "
                        holder.courseTopics3.visibility = View.VISIBLE
                        if (ceLableList.type == 2) {
                            holder.courseTopics3.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                            holder.courseTopics3.setBackgroundResource(R.drawable.tag_type_2)
                        }else{
                            holder.courseTopics3.setTextColor(ContextCompat.getColor(context!!, R.color.colorMain))
                            holder.courseTopics3.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                }
            }

            //评价 topLevel 星级（平均分）
            //topNumber 评价人数  topScore 评价分数
            if (TextUtils.isEmpty(bean.topLevel) || bean.topLevel == "0"){
                // A rating is shown only when topLevel is non-empty and not "0". In that case
                // topLevel is parsed with toFloat for the stars, and topScore and topNumber fill
                // the labels; otherwise all three rating views are hidden.
                holder.EvaluateStar.visibility = View.GONE
                holder.scoreLabel.visibility = View.GONE
                holder.numberLabel.visibility = View.GONE
            }else{
                holder.EvaluateStar.visibility = View.VISIBLE
                holder.scoreLabel.visibility = View.VISIBLE
                holder.numberLabel.visibility = View.VISIBLE
                holder.EvaluateStar.setStar(bean.topLevel.toFloat())
                holder.scoreLabel.text = bean.topScore
                holder.numberLabel.text = "("+bean.topNumber+"\u4eba\u8bc4\u4ef7)"
            }
            //最多展示3个老师头像和名字
            holder.courseTeacher1.visibility = View.GONE
            // Same scheme as the tags: up to three avatar and name pairs, reset to GONE first,
            // stopping at the first null entry. Each entry is cast to CeTeacherVo, and its photo
            // is loaded through glideRound1.
            holder.courseTeacher2.visibility = View.GONE
            holder.courseTeacher3.visibility = View.GONE
            holder.courseNameTeacher1.visibility = View.GONE
            holder.courseNameTeacher2.visibility = View.GONE
            holder.courseNameTeacher3.visibility = View.GONE
            for (i in 0 until bean.teacherList.size){
                if (bean.teacherList[i] == null){
                    break
                }
                when (i) {
                    0 -> {
                        holder.courseTeacher1.visibility = View.VISIBLE
                        holder.courseNameTeacher1.visibility = View.VISIBLE
                        glideRound1(holder.courseTeacher1, (bean.teacherList[i] as RtCeRecommendedList.CeTeacherVo).teacherPhoto)
                        holder.courseNameTeacher1.text = (bean.teacherList[i] as RtCeRecommendedList.CeTeacherVo).teacherName
                    }
                    1 -> {
                        holder.courseTeacher2.visibility = View.VISIBLE
                        holder.courseNameTeacher2.visibility = View.VISIBLE
                        glideRound1(holder.courseTeacher2, (bean.teacherList[i] as RtCeRecommendedList.CeTeacherVo).teacherPhoto)
                        holder.courseNameTeacher2.text = (bean.teacherList[i] as RtCeRecommendedList.CeTeacherVo).teacherName
                    }
                    2 -> {
                        holder.courseTeacher3.visibility = View.VISIBLE
                        holder.courseNameTeacher3.visibility = View.VISIBLE
                        glideRound1(holder.courseTeacher3, (bean.teacherList[i] as RtCeRecommendedList.CeTeacherVo).teacherPhoto)
                        holder.courseNameTeacher3.text = (bean.teacherList[i] as RtCeRecommendedList.CeTeacherVo).teacherName
                    }
                }
            }

            // The listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            convertView!!.setOnClickListener {
                selectLabelsByTopicsId(bean)
            }


            return convertView
        }

        /**
         * Caches a card's child views. All fields are lateinit and are filled only in the inflate
         * branch of getView.
         */
        inner class ViewHolder {
            lateinit var mainView: View
            lateinit var imgTitle: ImageView
            lateinit var tvCourseName: TextView
            lateinit var tvCourseDes: TextView
            lateinit var lineTextView: LineTextView
            lateinit var courseTopicsImg: ImageView
            lateinit var tvCoursePeopleNum: TextView
            lateinit var tvCourseMoney: TextView
            lateinit var courseTopics1: TextView
            lateinit var courseTopics2: TextView
            lateinit var courseTopics3: TextView
            lateinit var courseTeacher1: ImageView
            lateinit var courseTeacher2: ImageView
            lateinit var courseTeacher3: ImageView
            lateinit var courseNameTeacher1: TextView
            lateinit var courseNameTeacher2: TextView
            lateinit var courseNameTeacher3: TextView
            lateinit var EvaluateStar: RatingBar
            lateinit var scoreLabel: TextView
            lateinit var numberLabel: TextView
        }
    }

    /**
     * Routes a tapped card. When number is greater than 1, it reopens this activity in "more"
     * mode, with the item's id as topicsId and its name as titleTopic, which satisfies the extras
     * initView requires. Otherwise it opens CourseDetailsNewActivity with productLabelId as
     * labelId and an empty type.
     */
    fun selectLabelsByTopicsId(data: RtCeRecommendedList.Data) {
        if (data.number > 1) {
            val intent = Intent(this, CourseMoreActivity::class.java)
            intent.putExtra("topicsId", data.id)
            intent.putExtra("titleTopic", data.name)
            intent.putExtra("type", "more")
            startActivity(intent)

        } else {

            val intent = Intent(this, CourseDetailsNewActivity::class.java)
            intent.putExtra("labelId", data.productLabelId)
            intent.putExtra("type", "")
            startActivity(intent)
        }
    }
}
