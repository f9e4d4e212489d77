/*
 * Gates PhoneContactDialog's loadContacts on READ_CONTACTS. The check loads at once, shows a
 * rationale, or requests the permission with code 10, and the result handler maps that code's
 * answer to a load, a denial or a never-ask-again callback.
 */
@file:JvmName("PhoneContactDialogPermissionsDispatcher")

package com.belnevo.lm.ui.contact

import permissions.dispatcher.PermissionUtils

private const val REQUEST_LOADCONTACTS = 10

private val PERMISSION_LOADCONTACTS = arrayOf("android.permission.READ_CONTACTS")

fun PhoneContactDialog.loadContactsWithPermissionCheck() {
    // The granted state is checked against the host activity, while the rationale check and the
    // request go through the dialog itself so the result returns to the dialog's handler.
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_LOADCONTACTS)) {
        loadContacts()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(
            this, *PERMISSION_LOADCONTACTS)) {
        onRationale(PhoneContactDialogLoadContactsPermissionRequest(this))
    } else {
        requestPermissions(PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS)
    }
}

fun PhoneContactDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_LOADCONTACTS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadContacts()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this, *PERMISSION_LOADCONTACTS)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
