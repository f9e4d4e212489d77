/*
 * Lets the contact dialog's rationale UI resume or abandon the READ_CONTACTS request.
 */
package com.belnevo.lm.ui.contact

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * @Description: 联系人动态权限请求类
 */
internal class PhoneContactDialogLoadContactsPermissionRequest(target: PhoneContactDialog) : PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a closed dialog alive; once the dialog is
     * collected, both calls do nothing.
     */
    private val weakTarget: WeakReference<PhoneContactDialog> = WeakReference(target)

    override fun proceed() {
        // Same permission and request code as PhoneContactDialogPermissionsDispatcher
        weakTarget.get().let { it?.requestPermissions(arrayOf("android.permission.READ_CONTACTS"), 10) }
    }

    override fun cancel() {
        weakTarget.get().let { it?.onPermissionDenied() }

    }
}
