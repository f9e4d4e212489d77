/*
 * Click handler that opens SettingActivity with no extras from MineFragment's host activity and
 * briefly disables target, so taps within 300 ms are dropped.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.setting.view.SettingActivity
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("SpellCheckingInspection")
class SettingClickListener(private val target:View,private  val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), SettingActivity::class.java, arrayOf())
        target.postDelayed({
            target.isClickable = true
        }, 300)

    }
}
