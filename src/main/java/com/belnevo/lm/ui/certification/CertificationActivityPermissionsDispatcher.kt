/*
 * Runs startCertification only once the camera permission is held: if already granted it runs at
 * once, if a rationale is due onShowRationale gets a request object, otherwise the system is
 * asked. The activity must forward its permission result to onRequestPermissionsResult, which then
 * starts certification or picks the denial handler.
 */
@file:JvmName("CertificationActivityPermissionsDispatcher")

package com.belnevo.lm.ui.certification

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTCERTIFICATION = 0

internal val PERMISSION_STARTCERTIFICATION = arrayOf("android.permission.CAMERA")

fun CertificationActivity.startCertificationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTCERTIFICATION)) {
        startCertification()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTCERTIFICATION)) {
        onShowRationale(CertificationActivityStartCertificationPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_STARTCERTIFICATION, REQUEST_STARTCERTIFICATION)
    }
}

fun CertificationActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTCERTIFICATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startCertification()
            } else {
                // After a denial, no rationale being due means the user chose not to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTCERTIFICATION)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
