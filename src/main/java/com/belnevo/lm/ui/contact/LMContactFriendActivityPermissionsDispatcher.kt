/*
 * Gates the contact friend screen's loadContacts on READ_CONTACTS. loadContactsWithPermissionCheck
 * either loads at once, hands a rationale request to onRationale, or asks the system with code 6.
 * onRequestPermissionsResult then turns the system's answer for that code into a load, a denial or
 * a never-ask-again callback.
 */
@file:JvmName("LMContactFriendActivityPermissionsDispatcher")

package com.belnevo.lm.ui.contact

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_LOADCONTACTS = 6

private val PERMISSION_LOADCONTACTS = arrayOf("android.permission.READ_CONTACTS")

fun LMContactFriendActivity.loadContactsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOADCONTACTS)) {
        loadContacts()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(
            this, *PERMISSION_LOADCONTACTS)) {
        onRationale(LMContactFriendActivityLoadContactsPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS)
    }
}

fun LMContactFriendActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_LOADCONTACTS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadContacts()
            } else {
                // A denial with no rationale left to show means the system will no longer prompt,
                // so it is reported as never-ask-again.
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
