/*
 * Hosts a three-page ViewPager whose pages are kept in step with a three-button RadioGroup.
 * onCreate inflates the layout and runs initView, which asks for runtime permissions, builds the
 * fragments and wires both listeners. Selecting a page checks the matching radio button, and
 * checking a button moves the pager, so either control drives the other through the fixed index
 * order: home 0, course 1, personal 2. Back presses are gated by a timestamp, so the activity only
 * closes on a second press within one second.
 */
package com.easy.test.ui.mainviewpager

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import android.util.Log
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.PermissionListener
import com.easy.test.ui.fragment.CourseFragment
import com.easy.test.ui.fragment.HomeFragment
import com.easy.test.ui.fragment.PersonageMyFragment
import com.easy.test.utils.toast
import kotlinx.android.synthetic.main.activity_main2.*

class MainActivity2 : BaseActivity() {
    lateinit var homeFragment: HomeFragment
    lateinit var courseFragment: CourseFragment
    lateinit var personageMyFragment: PersonageMyFragment
    // Page order comes from insertion order here and must match the radioMenu1..3 indices used in
    // both listeners; each initView call appends three more entries.
    private val fragments = mutableListOf<Fragment>()
    // Holds the last radio id chosen in the RadioGroup listener, and is written only there.
    var thisRadio=R.id.radioMenu1
    // Holds the time of the last back press that showed the exit toast; starting at 0 makes the
    // first press always show it.
    private var mStartStamp: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main2)
        initView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        // A press more than 1000 ms after the stamp only warns and restarts the window. For
        // example, presses at 5000 and 5600 ms are 600 ms apart, so the second one falls through
        // to super and closes.
        if (System.currentTimeMillis() - mStartStamp > 1000) {
            toast("再按一次返回键退出应用")
            mStartStamp = System.currentTimeMillis()
            return
        }
        super.onBackPressed()
    }

    private fun getTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }

    private fun requestPermission() {
        requestRunTimePermission(arrayOf(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ), object : PermissionListener {
            override fun onGranted() {
                Log.e("XXXXX","========所有权限授权成功==========")
            }

            //grantedPermission:已经授权通过的权限集合
            override fun onGranted( grantedPermission: List<String>) {
                Log.e("XXXXX","========授权失败权限集合==========")
            }
            override fun onDenied( deniedPermission: List<String>) {
                Log.e("XXXXX","========授权成功权限集合==========")
            }
        })
    }


    fun initView() {
       requestPermission()
        homeFragment = HomeFragment.newInstance()
        courseFragment = CourseFragment.newInstance()
        personageMyFragment=PersonageMyFragment.newInstance()
        fragments.add(homeFragment)
        fragments.add(courseFragment)
        fragments.add(personageMyFragment)

        viewPager.adapter = MainFragmentAdapter(supportFragmentManager,fragments)
        //viewPager页卡监听事件
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Positions outside 0..2 match no branch and leave the radio group unchanged.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 ->{
                        navigationGroup.check(R.id.radioMenu1)

                    }
                    1 ->{
                        navigationGroup.check(R.id.radioMenu2)
                    }
                    2 ->{
                        navigationGroup.check(R.id.radioMenu3)
                    }
                }
            }
        })

        // The button is checked before the listener is attached, so this initial selection does
        // not trigger a pager move.
        navigationGroup.check(R.id.radioMenu1)
        navigationGroup.setOnCheckedChangeListener { group, i-> when (i) {
                R.id.radioMenu1 -> {
                    thisRadio=R.id.radioMenu1
                    viewPager.currentItem = 0
                }
                R.id.radioMenu2 -> {
                    thisRadio=R.id.radioMenu2
                    viewPager.currentItem = 1
                }
                R.id.radioMenu3 -> {
                    thisRadio=R.id.radioMenu3
                    viewPager.currentItem = 2
                }
            }
        }

    }
}
