/*
 * Base fragment that keeps the host activity from onAttach, builds its root view through the
 * subclass's inflateRootView, and extends a base path on external storage with an "amusing" folder
 * in onCreate. Its login check reads a saved user id through the Preference delegate.
 */
package com.easy.test.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.easy.test.widget.MoresDialog
import java.io.File

abstract class BaseFragment : Fragment() {
    protected lateinit var mActivity: Activity
    protected lateinit var mRootView: View
    protected var filePath: String? = Environment.getExternalStorageDirectory().absolutePath
    lateinit var dialogMores: MoresDialog

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The separator is added on both sides, so a base path such as /storage/emulated/0 becomes
        // /storage/emulated/0/amusing/.
        filePath =  filePath + File.separator + "amusing" + File.separator
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflateRootView(inflater)
        return mRootView
    }

    protected abstract fun inflateRootView(inflater: LayoutInflater): View

    /**
     * 判断用户是否登录
     */
    protected fun isLogin(): Boolean {
            // Reads "userPid" from the shared preferences with "" as the default, so the user
            // counts as logged in only when a non-empty id was stored; mActivity must already be
            // set by onAttach.
            val userPid: String by Preference(mActivity, "userPid", "")
            return "" != userPid
        }

    /**
     * 跳转
     */
    protected fun startActivity(cls: Class<*>) {
        startActivity(Intent(activity, cls))
    }

    companion object {
        protected val TAG: String = "BaseFragment"
    }
}
