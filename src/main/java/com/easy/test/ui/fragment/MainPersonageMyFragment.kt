/*
 * Builds the personal "my" page hosted inside MainActivity. It wires every row and button to one
 * click dispatcher, loads the profile, wallet points and hotline number from the API service, and
 * copies profile fields onto the host activity so other code can read them. onActivityCreated must
 * run first, because it sets thisActivity, which every request and click handler reads. Data is
 * reloaded whenever the fragment is shown again, after a successful sign-in, and when the profile
 * or points screen returns a matching result code. Each request goes through RxJavaHelper.attach()
 * and treats only the result code "000000" as success; on any other code it toasts the server
 * message.
 */
package com.easy.test.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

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
import com.easy.test.widget.ComPowerDialog

class MainPersonageMyFragment : BaseFragment() {
    companion object {
        /**
         * Passes an empty arguments bundle, so no state comes in this way; everything is loaded
         * after the fragment is attached to MainActivity.
         */
        fun newInstance(): MainPersonageMyFragment {
            val fragment = MainPersonageMyFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException. It holds the userPid, nickname, photo and category
     * that this fragment reads and writes.
     */
    lateinit var thisActivity: MainActivity
    /**
     * Holds the last successful wallet response. While it is still null, the wallet and points
     * screens open without their extras.
     */
    var ceUserCurrency: RtCeUserCurrency.CeUserCurrency? = null

    /**
     *  在线客服电话
     */
    var afterSalePhone = ""


    override fun inflateRootView(inflater: LayoutInflater): View {

        // The view is inflated with a null parent, so the root element's layout params are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_main_personage, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if any other activity hosts this fragment.
        thisActivity = requireActivity() as MainActivity
        // The order matters: thisActivity must be set before getDate, because each request reads
        // userPid from it. The click listeners are attached while the responses are still pending,
        // since the callbacks arrive asynchronously.
        getDate()
        getHotLineInfo()
        initView()
    }

    //重新显示时刷新数据
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment switched by show and hide gets no new onResume, so this is where the profile,
        // the wallet and the chat login are refreshed.
        if (!hidden) {
            getDate()
        }
    }


    /**
     * Runs the profile and wallet requests and the chat login together. The chat login uses
     * whatever nickname the activity holds now, not the one the profile response will write later.
     */
    private fun getDate() {
        getUserInfo()
        gerCurrency()
        loginIMUser(thisActivity.userPid, thisActivity.nickname)  //聊天登录
    }


    /**
     * Each listener forwards the clicked view's id to onClickListener. A new row therefore needs
     * both a registration here and a branch there.
     */
    fun initView() {
        requireView().findViewById<View>(R.id.imgHead).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.tvSignIn).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_course).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_collection).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_my_order).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_my_wallet).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_my_group).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_coupons).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_hot_line_information).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_feedback).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.line_setting_center).setOnClickListener {
            onClickListener(it.id)
        }

        requireView().findViewById<View>(R.id.btn_apply_teacher).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.tvUserScore).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.img_info).setOnClickListener {
            onClickListener(it.id)
        }
        requireView().findViewById<View>(R.id.btn_invitation).setOnClickListener {
            onClickListener(it.id)
        }
    }

    fun onClickListener(id: Int) {

        // Any id without a branch falls through to the empty else and does nothing.
        when (id) {

            R.id.btn_apply_teacher -> {
                // Fetches the profile again instead of using the cached userCategory, so the
                // choice below rests on the category the server returns now.
                ApiFactory.getApiService(thisActivity).getUserInfo(thisActivity.userPid).compose(RxJavaHelper.attach())
                        .subscribe({ user ->
                            if (user.resultCode == "000000") {
                                val ceUser = user.data.ceUser
                                thisActivity.userCategory = ceUser.userCategory

                                // Category "1" opens the application form. Any other value queries
                                // the teacher info, and the teacher home opens only if that query
                                // succeeds.
                                if (thisActivity.userCategory == "1") {
                                    startActivity(Intent(context, ApplyTeacherActivity::class.java))
                                } else {
                                    getTeacherInfo()
                                }
                            } else {
                                toast(user.resultMsg)
                            }
                        }, { t: Throwable? -> onError(thisActivity, t!!) })
            }

            R.id.imgHead -> {
                // Request code 1 is shared with the points screen, and onActivityResult tells the
                // two apart only by result code.
                startActivityForResult(Intent(context, UserInfoActivity::class.java), 1)
            }
            R.id.img_info->{
                startActivity(Intent(context, ChatListActivity::class.java))
            }
            R.id.btn_invitation -> startActivity(Intent(context, InvitationCodeActivity::class.java))

            R.id.line_course -> startActivity(Intent(context, MyCourseActivity::class.java))

            R.id.line_collection -> startActivity(Intent(context, MyCollectActivity::class.java))

            R.id.line_my_order -> startActivity(Intent(context, UserOrderListActivity::class.java))

            R.id.line_my_wallet -> {
                val intent = Intent(context, MyWalletActivity::class.java)
                // The withdrawable amount is attached only when a wallet response has already
                // loaded.
                if (ceUserCurrency != null) {
                    intent.putExtra("userWithdrawMoney", ceUserCurrency!!.userWithdrawMoney)
                }
                startActivity(intent)
            }
            R.id.line_my_group -> startActivity(Intent(context, MyGroupActivity::class.java))

            R.id.line_coupons -> {
                startActivity(Intent(context, MyCouponsActivity::class.java).putExtra("type", "my"))
            }

            R.id.line_feedback -> startActivity(Intent(context, FeedBackActivity::class.java))

            R.id.line_setting_center -> startActivity(Intent(context, SettingActivity::class.java))

            R.id.tvSignIn -> {
                userSingnin()
            }
            R.id.tvUserScore -> {
                val intent = Intent(context, MyScoreActivity::class.java)
                if (ceUserCurrency != null) {
                    intent.putExtra("userConsumeIntegral", ceUserCurrency!!.userConsumeIntegral)
                }
                // Uses the same request code 1 as the profile screen; a result code of 100 from
                // here makes the page reload the wallet.
                startActivityForResult(intent, 1)
            }

            R.id.line_hot_line_information -> {
                try {
                    // ACTION_CALL places the call at once without opening the dialer, which is why
                    // the CALL_PHONE permission is checked first. The number dialed is the one
                    // getHotLineInfo stored.
                    val permission = thisActivity.checkPermission(Manifest.permission.CALL_PHONE)
                    if (permission) {
                        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$afterSalePhone"))
                        startActivity(intent)
                        return
                    }
                    // When the activity's indexCallPhone equals 2, the dialog offers to open the
                    // permission settings instead of asking for the permission again.
                    if (thisActivity.indexCallPhone == 2) {
                        ComPowerDialog(thisActivity).builder()
                                .setTitle("权限申请", "此权限来帮助您联系在线客服。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。", 1).setLeftButton("继续") {
                                }.setRightButton("去开启权限") {
                                    thisActivity.startPermissionSetting()
                                }.show()  //必须要有，否则弹不出对话框
                        return
                    }
                    //提示框
                    ComPowerDialog(thisActivity).builder()
                            .setTitle("权限申请", "此权限来帮助您联系在线客服。如果您不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。", 1).setLeftButton("") {

                            }.setRightButton("") {

                                // In the other case, the dialog's right button asks for the
                                // permission through the activity's requestPermission1. The call
                                // itself is not placed here, so the row must be tapped again.
                                thisActivity.requestPermission1(thisActivity)

                            }.show()  //必须要有，否则弹不出对话框
                } catch (e: Exception) {
                    // Any exception from the permission check, the dialog or starting the call is
                    // printed and swallowed, so the tap has no visible effect.
                    e.printStackTrace()
                }
            }

            else -> {

            }
        }
    }

    fun updateUserInfo() {
        // Reads the nickname and photo held by the activity, so it shows fresh data only after
        // getUserInfo has written them.
        requireView().findViewById<TextView>(R.id.tvUserName).text = thisActivity.nickname
        requireView().findViewById<ImageView>(R.id.imgHead).glideRound1(thisActivity.photoUrl)
    }

    /**
     * 在线客服电话
     */
    private fun getHotLineInfo() {
        // Only stores the number; nothing on screen changes. The hotline row reads it later when
        // tapped.
        ApiFactory.getApiService(thisActivity).getHotLineInfo()
                .compose(RxJavaHelper.attach())
                .subscribe({
                    afterSalePhone = it.data.hotLine.afterSalePhone
                }, { t ->
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(thisActivity, t)
                })
    }

    /**
     * 查询用户教师信息
     */
    private fun getTeacherInfo() {
        // The returned data is only logged. The result code alone decides whether the teacher home
        // opens.
        ApiFactory.getApiService(thisActivity).getTeacherInfo(thisActivity.userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ teacherInfo ->
                    Log.e("OkHttp", "---查询 教师信息${teacherInfo.data}")
                    if (teacherInfo.resultCode == "000000") {

                        startActivity(Intent(context, TeacherMainActivity::class.java))
                    } else {
                        toast(teacherInfo.resultMsg)
                    }
                }, { t ->
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(thisActivity, t)
                })
    }


    /**
     * 用户签到
     */
    private fun userSingnin() {

        // The server message is toasted in every case. On success the label changes and the wallet
        // reloads, so the points shown follow the sign-in.
        ApiFactory.getApiService(requireActivity()).userSingnin(thisActivity.userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ signIn ->
                    toast(signIn.resultMsg)
                    if (signIn.resultCode == "000000") {
                        requireView().findViewById<TextView>(R.id.tvSignIn).text = "已签到"
                        gerCurrency()
                    }
                }, { t ->
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(requireActivity(), t)
                })
    }

    /**
     * 查询用户钱包
     */
    private fun gerCurrency() {

        // An error from the request itself is only logged here, so no error handling through
        // onError takes place for this call.
        ApiFactory.getApiService(requireActivity()).gerCurrency(thisActivity.userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ currency ->
                    if (currency.resultCode == "000000") {
                        ceUserCurrency = currency.data.userCurrency
                        // The points label is userConsumeIntegral formatted by getMoneyStr,
                        // followed by the points suffix.
                        requireView().findViewById<TextView>(R.id.tvUserScore).text = "${ceUserCurrency!!.userConsumeIntegral.getMoneyStr()}积分"
                    } else {
                        toast(currency.resultMsg)
                    }
                }, { t ->
                    Log.e("OkHttp", "---onResult: t$t")
                })
    }

    /**
     * 查询用户信息
     */
    fun getUserInfo() {
        // When userPid is empty, no request is sent, so neither the profile update nor the login
        // prompt below happens.
        if (thisActivity.userPid != "") {
            ApiFactory.getApiService(thisActivity).getUserInfo(thisActivity.userPid).compose(RxJavaHelper.attach())
                    .subscribe({ user ->
                        if (user.resultCode == "000000") {
                            val ceUser = user.data.ceUser
                            // These fields are written onto the shared activity, so the nickname
                            // and photo used by updateUserInfo and the chat login come from here.
                            thisActivity.photoUrl = ceUser.photoUrl
                            thisActivity.nickname = ceUser.nickname
                            thisActivity.graduatedSchool = ceUser.graduatedSchool
                            thisActivity.learnObject = ceUser.learnObject
                            thisActivity.graduatedMajor = ceUser.graduatedMajor
                            thisActivity.userCategory = ceUser.userCategory
                            // Only singinState values "1" and "2" change the label; any other
                            // value leaves it as it was.
                            if (user.singinState == "1") {
                                requireView().findViewById<TextView>(R.id.tvSignIn).text = "签到"
                            } else if (user.singinState == "2") {
                                requireView().findViewById<TextView>(R.id.tvSignIn).text = "已签到"
                            }
                            updateUserInfo()
                        } else {
                            toast(user.resultMsg)
                        }


                        // This check runs after both branches, so even a failed profile result can
                        // open the login dialog when the activity reports no login.
                        if (!thisActivity.islogin()) {
                            thisActivity.loginDialog()
                        }
                    }, { t: Throwable -> onError(thisActivity, t) })
        }
    }

    /**
     * 个人信息或积分页面返回后刷新数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both screens opened with request code 1 land here. A result code of 200 reloads the
        // profile and 100 reloads the wallet, while any other code, such as RESULT_CANCELED,
        // refreshes nothing.
        if (requestCode == 1) {
            if (resultCode == 200) {
                getUserInfo()
            }
            if (resultCode == 100) {
                gerCurrency()
            }
        }
    }


}
