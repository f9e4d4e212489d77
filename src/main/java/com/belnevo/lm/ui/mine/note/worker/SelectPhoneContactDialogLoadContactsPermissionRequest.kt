/*
 * Lets the dialog's rationale step resume the READ_CONTACTS request or abandon it as a denial;
 * proceed asks through the fragment, so the answer reaches the dialog.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.Manifest
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * Must match the code the dialog's result handler checks.
 */
private const val REQUEST_LOADCONTACTS = 15

private val PERMISSION_LOADCONTACTS = arrayOf(Manifest.permission.READ_CONTACTS)

internal class SelectPhoneContactDialogLoadContactsPermissionRequest(target: SelectPhoneContactDialog) : PermissionRequest {
    private val weakTarget: WeakReference<SelectPhoneContactDialog> = WeakReference(target)

    override fun proceed() {
        weakTarget.get()?.run { requestPermissions(PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS) }
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
