/*
 * Gates LoginActivity's getLocation behind six permissions requested together: fine location,
 * external storage read and write, phone calls, contacts and camera. If all six are held,
 * getLocation runs immediately; otherwise they are requested under code 8.
 */
@file:JvmName("LoginActivityPermissionsDispatcher")

package com.belnevo.lm.ui.login

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_GETLOCATION = 8

private val PERMISSION_GETLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION",
    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
    "android.permission.CALL_PHONE", Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA)

fun LoginActivity.getLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETLOCATION)) {
        getLocation()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETLOCATION, REQUEST_GETLOCATION)
    }
}

fun LoginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETLOCATION -> {
            // getLocation runs only when every requested permission was granted; a single denial
            // means nothing is called.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocation()
            }
        }
    }
}
