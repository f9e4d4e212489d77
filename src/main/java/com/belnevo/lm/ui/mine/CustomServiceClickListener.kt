/*
 * Click handler that shows the fragment's csCustomServiceDialog through its child FragmentManager
 * and blocks taps on the target view for 300 ms.
 */
package com.belnevo.lm.ui.mine

import android.view.View

@Suppress("SpellCheckingInspection")
class CustomServiceClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        mineFragment.csCustomServiceDialog.show(mineFragment.childFragmentManager, "csCustomServiceDialog")
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
