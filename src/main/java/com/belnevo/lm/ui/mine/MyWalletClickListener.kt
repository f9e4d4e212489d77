/*
 * Click handler that starts MyWalletActivity from the fragment's activity with no extras, and
 * lifts its 300 ms click lock on target through postDelayed.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.mine.wallet.MyWalletActivity
import org.jetbrains.anko.internals.AnkoInternals

class MyWalletClickListener(private val target: View, private  val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), MyWalletActivity::class.java, arrayOf())
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
