/*
 * Callbacks for a permission request: granted with no list, a list of denied names, or a list of
 * granted names.
 */
package com.easy.test.app

interface PermissionListener {
    fun onGranted()

    fun onDenied(deniedPermission: List<String>)

    fun onGranted(grantedPermission: List<String>)
}
