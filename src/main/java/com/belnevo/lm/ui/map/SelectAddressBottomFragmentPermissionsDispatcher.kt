/*
 * Extension functions that gate the fragment's use of fine location.
 * getLocationWithPermissionCheck calls getLocation when the permission is already held. Otherwise
 * it shows a rationale when the system advises one, or asks directly. The fragment must forward
 * its permission results to onRequestPermissionsResult, which acts only on request code 12.
 */
@file:JvmName("SelectAddressBottomFragmentPermissionsDispatcher")

package com.belnevo.lm.ui.map

import android.Manifest

import permissions.dispatcher.PermissionUtils

/**
 * This must match the literal 12 used by
 * SelectAddressBottomFragmentGetLocationPermissionRequest.proceed, or results from that path fall
 * into the empty else branch.
 */
private const val REQUEST_GETLOCATION = 12


private val PERMISSION_GETLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)


fun SelectAddressBottomFragment.getLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETLOCATION)) {
            onShowRationaleLocation(SelectAddressBottomFragmentGetLocationPermissionRequest(this))
        } else {
            requestPermissions(PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
        }
    }
}


fun SelectAddressBottomFragment.onRequestPermissionsResult(requestCode: Int,
        grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            } else {
                // After a refusal, no advised rationale means the user chose never to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                            this, *PERMISSION_GETLOCATION)) {
                    onNeverAskAgainLocation()
                } else {
                    onPermissionDeniedLocation()
                }
            }
        }
        else -> {
        }
    }
}
