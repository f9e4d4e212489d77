/*
 * Click handler that starts CommunicateRootActivity with no extras from the hosting fragment's
 * activity, then makes the target view clickable again after 300 ms.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.setting.communicate.CommunicateRootActivity
import org.jetbrains.anko.internals.AnkoInternals

class CommunicateClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        AnkoInternals.internalStartActivity(
            mineFragment.requireActivity(), CommunicateRootActivity::class.java, arrayOf()
        )
        // The re-enable runs on the view's UI thread once the delay ends, not when the started
        // activity returns.
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
