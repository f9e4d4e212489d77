@file:JvmName("SelectGroupLeaderActivityPermissionsDispatcher")

package com.belnevo.lm.ui.mine.note.worker

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Must equal the code in SelectGroupLeaderActivityLoadContactsPermissionRequest; results with any
 * other code are dropped below.
 */
private const val REQUEST_LOADCONTACTS = 13

private val PERMISSION_LOADCONTACTS = arrayOf(Manifest.permission.READ_CONTACTS)

fun SelectGroupLeaderActivity.loadContactsWithPermissionCheck() {
        // Checks run in order: if already granted, contacts load at once; if a rationale is due,
        // onRationale waits for the user's answer; otherwise the system dialog is shown directly.
        if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOADCONTACTS)) {
                loadContacts()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOADCONTACTS)) {
                onRationale(SelectGroupLeaderActivityLoadContactsPermissionRequest(this))
        } else {
                ActivityCompat.requestPermissions(this, PERMISSION_LOADCONTACTS, REQUEST_LOADCONTACTS)
        }
}

/**
 * Handles the result of the contacts permission request: loads the contacts when granted,
 * otherwise reports a denial or a "never ask again" answer.
 *
 * @param requestCode     the request code received in: [android.app.Activity.onRequestPermissionsResult]
 * @param grantResults    the grant result for the corresponding permissions which is either
 * [android.content.pm.PackageManager.PERMISSION_GRANTED] or [android.content.pm.PackageManager.PERMISSION_DENIED].
 */
fun SelectGroupLeaderActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
                REQUEST_LOADCONTACTS -> {
                        if (PermissionUtils.verifyPermissions(*grantResults)) {
                                loadContacts()
                        } else {
                                // After a refusal, no rationale means the user chose "never ask
                                // again", so further requests would not show a dialog.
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
