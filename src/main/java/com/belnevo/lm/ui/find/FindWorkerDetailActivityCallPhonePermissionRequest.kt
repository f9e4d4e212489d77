/*
 * Holds a deferred CALL_PHONE request for FindWorkerDetailActivity. grant() places the call with
 * the stored string, proceed() asks for the permission again with request code 3, and cancel()
 * does nothing.
 */
package com.belnevo.lm.ui.find

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class FindWorkerDetailActivityCallPhonePermissionRequest(
        target: FindWorkerDetailActivity,
        private val context: String?
) : GrantableRequest {
    /**
     * The activity is held weakly, so a pending request does not keep a destroyed screen alive.
     */
    private val weakTarget: WeakReference<FindWorkerDetailActivity> = WeakReference(target)

    override fun proceed() {
        // If the activity is gone, the request does nothing.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, arrayOf("android.permission.CALL_PHONE"), 3)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.callPhone(context)
    }
}
