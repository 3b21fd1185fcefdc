/*
 * Shows one question in a single-page pager. onCreate reads the serialized question from the
 * "ceQuestionVo" extra and builds the pager adapter, then initView sets the title, wires the back
 * button and attaches the adapter. The one page is a fragment built around that same question
 * object.
 */
package com.easy.test.ui.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.easy.test.R
import com.easy.test.bean.RtCeQuestionVoList
import com.easy.test.utils.SuperViewPager

class SearchQuestionActivity: FragmentActivity(),View.OnClickListener{
    var ceQuestionVo: RtCeQuestionVoList.CeMockExamQuestionsVo? = null
    var collectWrongAdapter: CollectWrongAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_question)
        // A missing extra makes this non-null cast throw, so callers must supply it.
        ceQuestionVo = intent.getSerializableExtra("ceQuestionVo") as RtCeQuestionVoList.CeMockExamQuestionsVo
        val fm = supportFragmentManager
        // Created before initView because initView attaches it to the pager.
        collectWrongAdapter = CollectWrongAdapter(fm)
        initView()
    }

    /**
     * Only the back image is registered with this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.id_left_back -> finish()
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text ="试题详情"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener(this)
        findViewById<SuperViewPager>(R.id.viewPager_wrong_question).currentItem = 0
        findViewById<SuperViewPager>(R.id.viewPager_wrong_question).adapter =collectWrongAdapter
    }

    inner class CollectWrongAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm
    ) {
        override fun getItem(arg0: Int): Fragment {
            // A new fragment is built on each request; the !! relies on onCreate having set the
            // question before the pager asks for pages.
            return SearchQuestionItemFragment(ceQuestionVo!!)
        }

        /**
         * A single page, so the pager can only show position 0.
         */
        override fun getCount(): Int{
            return 1
        }
    }

}
