/*
 * Gives screens a login check read from stored preferences and a permission request that answers
 * through a PermissionListener. requestRunTimePermission stores the listener and asks only for the
 * missing permissions. onRequestPermissionsResult then splits the system's answer into granted and
 * denied lists and calls the listener.
 */
package com.easy.test.app

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Base of the app's screens: login state and run-time permissions.
 */
open class BaseActivity : AppCompatActivity() {
    private var permissionListener: PermissionListener? = null

    /**
     * 判断用户是否登录: logged in means the stored "userPid" is non-empty.
     */
    fun isLogin(): Boolean {
        // Delegated read of the stored "userPid", with an empty default when nothing is stored.
        val userPid: String by Preference(this, "userPid", "")
        return "" != userPid
    }

    fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for the permissions not yet granted; onGranted() when all are, else the lists of both.
     */
    fun requestRunTimePermission(permissions: Array<String>, listener: PermissionListener) {
        permissionListener = listener
        // Permissions already granted are not asked again; when none are missing the listener is
        // called at once and no system dialog appears.
        val missing = permissions.filter { !checkPermission(it) }
        if (missing.isEmpty()) {
            listener.onGranted()
        } else {
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results that arrive with no stored listener, or for another request code, are ignored.
        val listener = permissionListener ?: return
        if (requestCode != REQUEST_PERMISSION) return
        val granted = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }
        // With any denial the listener gets two calls, granted first: camera granted and storage
        // denied gives onGranted([camera]) then onDenied([storage]). Empty result arrays leave
        // denied empty and so also call onGranted().
        if (denied.isEmpty()) {
            listener.onGranted()
        } else {
            listener.onGranted(granted)
            listener.onDenied(denied)
        }
    }

    companion object {
        const val REQUEST_PERMISSION = 1
    }
}
