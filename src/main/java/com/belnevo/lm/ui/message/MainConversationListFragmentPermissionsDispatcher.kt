/*
 * Gates loadContacts behind the READ_CONTACTS permission for MainConversationListFragment. When
 * access is already granted, loadContactsWithPermissionCheck loads at once. Otherwise it either
 * shows a rationale through onRationale or asks the system using request code 9. The fragment must
 * forward its results to onRequestPermissionsResult, which loads on a grant or calls
 * onNeverAskAgain or onPermissionDenied.
 */
@file:JvmName("MainConversationListFragmentPermissionsDispatcher")

package com.belnevo.lm.ui.message

import permissions.dispatcher.PermissionUtils

private const val REQUEST_LOADCONTACTS = 9

private val PERMISSION_LOADCONTACTS = arrayOf("android.permission.READ_CONTACTS")

fun MainConversationListFragment.loadContactsWithPermissionCheck() {
    val self = this
    if (PermissionUtils.hasSelfPermissions(self.requireActivity(), *PERMISSION_LOADCONTACTS)) {
        self.loadContacts()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(self, *PERMISSION_LOADCONTACTS)) {
            self.onRationale(MainConversationListFragmentLoadContactsPermissionRequest(self))
        } else {
            self.requestPermissions(PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS)
        }
    }
}

/**
 * Any request code other than 9 is ignored.
 */
fun MainConversationListFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_LOADCONTACTS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadContacts()
            } else {
                // After a refusal, no rationale flag means the user chose not to be asked again.
                // Otherwise it counts as a plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOADCONTACTS)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
