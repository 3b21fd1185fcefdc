/*
 * Shows the "my" screen, using fragment_my as its root view. Once the activity is created, it
 * stores a LayoutInflater from the host and calls initView. newInstance attaches an empty argument
 * bundle, and each read of transaction begins a new transaction on the child fragment manager.
 */
package com.easy.test.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.easy.test.R
import com.easy.test.app.BaseFragment

/**
 * 我的
 */
class MyFragment : BaseFragment() {

    lateinit var inflater: LayoutInflater


    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_my, null)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(activity)
        initView()
    }

    override fun onResume() {
        super.onResume()

    }

    fun initView() {

    }


    private val transaction: FragmentTransaction
        get() = childFragmentManager.beginTransaction()

    companion object {
        fun newInstance(): MyFragment {
            val fragment = MyFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
