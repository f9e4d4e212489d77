/*
 * Gates getLocation behind ACCESS_FINE_LOCATION. When the permission is already held, the location
 * is read at once; otherwise the fragment requests it with code 4. The fragment's
 * permission-result callback must forward to onRequestPermissionsResult here so that the location
 * is read after the user grants it.
 */
@file:JvmName("FirstPageFragmentPermissionsDispatcher")

package com.belnevo.lm.ui.firstpage

import permissions.dispatcher.PermissionUtils

private val PERMISSION_GETLOCATION =
    arrayOf("android.permission.ACCESS_FINE_LOCATION")

private const val REQUEST_GETLOCATION = 4

internal fun FirstPageFragment.getLocationWithPermissionCheck() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        requestPermissions(PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }
}

internal fun FirstPageFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETLOCATION -> {
            // Location is read only if every requested permission was granted, and other request
            // codes are ignored.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            }
        }
    }
}
