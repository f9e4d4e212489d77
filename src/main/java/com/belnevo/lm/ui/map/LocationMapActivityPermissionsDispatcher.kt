/*
 * Asks for fine location for LocationMapActivity and calls getLocation when it is already held or
 * once the request returns with every result granted.
 */
package com.belnevo.lm.ui.map

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

internal fun LocationMapActivity.getLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }
}

/**
 * Request code 7 links the request to the check below; it is private to this file.
 */
private const val REQUEST_GETLOCATION = 7
private val PERMISSION_GETLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

internal fun LocationMapActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_GETLOCATION -> {
            // On denial nothing happens, so no map location or search starts.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            }
        }
    }
}
