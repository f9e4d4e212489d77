/*
 * Click handler that starts OpinionActcivty with no extras from MineFragment's host activity and
 * re-enables target 300 ms later.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.setting.view.OpinionActcivty
import org.jetbrains.anko.internals.AnkoInternals

class OpinionClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        // requireActivity() throws IllegalStateException if the fragment is not attached at click
        // time.
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), OpinionActcivty::class.java, arrayOf())
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
