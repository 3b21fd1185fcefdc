/*
 * Hosts the teacher's two bottom tabs, a home fragment and a "my" fragment, and switches between
 * them with a RadioGroup. initView runs once from onCreate: it reuses either fragment if the
 * fragment manager still holds it, otherwise creates it, and adds the home fragment. onResume then
 * installs the tab listener. Each tab switch opens its own transaction through the transaction
 * getter. Back presses need a second press within one second to leave.
 */
package com.easy.test.teacher

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentTransaction
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.utils.toast

class TeacherMainActivity : BaseActivity() {

    var userPid by Preference(this, "userPid", "")
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always warn.
     */
    private var mStartStamp: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_teacher)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, each time replacing the previous listener. A fragment is added on
        // first selection and only shown or hidden after that.
        findViewById<RadioGroup>(R.id.navigationGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioMenu1 -> {
                    findViewById<RadioButton>(R.id.radioMenu1).isChecked = true
                    if (hometeacherFragment.isAdded) {
                        transaction.show(hometeacherFragment).hide(teacherMyFragment).commit()
                    } else {
                        transaction.add(R.id.fragmentHolder, hometeacherFragment)
                            .show(hometeacherFragment)
                            .commit()
                    }
                }
                R.id.radioMenu2 -> {
                    findViewById<RadioButton>(R.id.radioMenu2).isChecked = true
                    if (teacherMyFragment.isAdded) {
                        transaction.show(teacherMyFragment).hide(hometeacherFragment).commit()
                    } else {
                        transaction.add(R.id.fragmentHolder, teacherMyFragment)
                            .show(teacherMyFragment).hide(hometeacherFragment)
                            .commit()
                    }
                }
                else -> {}
            }
        }

    }

    lateinit var teacherMyFragment: TeacherMyFragment
    lateinit var hometeacherFragment: HomeTeacherFragment
    /**
     * Looks up existing instances first, so a recreated activity does not add a second copy of
     * either fragment.
     */
    fun initView() {
        teacherMyFragment = supportFragmentManager.fragments.filterIsInstance<TeacherMyFragment>().firstOrNull()
            ?: TeacherMyFragment.newInstance()
        hometeacherFragment = supportFragmentManager.fragments.filterIsInstance<HomeTeacherFragment>().firstOrNull()
            ?: HomeTeacherFragment.newInstance()
        if (!hometeacherFragment.isAdded) {
            transaction.add(R.id.fragmentHolder, hometeacherFragment)
                .show(hometeacherFragment)
                .commit()
        }
        // The listener is only installed in onResume, so this call only marks the first tab as
        // checked; the home fragment is already added above.
        findViewById<RadioGroup>(R.id.navigationGroup).check(R.id.radioMenu1)

    }
    override fun onBackPressed() {
        // Example: mStartStamp is 0, and a press at 5000 ms gives 5000 > 1000, so it toasts and
        // stores 5000. A press at 5600 ms gives 600, so super exits.
        if (System.currentTimeMillis() - mStartStamp > 1000) {
            this.toast("再按一次返回键退出应用")
            mStartStamp = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each read begins a new transaction, so every chain above commits its own transaction; a
     * committed one cannot be reused.
     */
    private val transaction: FragmentTransaction
        get() = supportFragmentManager
            .beginTransaction()
}
