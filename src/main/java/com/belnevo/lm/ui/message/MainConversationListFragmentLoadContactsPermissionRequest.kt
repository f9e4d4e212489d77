package com.belnevo.lm.ui.message

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

/**
 * The rationale request of the conversation list's READ_CONTACTS check: proceeding asks again.
 */
internal class MainConversationListFragmentLoadContactsPermissionRequest(target: MainConversationListFragment) : PermissionRequest {
    private val weakTarget: WeakReference<MainConversationListFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 9 is the load-contacts request code of the dispatcher
        target.requestPermissions(arrayOf("android.permission.READ_CONTACTS"), 9)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
