/*
 * Checks the fine-location permission before calling getLocation, requesting it with code 12 when
 * it is missing, and on the result calls getLocation only if the grant succeeded.
 */
package com.belnevo.lm.ui.map

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * Must match the request code checked in onRequestPermissionsResult below.
 */
private const val REQUEST_GETLOCATION = 12

private val PERMISSION_GETLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun SelectLocationActivity.getLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }
}

fun SelectLocationActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            }
        }
    }
}
