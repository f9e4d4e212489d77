/*
 * Checks CALL_PHONE before calling FindJobDetailActivity.callPhone. If the permission is already
 * held, it dials at once. Otherwise it stores a pending request in PENDING_CALLPHONE and asks the
 * system. The activity's own results callback must forward to the extension below. That extension
 * runs the pending grant only when the results verify, and clears the slot either way.
 */
@file:JvmName("FindJobDetailActivityPermissionsDispatcher")

package com.belnevo.lm.ui.find

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * This code must match the 2 used by FindJobDetailActivityCallPhonePermissionRequest.proceed.
 */
private const val REQUEST_CALLPHONE = 2

private val PERMISSION_CALLPHONE = arrayOf("android.permission.CALL_PHONE")

/**
 * Check the permission state and call the corresponding method.
 */
fun FindJobDetailActivity.callPhoneWithPermissionCheck(context: String?) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CALLPHONE)) {
        callPhone(context)
    } else {
        PENDING_CALLPHONE = FindJobDetailActivityCallPhonePermissionRequest(this, context)
        ActivityCompat.requestPermissions(this, PERMISSION_CALLPHONE, REQUEST_CALLPHONE)
    }
}

/**
 * There is one slot per process, so a second request before the result arrives replaces the first
 * one's string.
 */
private var PENDING_CALLPHONE: GrantableRequest? = null

/**
 * Handle results delivered to the [onRequestPermissionsResult][Activity.onRequestPermissionsResult] method.
 */
fun FindJobDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CALLPHONE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CALLPHONE?.grant()
            }
            PENDING_CALLPHONE = null
        }
    }
}
