/*
 * Lets the activity's rationale step resume the READ_CONTACTS request or abandon it as a denial.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * Must equal the code the activity's result handler checks, or the answer is ignored.
 */
private const val REQUEST_LOADCONTACTS = 13

private val PERMISSION_LOADCONTACTS = arrayOf(Manifest.permission.READ_CONTACTS)

internal class SelectGroupLeaderActivityLoadContactsPermissionRequest(target: SelectGroupLeaderActivity) : PermissionRequest {
    // Weak so the activity isn't kept alive; once it is cleared, both calls do nothing.
    private val weakTarget: WeakReference<SelectGroupLeaderActivity> = WeakReference(target)

    override fun proceed() {
        weakTarget.get()?.run { ActivityCompat.requestPermissions(this, PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS) }
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
