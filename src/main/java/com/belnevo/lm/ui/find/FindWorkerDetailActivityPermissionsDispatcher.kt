/*
 * Checks the CALL_PHONE permission before FindWorkerDetailActivity places a call. If the
 * permission is already held, it calls at once. Otherwise it stores a pending request and asks the
 * system. The result callback must be given the same request code 3 so it can grant the stored
 * request.
 */
@file:JvmName("FindWorkerDetailActivityPermissionsDispatcher")

package com.belnevo.lm.ui.find

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CALLPHONE = 3

private val PERMISSION_CALLPHONE = arrayOf("android.permission.CALL_PHONE")

/**
 * There is one file-wide slot, so a second request made before the result arrives replaces the
 * first one.
 */
private var PENDING_CALLPHONE: GrantableRequest? = null

fun FindWorkerDetailActivity.callPhoneWithPermissionCheck(context: String?) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CALLPHONE)) {
        callPhone(context)
    } else {
        PENDING_CALLPHONE = FindWorkerDetailActivityCallPhonePermissionRequest(this, context)
        ActivityCompat.requestPermissions(this, PERMISSION_CALLPHONE, REQUEST_CALLPHONE)
    }
}

fun FindWorkerDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CALLPHONE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CALLPHONE?.grant()
            }
            // The slot is cleared whether the user allowed or denied, so a later result cannot
            // fire an old call.
            PENDING_CALLPHONE = null
        }
    }
}
