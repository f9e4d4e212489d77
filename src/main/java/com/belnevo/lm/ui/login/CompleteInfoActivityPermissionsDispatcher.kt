/*
 * Gates CompleteInfoActivity's getLocation behind the fine-location permission. If the permission
 * is already held, getLocation runs at once; otherwise the permission is requested under code 1.
 * The result callback then calls getLocation only when the grant succeeded.
 */
@file:JvmName("CompleteInfoActivityPermissionsDispatcher")

package com.belnevo.lm.ui.login

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_GETLOCATION = 1

private val PERMISSION_GETLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION")

fun CompleteInfoActivity.getLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }
}

fun CompleteInfoActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Request codes other than REQUEST_GETLOCATION are ignored here.
    when (requestCode) {
        REQUEST_GETLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            }
        }
    }
}
