/*
 * Shows the signed-in user's personal page inside MainActivity. It loads profile, points,
 * collection and label counts and the service hotline from the API through Rx subscriptions, and
 * copies profile fields into the host activity. Taps are routed by view id to other screens.
 * thisActivity must be assigned in onActivityCreated before any request runs, because every
 * request reads userPid from it. ceUserCurrency and afterSalePhone are filled asynchronously and
 * read later by the click handlers. Data reloads whenever the fragment is shown again or a screen
 * returns a refresh result.
 */
package com.easy.test.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.fragment.app.FragmentTransaction

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCeUserCurrency
import com.easy.test.teacher.TeacherMainActivity
import com.easy.test.ui.chat.ChatListActivity
import com.easy.test.ui.chat.loginIMUser
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.ApplyTeacherActivity
import com.easy.test.ui.my.InvitationCodeActivity
import com.easy.test.ui.my.MyCouponsActivity
import com.easy.test.ui.my.MyCourseActivity
import com.easy.test.ui.my.MyDownloadActivity
import com.easy.test.ui.my.MyGroupActivity
import com.easy.test.ui.my.MyScoreActivity
import com.easy.test.ui.my.UserOrderListActivity
import com.easy.test.ui.my.collect.MyCollectActivity
import com.easy.test.ui.my.user.UserInfoActivity
import com.easy.test.ui.my.wallet.MyWalletActivity
import com.easy.test.ui.setting.FeedBackActivity
import com.easy.test.ui.setting.SettingActivity
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.lljjcoder.style.citylist.Toast.ToastUtils

import kotlinx.android.synthetic.main.fragment_my_personage.*

class PersonageMyFragment : BaseFragment() {

    // Assigned in onActivityCreated; any method that reads it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var thisActivity: MainActivity
    // Latest points and money from gerCurrency, or null until the first successful response; the
    // wallet and score clicks add their extras only when it is set.
    var ceUserCurrency: RtCeUserCurrency.CeUserCurrency? = null

    //客服电话
    var afterSalePhone: String = ""

    companion object {
        /**
         * Always attaches an empty Bundle, so arguments is non-null but carries no values.
         */
        fun newInstance() = PersonageMyFragment().apply {
            arguments = Bundle()
        }
    }

    // Inflated with a null parent, so the fragment container is not passed to the inflater.
    override fun inflateRootView(inflater: LayoutInflater)= inflater.inflate(R.layout.fragment_my_personage, null)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        thisActivity = (requireActivity() as MainActivity)
        // Runs after thisActivity is assigned, because each request reads userPid and writes
        // results back into the host.
        getDate()
        getHotLineInfo()
        initView()
    }

    // Called when the fragment is shown or hidden by a transaction; each time it becomes visible,
    // profile, points, counts and chat login are refreshed, but the hotline is not.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            getDate()
        }
    }

    // Starts four independent requests with no ordering between them; getUserInfo skips an empty
    // userPid, but the other three still send it.
    fun getDate(){
        getUserInfo()
        gerCurrency()
        getUserLabelCountByUserId()
        loginIMUser(thisActivity.userPid, thisActivity.nickname)
    }

    fun initView(){
        // Every listener forwards only the view id, so all navigation is decided in
        // onClickListener.
        imgHead.setOnClickListener {onClickListener(it.id) }
        tvSignIn.setOnClickListener {onClickListener(it.id) }
        line_course.setOnClickListener { onClickListener(it.id) }
        line_download.setOnClickListener { onClickListener(it.id) }
        line_collection.setOnClickListener { onClickListener(it.id) }
        line_my_order.setOnClickListener { onClickListener(it.id) }
        line_my_wallet.setOnClickListener { onClickListener(it.id) }
        line_my_group.setOnClickListener { onClickListener(it.id) }

        line_coupons.setOnClickListener { onClickListener(it.id) }
        line_hot_line_information.setOnClickListener { onClickListener(it.id) }
        line_feedback.setOnClickListener { onClickListener(it.id) }
        line_setting_center.setOnClickListener { onClickListener(it.id) }
        btn_apply_teacher.setOnClickListener { onClickListener(it.id) }
        tvUserScore.setOnClickListener { onClickListener(it.id) }
        img_info.setOnClickListener { onClickListener(it.id) }
        btn_invitation.setOnClickListener { onClickListener(it.id) }
    }

    // Branches on the view id; an id with no branch does nothing.
    fun onClickListener(id:Int) {
        when(id){
            R.id.imgHead-> { //个人信息编辑
                // Request code 1 is shared with the score screen; onActivityResult tells them
                // apart by result code, 200 for profile and 100 for points.
                startActivityForResult(Intent(context, UserInfoActivity::class.java),1)
            }
            R.id.line_course-> { //我的课程
                startActivity(Intent(context, MyCourseActivity::class.java))
            }
            R.id.line_collection-> { //我的收藏
                startActivity(Intent(context, MyCollectActivity::class.java))
            }
            R.id.line_my_group-> { //我的班群
                startActivity(Intent(context, MyGroupActivity::class.java))
            }
            R.id.line_my_order-> { //我的订单
                startActivity(Intent(context, UserOrderListActivity::class.java))
            }
            R.id.line_my_wallet-> { //我的钱包
                val intent = Intent(context, MyWalletActivity::class.java)
                // If points have not loaded yet, the wallet opens without the withdraw amount
                // extra.
                if (ceUserCurrency!=null){
                    intent.putExtra("userWithdrawMoney",ceUserCurrency!!.userWithdrawMoney)
                }
                startActivity(intent)
            }
            R.id.line_feedback-> { //反馈中心
                startActivity(Intent(context, FeedBackActivity::class.java))
            }
            R.id.line_setting_center-> { //设置中心
                startActivity(Intent(context, SettingActivity::class.java))
            }
            //申请成为教师
            R.id.btn_apply_teacher->{
                // Fetches the user again instead of trusting the cached category and stores the
                // fresh value on the host. Category "1" opens the teacher application; any other
                // value checks teacher info first, which opens the teacher home only on success.
                ApiFactory.getApiService(thisActivity).getUserInfo(thisActivity.userPid).compose(RxJavaHelper.attach())
                    .subscribe({ user ->
                        if (user.resultCode == "000000") {
                            val ceUser = user.data.ceUser
                            thisActivity.userCategory = ceUser.userCategory
                            if (thisActivity.userCategory == "1") {
                                startActivity(Intent(context, ApplyTeacherActivity::class.java))
                            } else {
                                getTeacherInfo()
                            }
                        } else {
                            toast(user.resultMsg)
                        }
                    }, {
                        thisActivity.onError(it)
                    })

            }
            //折扣券
            R.id.line_coupons->{
                startActivity(Intent(context,MyCouponsActivity::class.java).putExtra("type","my"))
            }
            //拨打客服电话
            R.id.line_hot_line_information->{
                // Exceptions from starting the call are printed and swallowed, so the tap has no
                // visible effect.
                try {
                    // The permission is only checked here: without it a toast is shown. If the
                    // hotline request has not finished, afterSalePhone is still the empty default.
                    if (thisActivity.checkPermission(Manifest.permission.CALL_PHONE)){
                        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$afterSalePhone")))
                    }else{
                        ToastUtils.showShortToast(context,getString(R.string.phone_call))
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            //我的积分
            R.id.tvUserScore->{
                val intent = Intent(context, MyScoreActivity::class.java)
                if (ceUserCurrency!=null){
                    intent.putExtra("userConsumeIntegral",ceUserCurrency!!.userConsumeIntegral)
                }
                // Opened for a result so that a returned 100 refreshes the points.
                startActivityForResult(intent,1)
            }
            //聊天
            R.id.img_info->{
                startActivity(Intent(context, ChatListActivity::class.java))
            }
            //签到
            R.id.tvSignIn -> userSingnin()
            //邀请码
            R.id.btn_invitation ->{
                startActivity(Intent(context, InvitationCodeActivity::class.java))
            }
            //下载
            R.id.line_download->{
                startActivity(Intent(context, MyDownloadActivity::class.java))
            }
        }
    }

    // Reads from the host activity's fields, so getUserInfo must copy the new profile there before
    // calling this.
    fun updateUserInfo(){
        tvUserName.text = thisActivity.nickname
        imgHead.glideRound1(thisActivity.photoUrl)
    }

    /**
     * 获取客服电话
     */
    private fun getHotLineInfo() {
        // Requested once, in onActivityCreated; afterSalePhone stays empty if this fails.
        ApiFactory.getApiService(thisActivity).getHotLineInfo().compose(RxJavaHelper.attach())
            .subscribe({ t ->
                afterSalePhone = t.data.hotLine.afterSalePhone
            },{
                Log.e("OkHttp", "---onResult: t$it")
                thisActivity.onError(it)
            })
    }

    /**
     * 教师信息查询
     */
    private fun getTeacherInfo() {
        // Reached only from the apply-teacher tap, after the fresh category is not "1".
        ApiFactory.getApiService(thisActivity).getTeacherInfo(thisActivity.userPid).compose(RxJavaHelper.attach())
            .subscribe({ t ->
                Log.e("OkHttp", "---查询 教师信息" + t.data)
                if (t.resultCode == "000000") {
                    startActivity(Intent(context, TeacherMainActivity::class.java))
                } else {
                    toast(t.resultMsg)
                }
            },{
                Log.e("OkHttp", "---onResult: t$it")
                thisActivity.onError(it)
            })
    }

    private  fun getUserLabelCountByUserId() {
        // collectNum goes to the collection counter and userLabelNum to the course counter.
        ApiFactory.getApiService(requireActivity()).getUserLabelCountByUserId(thisActivity.userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ num ->
                collection_num.text = num.collectNum.toString()

                course_num.text = num.userLabelNum.toString()
            },{
                requireActivity().onError(it)
            })
    }

    //签到
    private  fun userSingnin() {
        ApiFactory.getApiService(requireActivity()).userSingnin(thisActivity.userPid).compose(RxJavaHelper.attach())
            .subscribe({ t ->
                toast(t.resultMsg)
                // The server message is shown either way. Only "000000" marks the label as signed
                // in and reloads points, so any reward appears.
                if (t.resultCode == "000000") {
                    tvSignIn.text = "已签到"
                    gerCurrency()
                }
            },{
                Log.e("OkHttp", "---onResult: t$it")
                requireActivity().onError(it)
            })
    }

    private  fun gerCurrency() {
        ApiFactory.getApiService(requireActivity()).gerCurrency(thisActivity.userPid).compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (t.resultCode == "000000") {
                    // Cached for the wallet and score taps; the points label shows the getMoneyStr
                    // text followed by "积分".
                    ceUserCurrency = t.data.userCurrency
                    tvUserScore.text = ceUserCurrency!!.userConsumeIntegral.getMoneyStr()+"积分"
                } else {
                    toast(t.resultMsg)
                }
            },{
                Log.e("OkHttp", "---onResult: t$it")
                requireActivity().onError(it)
            })
    }
    /**
     * 跟新用户个人信息
     */
    fun getUserInfo()
    {
        // With no user id there is nothing to load, so the request and the login check below are
        // skipped.
        if (thisActivity.userPid==""){
            return
        }
        ApiFactory.getApiService(thisActivity).getUserInfo(thisActivity.userPid).compose(RxJavaHelper.attach())
            .subscribe({ t ->
                if (t.resultCode == "000000") {
                    val ceUser = t.data.ceUser
                    thisActivity.photoUrl = ceUser.photoUrl
                    thisActivity.nickname = ceUser.nickname
                    thisActivity.graduatedSchool=ceUser.graduatedSchool
                    thisActivity.learnObject=ceUser.learnObject
                    thisActivity.graduatedMajor=ceUser.graduatedMajor
                    thisActivity.userCategory=ceUser.userCategory
                    // singinState "1" shows "签到" and "2" shows "已签到"; any other value leaves the
                    // label as it is.
                    if (t.singinState=="1") tvSignIn.text = "签到" else if (t.singinState=="2") tvSignIn.text = "已签到"

                    updateUserInfo()
                } else {
                    toast(t.resultMsg)
                }
                // Runs after both the success and the error-message branch, but not when the
                // request itself fails.
                if (!thisActivity.islogin()) thisActivity.loginDialog()
            },{
                thisActivity.onError(it)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 covers both the profile and score screens; a result code other than 200 or 100
        // triggers no refresh.
        if (requestCode==1){
            if (resultCode==200){
                getUserInfo()
            }
            //更新个人积分
            if (resultCode==100){
                gerCurrency()
            }
        }

    }

    // Each call starts a new transaction on the child fragment manager, which the caller must
    // commit.
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }

}
