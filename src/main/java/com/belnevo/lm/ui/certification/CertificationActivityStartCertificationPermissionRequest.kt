/*
 * Lets the rationale UI resume or drop the camera request; the activity is held weakly, so both
 * calls do nothing once it is gone.
 */
package com.belnevo.lm.ui.certification

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class CertificationActivityStartCertificationPermissionRequest(target: CertificationActivity) : PermissionRequest {
    private val weakTarget: WeakReference<CertificationActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Code 0 equals REQUEST_STARTCERTIFICATION, so the result takes the same branch.
        ActivityCompat.requestPermissions(target, PERMISSION_STARTCERTIFICATION, 0)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
