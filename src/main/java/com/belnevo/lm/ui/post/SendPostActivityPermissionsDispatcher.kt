/*
 * Runs SendPostActivity.getLocation only once fine location permission is held. If it is missing,
 * the permission is requested with REQUEST_GETLOCATION. The activity must pass its result to
 * onRequestPermissionsResult here, which calls getLocation only if every requested permission was
 * granted.
 */
@file:JvmName("SendPostActivityPermissionsDispatcher")

package com.belnevo.lm.ui.post

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_GETLOCATION = 0x10

private val PERMISSION_GETLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun SendPostActivity.getLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        ActivityCompat.requestPermissions(
            this, PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }

}

fun SendPostActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when(requestCode){
        REQUEST_GETLOCATION ->{
            // On denial or any other request code, nothing happens.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
                return
            }
        }
    }
}
