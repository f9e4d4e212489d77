/*
 * Click handler that opens LumenActiveActivity from the hosting fragment's activity, passing
 * UrlLink.URL_ACTIVE() under the Constants.PROTOCAL_URL extra key.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.ui.active.LumenActiveActivity
import org.jetbrains.anko.internals.AnkoInternals

class ActiveClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Target stays unclickable for 300 ms, so taps on it in that window are ignored.
        target.isClickable = false
        AnkoInternals.internalStartActivity(
            mineFragment.requireActivity(), LumenActiveActivity::class.java, arrayOf<Pair<String, Any?>>(
                Constants.PROTOCAL_URL to UrlLink.URL_ACTIVE()
            )
        )
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
