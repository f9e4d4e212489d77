/*
 * Implements PermissionRequest for the contacts permission: proceed asks the system again for
 * READ_CONTACTS, and cancel reports the denial to the activity.
 */
package com.belnevo.lm.ui.contact

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class LMContactFriendActivityLoadContactsPermissionRequest(target: LMContactFriendActivity) : PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive; once the activity is
     * gone, both methods return without doing anything.
     */
    private val weakTarget: WeakReference<LMContactFriendActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Same permission and request code (6) as LMContactFriendActivityPermissionsDispatcher
        ActivityCompat.requestPermissions(target, arrayOf("android.permission.READ_CONTACTS"), 6)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }

}
