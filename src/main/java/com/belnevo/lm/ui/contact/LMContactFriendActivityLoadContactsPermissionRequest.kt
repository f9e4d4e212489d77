package com.belnevo.lm.ui.contact

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

private class LMContactFriendActivityLoadContactsPermissionRequest(target: LMContactFriendActivity) : PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive. Once it is gone, proceed
     * and cancel do nothing.
     */
    private val weakTarget: WeakReference<LMContactFriendActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 6 is the load-contacts request code
        ActivityCompat.requestPermissions(target, PERMISSION_LOADCONTACTS, 6)
    }

    /**
     * Declining the rationale is reported as a denial.
     */
    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }

}
