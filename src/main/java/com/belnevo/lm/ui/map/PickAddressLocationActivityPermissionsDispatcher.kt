/*
 * Asks for fine location for PickAddressLocationActivity and calls its getLocation when it is
 * already held or once the request returns with every result granted.
 */
package com.belnevo.lm.ui.map

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

internal fun PickAddressLocationActivity.getLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }
}

/**
 * Request code 11, file-private, so it does not clash with the other dispatcher's constants.
 */
private const val REQUEST_GETLOCATION = 11
private val PERMISSION_GETLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

internal fun PickAddressLocationActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_GETLOCATION -> {
            // On denial nothing happens.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            }
        }
    }
}
