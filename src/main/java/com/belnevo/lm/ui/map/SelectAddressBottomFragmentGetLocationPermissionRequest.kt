/*
 * Lets the fragment's rationale UI resume or drop the fine-location request. proceed asks the
 * system with request code 12, and cancel reports a denial. Once the fragment has been collected,
 * both do nothing.
 */
package com.belnevo.lm.ui.map

import android.Manifest
import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class SelectAddressBottomFragmentGetLocationPermissionRequest(target: SelectAddressBottomFragment) : PermissionRequest {
    private val weakTarget: WeakReference<SelectAddressBottomFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 12)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDeniedLocation()
    }

}
