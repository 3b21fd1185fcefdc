/*
 * Provides the "my" tab inside TeacherMainActivity. It loads the teacher's profile with the
 * activity's userPid, shows the name and photo, then loads totals for history lessons, classes and
 * withdrawable money. The profile request runs from onActivityCreated, from onResume and whenever
 * the tab becomes visible again. The loaded teacherInfo also supplies the id that the wallet
 * screen and the totals request use. Taps on the menu views open other activities.
 */
package com.easy.test.teacher

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseFragment
import com.easy.test.bean.CeTeacherBank
import com.easy.test.ui.setting.UpdateLoginPassWordActivity
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import de.hdodenhof.circleimageview.CircleImageView

class TeacherMyFragment : BaseFragment() {
    /**
     * Set in onActivityCreated; the cast makes this fragment usable only inside
     * TeacherMainActivity, which supplies userPid and onError.
     */
    lateinit var thisActivity: TeacherMainActivity
    /**
     * Null until the first successful profile response; the wallet tap does nothing while it is
     * null.
     */
    var teacherInfo: CeTeacherBank.TeacherInfo? = null

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_my_teacher, null)
    }

    /**
     * Both calls need the fragment's view and the host activity to exist, which holds by this
     * callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        thisActivity = requireActivity() as TeacherMainActivity
        initView()
        getTeacherInfo()
    }


    /**
     * The host switches tabs with show and hide, which do not trigger onResume, so becoming
     * visible again refreshes the data here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getTeacherInfo()
        }
    }

    /**
     * On first display this request runs in addition to the one from onActivityCreated, so two
     * profile requests are sent.
     */
    override fun onResume() {
        super.onResume()
        getTeacherInfo()
    }

    /**
     * Uses view!!, so it must only be called while the fragment's view exists.
     */
    fun initView() {
        view!!.findViewById<ShadowLayout>(R.id.line_teacher_class)
            .setOnClickListener { onClickListener(it.id) }
        view!!.findViewById<ShadowLayout>(R.id.line_history_live)
            .setOnClickListener { onClickListener(it.id) }
        view!!.findViewById<TextView>(R.id.update_password)
            .setOnClickListener { onClickListener(it.id) }
        view!!.findViewById<LinearLayout>(R.id.teacher_wallet)
            .setOnClickListener { onClickListener(it.id) }
        view!!.findViewById<CircleImageView>(R.id.imgHead)
            .setOnClickListener { onClickListener(it.id) }

    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.imgHead -> {
                startActivity(Intent(context, TeacherInfoActivity::class.java))
            }
            R.id.line_teacher_class -> {
                startActivity(Intent(context, TeacherClassListActivity::class.java))
            }
            R.id.line_history_live -> {
                startActivity(Intent(context, HistoryLiveListActivity::class.java))
            }
            R.id.teacher_wallet -> {
                // Leaves without navigating when the profile has not loaded yet, since the wallet
                // needs the teacher id.
                val info = teacherInfo ?: return
                val intent = Intent(context, TeacherWalletActivity::class.java)
                intent.putExtra("teacherId",info.id)
                startActivity(intent)
            }
            R.id.update_password -> {
                startActivity(Intent(context, UpdateLoginPassWordActivity::class.java))
            }
        }
    }

    /**
     * On success, teacherInfo is stored before the view check, so the wallet id stays available
     * even if the view was destroyed while the request was in flight. Any other result code shows
     * resultMsg as a toast. Errors are logged and passed to the host's onError.
     */
    private fun getTeacherInfo() {
        ApiFactory.getApiService(thisActivity)
            .getTeacherInfo(thisActivity.userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp","---查询 教师信息"+it.data)
                if (it.resultCode == "000000") {
                    teacherInfo = it.data.teacherInfo
                    if (view == null) return@subscribe
                    // 获取历史课程/教学班 总数
                    getCountOfTeacher()
                    view!!.findViewById<TextView>(R.id.tvUserName)
                        .text = teacherInfo!!.realName
                    view!!.findViewById<CircleImageView>(R.id.imgHead)
                        .glideRound1(teacherInfo!!.teacherPhoto)
                } else {
                    toast(it.resultMsg)
                }
            }, {
                Log.e("OkHttp","---onResult: getTeacherInfo$it")
                thisActivity.onError(it)
            })
    }
    /**
     * Fills three totals when resultCode is "000000", and ignores other codes. It skips the update
     * when the view has been destroyed before the response arrives.
     */
    private fun getCountOfTeacher() {
        ApiFactory.getApiService(requireActivity()).getCountOfTeacher(teacherInfo!!.id)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    if (view == null) return@subscribe
                    val bean = it.data.bean
                    view!!.findViewById<TextView>(R.id.text_history_live).text =
                        bean.countTableSum.toString()
                    view!!.findViewById<TextView>(R.id.text_teacher_class).text =
                        bean.countClassSum.toString()
                    // Formatted with getMoneyStr, while the two counts are shown as plain numbers.
                    view!!.findViewById<TextView>(R.id.teacher_money).text =
                        bean.teacherWithdrawMoney.getMoneyStr()
                }
            }, {
                Log.e("OkHttp","---onResult: getCountOfTeacher$it")
                thisActivity.onError(it)
            })
    }
    private val transaction: FragmentTransaction
        get() = childFragmentManager.beginTransaction()
    companion object {
        // Attaches an empty Bundle, so arguments is non-null but carries no values.
        fun newInstance(): TeacherMyFragment {
            val fragment = TeacherMyFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

}
