package com.belnevo.lm.ui.map

import android.Manifest

import permissions.dispatcher.PermissionUtils

/**
 * Must match the code checked in onRequestPermissionsResult.
 */
private val REQUEST_GETLOCATION = 14

private val PERMISSION_GETLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Wraps the receiver method in permissions check.
 *
 * @receiver [SelectLocationBottomFragment]
 */
fun SelectLocationBottomFragment.getLocationWithPermissionCheck() {
    // If already granted, locate now; otherwise the answer arrives through
    // onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        requestPermissions(PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }
}

/**
 * Wraps the receiver method in permissions result handling.
 *
 * @receiver [SelectLocationBottomFragment]
 */
fun SelectLocationBottomFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {

        REQUEST_GETLOCATION ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            }
    }
}
