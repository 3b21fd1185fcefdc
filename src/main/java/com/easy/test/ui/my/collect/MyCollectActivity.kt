/*
 * Hosts the favourites screen, with two tabs that share one fragmentHolder container:
 * CollectCourseFragment and CollectQuestionFragment. The course fragment is added on creation, and
 * the question fragment is added the first time its tab is tapped. After that, tabs switch by show
 * and hide, which keeps both fragments and their state alive. Every click is routed by view id
 * through onClickListener, which also swaps the tab indicator images.
 */
package com.easy.test.ui.my.collect

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction

import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference

/*
收藏
 */
class MyCollectActivity : BaseActivity() {
    /**
     * Delegated to Preference under the key userPid with an empty default; CollectQuestionFragment
     * reads it for each list request.
     */
    var userPid by Preference(this, "userPid", "")
    lateinit var collectCourseFragment: CollectCourseFragment
    lateinit var collectQuestionFragment: CollectQuestionFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collect)
        initView()
    }

    fun initView() {
        collectCourseFragment = CollectCourseFragment.newInstance()
        collectQuestionFragment = CollectQuestionFragment.newInstance()
        (getTransaction().add(R.id.fragmentHolder, collectCourseFragment)
            .show(collectCourseFragment)).commit()
        findViewById<ImageView>(R.id.id_left_back)!!.setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(R.id.line_course)!!.setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(R.id.line_test)!!.setOnClickListener { onClickListener(it.id) }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
            R.id.line_course -> {
                findViewById<ImageView>(R.id.image_test)!!.visibility =View.INVISIBLE
                findViewById<ImageView>(R.id.image_course)!!.visibility =View.VISIBLE
                // isAdded decides between show and add, because adding the same fragment instance
                // to the manager a second time throws.
                if (collectCourseFragment.isAdded) {
                    (getTransaction().show(collectCourseFragment)
                        .hide(collectQuestionFragment)).commit()
                } else {
                    (getTransaction().add(R.id.fragmentHolder, collectCourseFragment)
                        .show(collectCourseFragment).hide(collectQuestionFragment)).commit()
                }
            }
            R.id.line_test -> {
                findViewById<ImageView>(R.id.image_test)!!.visibility =View.VISIBLE
                findViewById<ImageView>(R.id.image_course)!!.visibility =View.INVISIBLE
                if (collectQuestionFragment.isAdded) {
                    (getTransaction().show(collectQuestionFragment)
                        .hide(collectCourseFragment)).commit()
                } else {
                    (getTransaction().add(R.id.fragmentHolder, collectQuestionFragment)
                        .show(collectQuestionFragment)
                        .hide(collectCourseFragment)).commit()
                }
            }
        }
    }

    /**
     * Returns a new transaction on each call, since a FragmentTransaction can be committed only
     * once.
     */
    private fun getTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }
}
