/*
 * Gates loadContacts behind READ_CONTACTS: it runs at once if the permission is held, otherwise
 * the rationale handler or the system dialog is used. The result handler, reached from the
 * activity's onRequestPermissionsResult, matches request code 5 and either loads the contacts or
 * picks the denial handler.
 */
@file:JvmName("InviteContactListActivityPermissionsDispatcher")

package com.belnevo.lm.ui.mine.apply

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

internal const val REQUEST_LOADCONTACTS = 5

internal val PERMISSION_LOADCONTACTS =
        arrayOf(Manifest.permission.READ_CONTACTS)

fun InviteContactListActivity.loadContactsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOADCONTACTS)) {
        loadContacts()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOADCONTACTS)) {
        // The request object lets onShowRationale either proceed to the system dialog or cancel
        // into onPermissionDenied.
        onShowRationale(InviteContactListActivityLoadContactsPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS)
    }
}

/**
 * Ignores any other request code.
 */
fun InviteContactListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_LOADCONTACTS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadContacts()
            } else {
                // After a denial, a false rationale flag is read as the user having chosen never
                // to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOADCONTACTS)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
        else -> {
        }
    }
}
