/*
 * Shows one course's detail page and lets the user collect, share, join or start a group buy, buy
 * it outright or pay a deposit. onCreate reads labelId and type from the intent and fetches the
 * hotline number. Every onResume then reloads the lesson through genlessonInfo, which fills the
 * header, price, buttons, group-buy list and fragment data. Buy clicks go through submitOrder: a
 * paid order reloads the page and shows the teacher QR dialog, and any other order opens
 * CourseBuyActivity for a result. thisData and ceProductLabel are set only by a successful load,
 * so handlers that read them need one first.
 */
package com.easy.test.ui.my.course

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import cn.jiguang.share.android.api.PlatActionListener

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.CeProductLabelList
import com.easy.test.bean.RtCeLesson
import com.easy.test.bean.RtCeOrde
import com.easy.test.bean.RtGenCommonParam
import com.easy.test.bean.RtHotLine
import com.easy.test.bean.RtUserTableList
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.task.CONST
import com.easy.test.ui.my.MyCourseDetailsActivity
import com.easy.test.ui.share.ShareActivity
import com.easy.test.ui.view.BookAdapter
import com.easy.test.ui.view.ListViewBookDialog
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments
import com.easy.test.utils.glide2
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.widget.ShareDialog
import com.easy.test.widget.TeacherCodeDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.umeng.analytics.MobclickAgent

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_course_details.*

import okhttp3.RequestBody

class CourseDetailsActivity : BaseActivity() {
    /**
     * Stored in Preference under the key "userPid", with an empty default. It is sent as the user
     * id in the lesson, collect and order requests and in the analytics maps.
     */
    var userPid by Preference(this, "userPid", "")
    /**
     * Assigned only in genlessonInfo's success branch. Any click handler that reads it before the
     * first successful load throws UninitializedPropertyAccessException.
     */
    lateinit var ceProductLabel : RtCeLesson.CeProductLabel
    private lateinit var introductionFragment: CourseIntroductionFragment
    private lateinit var tbleFragment:CourseTableFragment
    private lateinit var evaluateFragment : EvaluateFragment
    private lateinit var teacherBrieflyFragment : TeacherBrieflyFragment
    lateinit var listAdapter: ListAdapter
    /**
     * Stays false until the first countdown tick in handler. While false, getView rebinds every
     * row. Once true, a row is rebound only when its holder holds a different bean.
     */
    var isNotify=false
    /**
     * The whole lesson payload from the last successful load. isBuy on it decides whether the pay
     * buttons open the course or submit an order.
     */
    lateinit var thisData : RtCeLesson.Data
    /**
     * Set only when type contains "moldVideo". submitOrder then sends it as labelId in place of
     * labelId.
     */
    var mockExamId = ""
    var labelId = "";
    /**
     * Written by iconAddress when the share button is tapped. ShareQQ and ShareQZone read it when
     * their button is clicked, so they get whatever value that request has stored by then.
     */
    var imgUrl=""
    /**
     * Copied from ceProductLabel.descs on each successful load and returned by getHtml.
     */
    var imageHtml=""
    /**
     * Taken from the lesson data and sent by the line_buy_group click to start a group buy.
     */
    var groupbuyId=""
    var handler1: Handler = ShareActivity.HandlerImpl()
    /**
     * Built around handler1 from ShareActivity's implementations and passed to all four share
     * helpers as their result listener.
     */
    val mPlatActionListener: PlatActionListener = ShareActivity.PlatActionListenerImpl(handler1)
    /**
     * Both lists are replaced as a whole on each successful load, with the lesson table list and
     * the teacher list.
     */
    var tbleFragmentData: List<RtUserTableList.CeUserLessonTableVo> = ArrayList<RtUserTableList.CeUserLessonTableVo>()
    var teacherBrieflyData: List<RtCeLesson.CeTeacherVo> = ArrayList<RtCeLesson.CeTeacherVo>()
    /**
     * Read from the intent in onCreate. If it contains "moldVideo", the labelId extra is split on
     * "&" and submitOrder uses orderCategory "2".
     */
    var type = ""
    /**
     * Filled asynchronously by getHotLineInfo and dialled by the btn_kefu click.
     */
    var afterSalePhone = ""
    public fun getHtml():String{
      return imageHtml
   }

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_details)
        type = intent.getStringExtra("type")
        // For example, a "labelId" extra of "12&34" gives labelId "12" and mockExamId "34".
        // Without an "&", split returns one element, so both take the whole string.
        if (type.contains("moldVideo")){
            var id =intent.getStringExtra("labelId").split("&")
            labelId = id[0]
            mockExamId = id.last()
        }else{
            labelId = intent.getStringExtra("labelId")
        }
        // initView creates listAdapter and the fragments. It has to run before genlessonInfo,
        // which uses both; that call comes in onResume, after onCreate.
        initView()
        getHotLineInfo()
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen resets the tab to the introduction, re-enables btn_pay in
        // case an order request left it off, and reloads the lesson so the buy state is current.
        course_Group.check(R.id.course_introduction)
        course_introduction.isChecked=true
        btn_pay.isEnabled=true
        genlessonInfo()
        MobclickAgent.onResume(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only labelId is re-read here. type and mockExamId keep the values from onCreate.
        labelId = intent!!.getStringExtra("labelId")
        genlessonInfo()
    }

    fun initView(){
        // Every clickable view passes its own id to onClickListener, which dispatches on it.
        id_left_back.setOnClickListener {onClickListener(it.id)} //返回
        id_share.setOnClickListener{onClickListener(it.id)} //分享
        tvCollect.setOnClickListener{onClickListener(it.id)} //收藏

        relaChooseLabel.setOnClickListener{onClickListener(it.id)} //点击其他专业
        line_buy_group.setOnClickListener{onClickListener(it.id)} //拼团
        line_buy_single.setOnClickListener{onClickListener(it.id)} //直接购买

        btn_pay.setOnClickListener{onClickListener(it.id)} //购买
        line_pay_deposit.setOnClickListener{onClickListener(it.id)} //缴纳定金

        btn_kefu.setOnClickListener{onClickListener(it.id)} //点击客服

        // Each fragment is created once. It is added to fragmentCourse the first time its tab is
        // chosen and is then only shown or hidden, so it keeps its state across tab switches.
        introductionFragment= CourseIntroductionFragment.newInstance()
        tbleFragment= CourseTableFragment.newInstance()
        evaluateFragment= EvaluateFragment.newInstance()
        teacherBrieflyFragment= TeacherBrieflyFragment.newInstance()
        course_Group.check(R.id.course_introduction)
        // Each branch shows the chosen fragment and hides the other three. Every chain starts a
        // new transaction through the transaction getter and commits it once.
        course_Group.setOnCheckedChangeListener { radioGroup, checkedId ->
           when(checkedId){
               R.id.course_introduction->{
                   course_introduction.isChecked=true
                   if(introductionFragment.isAdded){
                       transaction.show(introductionFragment)
                           .hide(tbleFragment)
                           .hide(evaluateFragment)
                           .hide(teacherBrieflyFragment)
                           .commit()
                   }else{
                       transaction
                           .add(R.id.fragmentCourse,introductionFragment)
                           .show(introductionFragment)
                           .hide(tbleFragment)
                           .hide(evaluateFragment)
                           .hide(teacherBrieflyFragment)
                           .commit()
                   }
               }
               R.id.course_table->{
                   course_table.isChecked=true
                   if(tbleFragment.isAdded){
                       transaction.show(tbleFragment)
                           .hide(introductionFragment)
                           .hide(evaluateFragment)
                           .hide(teacherBrieflyFragment)
                           .commit()
                   }else{
                       transaction
                           .add(R.id.fragmentCourse,tbleFragment)
                           .show(tbleFragment)
                           .hide(introductionFragment)
                           .hide(evaluateFragment)
                           .hide(teacherBrieflyFragment)
                           .commit()
                   }
               }
               R.id.evaluate->{
                   evaluate.isChecked=true
                   if(evaluateFragment.isAdded){
                       transaction.show(evaluateFragment)
                           .hide(tbleFragment)
                           .hide(introductionFragment)
                           .hide(teacherBrieflyFragment)
                           .commit()
                   }else{
                       transaction
                           .add(R.id.fragmentCourse,evaluateFragment)
                           .show(evaluateFragment)
                           .hide(tbleFragment)
                           .hide(introductionFragment)
                           .hide(teacherBrieflyFragment)
                           .commit()
                   }
               }
               R.id.teacher->{
                   teacher.isChecked=true
                   if(teacherBrieflyFragment.isAdded){
                       transaction.show(teacherBrieflyFragment)
                           .hide(tbleFragment)
                           .hide(evaluateFragment)
                           .hide(introductionFragment)
                           .commit()
                   }else{
                       transaction
                           .add(R.id.fragmentCourse,teacherBrieflyFragment)
                           .show(teacherBrieflyFragment)
                           .hide(tbleFragment)
                           .hide(evaluateFragment)
                           .hide(introductionFragment)
                           .commit()
                   }
               }
           }
        }

        // genlessonInfo later fills this adapter with the open group-buy list.
        listAdapter = ListAdapter(this)
        course_group_list.adapter=listAdapter
        lineText.setTextLine(lineText)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun genlessonInfo() {
        // Loads the lesson for labelId and userPid. The response is written back to JSON with Gson
        // and read again as RtCeLesson, so later code works with that typed object.
        ApiFactory.getApiService(this).lessonInfo(labelId,userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ rt ->
                val t = Gson().fromJson<RtCeLesson>(Gson().toJson(rt),object : TypeToken<RtCeLesson>() {}.type)
                // Only "000000" counts as success. Any other code just shows resultMsg and leaves
                // the screen as it was.
                if ("000000" == t.resultCode) {
                    thisData=t.data
                    ceProductLabel=t.data.ceProductLabel
                    groupbuyId=t.data.groupbuyId
                    id_foo_text.text=ceProductLabel.extend2
                    // isCollect 2 shows the collected icon and text. Any other value shows the
                    // not-collected state.
                    if(t.data.isCollect==2){
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_shoucang_s),null,null,null)
                        tvCollect.text=" 已收藏"
                    }else{
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_shoucang_n),null,null,null)
                        tvCollect.text=" 收藏"
                    }
                    // The listener reads thisData when clicked, not when set, so it sees the data
                    // from the latest load.
                    if(!thisData.ceProductLabelAttachList.isEmpty()){
                        relaChooseBook.visibility=View.VISIBLE
                        relaChooseBook.setOnClickListener {
                            showAttachListDialog(thisData.ceProductLabelAttachList)
                        }
                    }
                    // Group-buy course. With isBuy 1, the group and single prices and the open
                    // groups are shown, and btn_pay and the deposit line are hidden. With isBuy 2,
                    // btn_pay is shown as the learn button, which opens the course in
                    // onClickListener.
                    if (ceProductLabel.isGroupbuy==2) { // 2 拼团
                        if(thisData.isBuy==1){
                            line_show_group.visibility=View.VISIBLE
                            group_buy.visibility=View.VISIBLE
                            btn_pay.visibility=View.GONE
                            line_pay_deposit.visibility=View.GONE
                            group_num.text = t.data.groupbuyNum.toString()+"人拼团"
                            group_money.text = "¥"+t.data.groupbuyPrice
                            single_money.text = "¥"+ceProductLabel.extend2
                            // The list is cleared without a notify and then refilled with a single
                            // notify. With no open groups, the group_buy area is hidden instead.
                            if(t.data.ceGroupbuyInfoList.isNotEmpty()){
                                group_person_num.text = t.data.ceGroupbuyInfoList.size.toString()+"人在拼单，可直接参与"
                                listAdapter.clearDataWithoutNotify()
                                listAdapter.addDataAndNotify(t.data.ceGroupbuyInfoList)
                            }else{
                                group_buy.visibility=View.GONE
                            }
                        } else if (thisData.isBuy==2){
                            line_show_group.visibility=View.GONE
                            group_buy.visibility=View.GONE
                            btn_pay.visibility=View.VISIBLE
                            btn_pay.text="立即学习"
                        }
                    } else {
                        line_show_group.visibility=View.GONE
                        group_buy.visibility=View.GONE
                        btn_pay.visibility=View.VISIBLE
                        // Deposit course (payType 2). The deposit line shows depositPrice. With
                        // isBuy 1, a "KeCheng-courseDetails" analytics event is logged. With isBuy
                        // 2, the deposit line is hidden and the button switches to the learn
                        // label.
                        if(ceProductLabel.payType==2){ // 支付类别 1 报名支付 2 缴纳定金
                            line_pay_deposit.visibility=View.VISIBLE
                            deposit_money.text = "¥"+ceProductLabel.depositPrice
                            btn_pay.text="立即报名"
                            if(thisData.isBuy==1){
                                var map= HashMap<String,Any>()
                                map["userId"] = userPid
                                map["labelId"] = labelId
                                map["deviceType"] = CONST.DEVICETYPE
                                MobclickAgent.onEventObject(this,"KeCheng-courseDetails" , map)
                            } else if (thisData.isBuy==2) {
                                line_pay_deposit.visibility=View.GONE
                                btn_pay.text="立即学习"
                            }
                        }else if(ceProductLabel.payType==1){
                            line_pay_deposit.visibility=View.GONE
                            // extend2 is parsed as a Double. An empty value or one that parses to
                            // 0 or less, for example "0", gets the free label; "99.00" gets the
                            // paid one.
                            if(!ceProductLabel.extend2.isEmpty()&&ceProductLabel.extend2.toDouble()>0){
                                btn_pay.text="立即报名"
                            }else{
                                btn_pay.text="免费报名"
                            }
                            if(thisData.isBuy==1){
                                var map= HashMap<String,Any>()
                                map["userId"] = userPid
                                map["labelId"] = labelId
                                map["deviceType"] = CONST.DEVICETYPE
                                MobclickAgent.onEventObject(this,"KeCheng-courseDetails" , map)
                            } else if (thisData.isBuy==2) {
                                btn_pay.text="立即学习"
                            }
                        }
                    }
                    tvCourseName.text=ceProductLabel.extend2
                    // The two prices are compared as strings. With extend1 "80" and extend2 "100",
                    // tvCoursePrice shows "¥80" and lineText "¥ 100". Equal strings show only
                    // tvCoursePrice. A zero or empty extend2 shows the free text.
                    if(!ceProductLabel.extend2.isEmpty()&&ceProductLabel.extend2.toDouble()!=0.0){
                        if (ceProductLabel.extend2!=ceProductLabel.extend1){
                            tvCoursePrice.text="¥"+ceProductLabel.extend1
                            lineText.text = "¥ "+ceProductLabel.extend2
                        }else{
                            tvCoursePrice.text="¥"+ceProductLabel.extend1
                        }
                    }else{
                        tvCoursePrice.text = "免费"
                    }
                    // Both dates need at least 11 characters. For a value like dateFormat's
                    // pattern, this keeps the date and the space after it.
                    val startDate = ceProductLabel.startDate.substring(0,11)
                    val endDate = ceProductLabel.endDate.substring(0,11)
                    tvCourseTime.text = "时间："+ startDate +"至" + endDate + "共" +ceProductLabel.extend1+"课时"
                    tvCoursePerson.text = "购买人数:"+ceProductLabel.buyCount
                    text_choose.text = ceProductLabel.description
                    glide2(courseImageView,ceProductLabel.extend3)
                    tbleFragmentData = t.data.ceProductLabelLessonTableList
                    teacherBrieflyData = t.data.ceTeacherVoList
                    imageHtml = ceProductLabel.descs
                    // After every load the introduction tab is shown again.
                    // commitAllowingStateLoss is used because the reply can arrive after the
                    // activity has saved its state, when commit would throw IllegalStateException.
                    if (introductionFragment.isAdded){
                        transaction.show(introductionFragment)
                            .hide(tbleFragment)
                            .hide(evaluateFragment)
                            .hide(teacherBrieflyFragment)
                            .commitAllowingStateLoss()
                    } else {
                        transaction
                            .add(R.id.fragmentCourse,introductionFragment)
                            .show(introductionFragment)
                            .hide(tbleFragment)
                            .hide(evaluateFragment)
                            .hide(teacherBrieflyFragment)
                            .commitAllowingStateLoss()
                    }
                }else{
                    toast(this, t.resultMsg)
                }
            }) { t ->
                Log.e("OkHttp", "---onResult: $t")
                // Network or parse failures are logged and passed to onError. The screen keeps its
                // previous content.
                onError(this, t)
            }
    }

    /**
     * Every read returns a new FragmentTransaction, so each show/hide chain above is its own
     * transaction.
     */
    private val transaction: FragmentTransaction
        get() {
            return supportFragmentManager.beginTransaction()
        }

    /**
     * Parses each group-buy endDate in getView. A string that doesn't match "yyyy-MM-dd HH:mm:ss"
     * makes parse throw ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );

    /**
     * Lists open group buys. Each row shows its owner, the seats still missing and a live
     * countdown, and a tap joins that group.
     */
    inner class ListAdapter(context: Context) : BaseAdapter<RtCeLesson.CeGroupbuyInfoVo>(context) {
        var context=context
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bean=getItem(position)
            var cv: View?=convertView
            val holder: ViewHolder
            // View-holder pattern: lookups are done only when a row view is first inflated, and
            // recycled views reuse the holder in their tag.
            if (cv == null) {
                holder = ViewHolder()
                cv = mInflater.inflate(R.layout.activity_course_group_item, null)
                holder.groupPersonUrl=cv.findViewById(R.id.group_person_url)
                holder.groupPersonName=cv.findViewById(R.id.group_person_name)
                holder.groupPersonTime=cv.findViewById(R.id.group_person_time)
                holder.groupPersonShort=cv.findViewById(R.id.group_person_short)
                holder.groupPersonJoin=cv.findViewById(R.id.group_person_join)
                cv.tag=holder
            } else {
                holder= cv.tag as ViewHolder
            }
            // Reference identity (!==) is checked, so after the first tick a recycled row is
            // rebound only when it now shows a different object. The countdown below is refreshed
            // on every call.
            if(!isNotify || holder.bean !== bean){
                holder.bean = bean
                glideRound1(holder.groupPersonUrl,bean.photoUrl)
                holder.groupPersonName.text=bean.nickname
                // For example, groupbuyNum 5 and buyerSum 3 show that 2 more people are needed.
                holder.groupPersonShort.text="还差"+(bean.groupbuyNum-bean.buyerSum)+"人拼成"
            }
            // Runs for every row getView returns, each time. It updates the countdown and makes
            // sure the next one-second tick is queued.
            getNotifyData(dateFormat.parse(bean.endDate).time,holder)
            cv!!.setOnClickListener {
                // Joins this group: the row's id goes as groupbuyInfoId, with groupbuyUserType "2"
                // and orderType "2". Starting a new group instead sends groupbuyId with type "1".
                submitOrder("",bean.id,"2","2")
            }
            return cv
        }

        inner class ViewHolder(){
            /**
             * Keeps the bound bean so getView can tell whether a recycled row needs rebinding.
             */
            var bean: RtCeLesson.CeGroupbuyInfoVo? = null
            lateinit var groupPersonUrl:CircleImageView
            lateinit var groupPersonName:TextView
            lateinit var groupPersonTime:TextView
            lateinit var groupPersonShort:TextView
            lateinit var groupPersonJoin:TextView
        }
    }

    /**
     * Created on the main thread, so messages run there. Message 1 sets isNotify and refreshes the
     * list. That makes getView call getNotifyData again, which queues the next message 1, giving a
     * one-second loop.
     */
    internal var	handler : Handler = object : Handler() {
        @SuppressLint("MissingSuperCall")
        override fun handleMessage(msg: Message) {
            when(msg.what){
                1 ->{
                    isNotify = true
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun getNotifyData(endtime:Long, holder: ListAdapter.ViewHolder) {
        var date = Date()
        // Integer seconds left: an end time 90 500 ms from now gives 90. timeChange turns that
        // into the displayed text.
        holder.groupPersonTime.text =timeChange((endtime - date.time) / 1000)
        // When any row shows "00:00:00", the whole bottom bar switches to the single-buy and
        // deposit buttons and the pending tick is dropped, which ends the loop until the list is
        // rebound.
        if(holder.groupPersonTime.text=="00:00:00"){
            line_show_group.visibility=View.GONE
            group_buy.visibility=View.GONE
            btn_pay.visibility=View.VISIBLE
            line_pay_deposit.visibility=View.VISIBLE
            handler.removeMessages(1)
        } else {
            // At most one tick is queued at a time, and each one refreshes the whole list.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    /**
     * Opens a cancelable list dialog of the course attachments, backed by BookAdapter.
     */
    fun showAttachListDialog(ceProductLabelAttachList: List<RtCeLesson.CeProductLabelAttach>) {
        var dialog = ListViewBookDialog(this)
        var adapter = BookAdapter(this,ceProductLabelAttachList)
        dialog.setCancelable(true)
        dialog.getmListView().adapter = adapter
        dialog.show()
    }



    fun showBuyTeacherCode(){
        // A teacherQrcode containing "http" is loaded as is. Any other value is prefixed with
        // CONST.IMAGE_HEAD.
        if(ceProductLabel.teacherQrcode.contains("http")){
            TeacherCodeDialog(this)
                .builder()
                .setImg(ceProductLabel.teacherQrcode)
                .setButton("立即学习", View.OnClickListener {
                    // Passes the same extras as the learn path of btn_pay, so
                    // MyCourseDetailsActivity opens the same way from either place.
                    var intent = Intent(this,MyCourseDetailsActivity::class.java)
                    intent.putExtra("labelId",ceProductLabel.id)
                    intent.putExtra("labelCode",ceProductLabel.labelCode)
                    intent.putExtra("labelMsgCode",ceProductLabel.labelMsgCode)
                    intent.putExtra("id",thisData.ceUserLabelId)
                    intent.putExtra("teacherQrcode",ceProductLabel.teacherQrcode)
                    startActivity(intent)
                })
                .show()
        }else{
            TeacherCodeDialog(this)
                .builder()
                .setImg(CONST.IMAGE_HEAD  + ceProductLabel.teacherQrcode)
                .setButton("立即学习", View.OnClickListener {
                    var intent = Intent(this,MyCourseDetailsActivity::class.java)
                    intent.putExtra("labelId",ceProductLabel.id)
                    intent.putExtra("labelCode",ceProductLabel.labelCode)
                    intent.putExtra("labelMsgCode",ceProductLabel.labelMsgCode)
                    intent.putExtra("id",thisData.ceUserLabelId)
                    intent.putExtra("teacherQrcode",ceProductLabel.teacherQrcode)
                    startActivity(intent)
                })
                .show()
        }
    }

    /**
     * Single dispatcher for the click listeners set in initView. The learn, share, collect and
     * topic branches read ceProductLabel, and btn_pay and line_pay_deposit read thisData, so they
     * need a completed lesson load.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> { //返回
                finish()
            }
            R.id.id_share->{ //分享
                // Fires a new icon request on each share tap. Its reply fills imgUrl
                // asynchronously.
                iconAddress()
                var shareDialog=ShareDialog(this)
                var window=shareDialog.window
                window?.setGravity(Gravity.BOTTOM)
                shareDialog.setwechatButton {
                    shareDialog.dismiss()
                    // ShareWechat and ShareWechatMoments get the app logo bitmap, decoded on each
                    // tap. ShareQQ and ShareQZone get imgUrl instead. All four share the link
                    // CONST.SHARE_COURSE + labelId.
                    var logoDrawable:Bitmap=  BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechat(ceProductLabel.extend2,
                        CONST.shareCourseContent, logoDrawable, CONST.SHARE_COURSE + labelId, mPlatActionListener)
                }
                shareDialog.setwechatMomentsButton {
                    shareDialog.dismiss()
                    var logoDrawable:Bitmap=  BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    ShareWechatMoments(ceProductLabel.extend2,
                        CONST.shareCourseContent, logoDrawable, CONST.SHARE_COURSE + labelId, mPlatActionListener)
                }
                shareDialog.setQQButton{
                    shareDialog.dismiss()
                    ShareQQ(ceProductLabel.extend2,
                        CONST.shareCourseContent, imgUrl, CONST.SHARE_COURSE + labelId, mPlatActionListener)
                }
                shareDialog.setQZoneButton{
                    shareDialog.dismiss()
                    ShareQZone(ceProductLabel.extend2,
                      CONST.shareCourseContent, imgUrl, CONST.SHARE_COURSE + labelId, mPlatActionListener)
                }
                shareDialog.setcancelButton {
                    shareDialog.dismiss()
                }
                shareDialog.show()
            }
            R.id.tvCollect->{
                userCollect()
            }
            R.id.relaChooseLabel->{
                // Sends the topic's productLabelId, with description and extend2 passed through as
                // name and price for the next screen.
                selectLabelsByTopicsId(ceProductLabel.productLabelId,ceProductLabel.description,ceProductLabel.extend2.toString()) //点击其他专业
            }
            R.id.line_buy_group->{ // 拼团
                // Starts a new group with the lesson's groupbuyId, groupbuyUserType "1" and
                // orderType "2".
                submitOrder(groupbuyId,"","1","2")
            }
            R.id.line_buy_single->{ // 单买
                submitOrder("","","","1")
            }
            R.id.btn_pay->{ // 购买
                // isBuy 2 opens the course. Otherwise a single-purchase order ("1") is submitted.
                // The deposit branch below does the same but submits orderType "3".
                if (thisData.isBuy==2) {
                    var intent = Intent(this,MyCourseDetailsActivity::class.java)
                    intent.putExtra("labelId",ceProductLabel.id)
                    intent.putExtra("id",thisData.ceUserLabelId)
                    intent.putExtra("labelCode",ceProductLabel.labelCode)
                    intent.putExtra("labelMsgCode",ceProductLabel.labelMsgCode)
                    intent.putExtra("teacherQrcode",ceProductLabel.teacherQrcode)
                    startActivity(intent)
                }else{
                    submitOrder("","","","1")
                }
            }
            R.id.line_pay_deposit->{ // 缴纳订金
                if (thisData.isBuy==2) {
                    var intent = Intent(this,MyCourseDetailsActivity::class.java)
                    intent.putExtra("labelId",ceProductLabel.id)
                    intent.putExtra("id",thisData.ceUserLabelId)
                    intent.putExtra("labelCode",ceProductLabel.labelCode)
                    intent.putExtra("labelMsgCode",ceProductLabel.labelMsgCode)
                    intent.putExtra("teacherQrcode",ceProductLabel.teacherQrcode)
                    startActivity(intent)
                }else{
                    submitOrder("","","","3")
                }
            }
            R.id.btn_kefu->{
                // checkPermission comes from BaseActivity. With the permission, ACTION_CALL dials
                // the number last stored by getHotLineInfo right away. Without it, only a toast is
                // shown.
                if (checkPermission(Manifest.permission.CALL_PHONE)){
                    startActivity(Intent(Intent.ACTION_CALL,Uri.parse("tel:$afterSalePhone")))
                }else{
                    ToastUtils.showShortToast(this,getString(R.string.phone_call))
                }
            }
        }
    }

    /**
     * Looks up every label under a topic. More than one opens ChooseCourseActivity with the list.
     * Otherwise CourseDetailsNewActivity opens for list[0], so this branch needs at least one
     * label.
     */
    fun selectLabelsByTopicsId(topicsId:String,topicsName:String,topicsPrice:String){
        var map=HashMap<String, RequestBody>()
        map["topicsId"]=RequestBody.create(null,topicsId)
        Log.e("okhttp", "onResult: topicsId"+topicsId )
        ApiFactory.getApiService(this).selectLabelsByTopicsId(topicsId)
            .compose(RxJavaHelper.attach())
            .subscribe({ t: CeProductLabelList ->
                if ("000000" == t.resultCode) {
                    var list=t.data.ceProductLabelList
                    Log.e("okhttp", "onResult: ceProductLabelList"+list.size+list )
                    if (list.size>1){
                        var intent= Intent(this,ChooseCourseActivity::class.java)
                        // The list is cast to Serializable so it can go into the intent as one
                        // extra.
                        intent.putExtra("ceProductLabelList",list as Serializable)
                        intent.putExtra("topicsName",topicsName)
                        intent.putExtra("topicsPrice",topicsPrice)
                        startActivity(intent)
                    }else{
                        var intent= Intent(this,CourseDetailsNewActivity::class.java)
                        intent.putExtra("labelId",list[0].id)
                        intent.putExtra("type","")
                        startActivity(intent)
                    }
                } else {
                    toast(t.resultMsg)
                }
            }) { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            }
    }

    /**
     * Maps topicsType 1 to collectType "1", 2 to "2" and anything else to "6". It sends that with
     * the label id, its parent id and the user id.
     */
    fun userCollect(){
        var collectType:String
        if (ceProductLabel.topicsType==1){
            collectType = "1"
        }else if(ceProductLabel.topicsType==2){
            collectType = "2"
        }else {
            collectType = "6"
        }
        var map=HashMap<String, RequestBody>()
        map["collectType"]=RequestBody.create(null,collectType)
        map["corrId"]=RequestBody.create(null,ceProductLabel.id)
        map["parentId"]=RequestBody.create(null,ceProductLabel.productLabelId)
        map["userId"]= RequestBody.create(null, userPid)
        ApiFactory.getApiService(this).userCollect(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ two: SimpleBeanTwo ->
                if ("000001" == two.resultCode) { // 取消收藏
                    tvCollect.text="收藏"
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.shoucang),null,null,null)
                } else if("000000" == two.resultCode) { // 已收藏
                    tvCollect.text="已收藏"
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.yishoucang),null,null,null)
                }else {
                    toast(this, two.resultMsg)
                }
            }) { t ->
                onError(this, t)
            }
    }

    /**
     * Callers pass ("", "", "", "1") to buy alone, (groupbuyId, "", "1", "2") to start a group,
     * ("", rowId, "2", "2") to join one and ("", "", "", "3") for a deposit. btn_pay stays
     * disabled until a reply or error arrives.
     */
    private fun submitOrder(groupbuyId:String,groupbuyInfoId:String,groupbuyUserType:String,orderType:String){
        btn_pay.isEnabled=false
        var map=HashMap<String, RequestBody>()
        map["groupbuyId"]=RequestBody.create(null,groupbuyId)
        map["groupbuyInfoId"]=RequestBody.create(null,groupbuyInfoId)
        map["groupbuyUserType"]=RequestBody.create(null,groupbuyUserType)
        // A "moldVideo" entry orders mockExamId under orderCategory "2". Every other entry orders
        // labelId under "1".
        if (type.contains("moldVideo")) {
            map["orderCategory"]=RequestBody.create(null,"2")
            map["labelId"]=RequestBody.create(null,mockExamId)
        }else{
            map["orderCategory"]=RequestBody.create(null,"1")
            map["labelId"]=RequestBody.create(null,labelId)
        }
        map["orderType"]=RequestBody.create(null,orderType) // 1 单独买；2 拼团；3 定金
        map["userId"]= RequestBody.create(null, userPid)
        ApiFactory.getApiService(this).submitOrder(map)
            .compose(RxJavaHelper.attach())
            .subscribe({ orderRt: RtCeOrde ->
                btn_pay.isEnabled=true
                if ("000000" == orderRt.resultCode) {
                    // orderStatus "2" means already paid. It logs "KeCheng-submitOrders", reloads
                    // the lesson and shows the teacher QR dialog without opening a payment screen.
                    if (orderRt.data.ceOrder.orderStatus=="2"){//支付状态 已支付
                        var map= HashMap<String,Any>()
                        map["userId"] = userPid
                        map["labelId"] = labelId
                        map["orderType"] = "1"
                        map["orderId"] = orderRt.data.ceOrder.id
                        map["orderCost"] = orderRt.data.ceOrder.orderCost
                        map["deviceType"] = CONST.DEVICETYPE
                        MobclickAgent.onEventObject(this,"KeCheng-submitOrders" , map)

                        genlessonInfo()
                        btn_pay.text="立即学习"
                        showBuyTeacherCode()
                    }else{
                        // Any other status logs "KeCheng-buyCourse" and opens CourseBuyActivity
                        // with the order id. The result comes back under request code 1.
                        var map= HashMap<String,Any>()
                        map["userId"] = userPid
                        map["labelId"] = labelId
                        map["orderType"] = "1"
                        map["orderId"] = orderRt.data.ceOrder.id
                        map["orderCost"] = orderRt.data.ceOrder.orderCost
                        map["deviceType"] = CONST.DEVICETYPE
                        MobclickAgent.onEventObject(this,"KeCheng-buyCourse" , map)

                        var intent = Intent(this, CourseBuyActivity::class.java)
                        intent.putExtra("ceOrderId",orderRt.data.ceOrder.id)
                        intent.putExtra("type",type)
                        startActivityForResult(intent,1)
                    }
                } else {
                    toast(this, orderRt.resultMsg)
                }
            }) { t ->
                btn_pay.isEnabled=true
                Log.e("OkHttp", "---onResult: $t")
                onError(this, t)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 200 counts. data must then be non-null. Every such result
        // reloads the lesson, and an "orderType" of "1" also shows the QR dialog and the learn
        // label.
        if(requestCode==1){
            if(resultCode==200){
                var  orderType=data!!.getStringExtra("orderType")
                genlessonInfo()
                if(orderType=="1"){
                    showBuyTeacherCode()
                    btn_pay.text="立即学习"
                }
            }
        }
    }

    /**
     * Called once from onCreate. A failure leaves afterSalePhone unchanged.
     */
    private fun getHotLineInfo(){ // 获取客服电话
        ApiFactory.getApiService(this).getHotLineInfo()
            .compose(RxJavaHelper.attach())
            .subscribe({ t: RtHotLine ->
                afterSalePhone = t.data.hotLine.afterSalePhone
            }) { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            }
    }

    /**
     * Called on each share tap. Only imgUrl changes, and only on a successful reply.
     */
    private fun iconAddress(){
        ApiFactory.getApiService(this).iconAddress()
            .compose(RxJavaHelper.attach())
            .subscribe({ t: RtGenCommonParam ->
                imgUrl = t.data.shareIconAddress
            }) { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            }
    }
    override fun onPause() {
        super.onPause()
        // Pairs with MobclickAgent.onResume in onResume, so analytics page timing starts and stops
        // with the activity's foreground time.
        MobclickAgent.onPause(this)
    }


}
