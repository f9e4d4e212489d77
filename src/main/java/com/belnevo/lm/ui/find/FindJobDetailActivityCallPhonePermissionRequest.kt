/*
 * Holds a pending CALL_PHONE request, keeping the activity only through a weak reference so the
 * request does not keep it alive. grant runs callPhone with the stored string. proceed asks again
 * with code 2. Once the activity is collected, both do nothing.
 */
package com.belnevo.lm.ui.find

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class FindJobDetailActivityCallPhonePermissionRequest(target: FindJobDetailActivity, private val context: String?) : GrantableRequest {

    private val weakTarget: WeakReference<FindJobDetailActivity> = WeakReference(target)

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.callPhone(context)
    }

    override fun cancel() {
    }

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, arrayOf("android.permission.CALL_PHONE"), 2)
    }
}
