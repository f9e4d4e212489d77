@file:JvmName("SelectPhoneContactDialogPermissionsDispatcher")

package com.belnevo.lm.ui.mine.note.worker

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_LOADCONTACTS = 15

private val PERMISSION_LOADCONTACTS = arrayOf(Manifest.permission.READ_CONTACTS)

fun SelectPhoneContactDialog.loadContactsWithPermissionCheck() {
        // requireActivity throws if the dialog is not attached; the rationale check and request
        // below go through the fragment so the result returns to it.
        if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_LOADCONTACTS)) {
                loadContacts()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOADCONTACTS)) {
                onRationale(SelectPhoneContactDialogLoadContactsPermissionRequest(this))
        } else {
                requestPermissions(PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS)
        }
}

/**
 * Handles the result of the contacts permission request: loads the contacts when granted,
 * otherwise reports a denial or a "never ask again" answer.
 *
 * @param requestCode     the request code received in: [androidx.fragment.app.Fragment.onRequestPermissionsResult]
 * @param grantResults    the grant result for the corresponding permissions which is either
 * [android.content.pm.PackageManager.PERMISSION_GRANTED] or [android.content.pm.PackageManager.PERMISSION_DENIED].
 */
fun SelectPhoneContactDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only code 15 is handled, so the dialog's onRequestPermissionsResult can forward every
        // result here.
        when (requestCode) {
                REQUEST_LOADCONTACTS -> {
                        if (PermissionUtils.verifyPermissions(*grantResults)) {
                                loadContacts()
                        } else {
                                // A refusal with no rationale to show means "never ask again" was
                                // chosen; later requests would be refused without a dialog.
                                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOADCONTACTS)) {
                                        onNeverAskAgain()
                                } else {
                                        onPermissionDenied()
                                }
                        }
                    }
                else -> { // do nothing
                    }
            }
}
