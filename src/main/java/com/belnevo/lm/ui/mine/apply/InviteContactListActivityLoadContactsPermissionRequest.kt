/*
 * Passed to onShowRationale so the screen can carry on with the READ_CONTACTS request, using
 * request code 5, or route to onPermissionDenied.
 */
package com.belnevo.lm.ui.mine.apply

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class InviteContactListActivityLoadContactsPermissionRequest(
        target: InviteContactListActivity) : PermissionRequest {
    /**
     * Held weakly; once the activity is gone, proceed and cancel return without doing anything.
     */
    private val weakTarget: WeakReference<InviteContactListActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
