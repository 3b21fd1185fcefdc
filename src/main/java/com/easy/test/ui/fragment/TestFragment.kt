/*
 * Fragment that displays its host MainActivity4's chooseId as text. The root view comes from
 * inflateRootView. initView then reads the host and fills the text after the activity is created
 * and again on every resume, so a chooseId changed while the fragment was away shows when it
 * returns.
 */
package com.easy.test.ui.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.easy.test.R
import com.easy.test.app.BaseFragment
import com.easy.test.ui.main.MainActivity4

class TestFragment : BaseFragment() {

    lateinit var thisActivity: MainActivity4

    companion object {
        fun newInstance(): TestFragment {
            val fragment = TestFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_test, null)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()

    }


    override fun onResume() {
        super.onResume()
        initView()

    }


    fun initView() {

        // This cast requires the fragment to be attached to a MainActivity4; any other host throws
        // a ClassCastException.
        thisActivity = activity as MainActivity4

        // Both callers run after the view is created in the fragment lifecycle, so the non-null
        // assertion holds there.
        val fragmentText = view!!.findViewById<TextView>(R.id.fragmentText)

        fragmentText.text = thisActivity.chooseId.toString()

    }


    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }
}
