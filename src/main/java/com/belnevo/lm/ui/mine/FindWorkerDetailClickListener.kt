/*
 * Click handler that launches FindWorkerDetailActivity without extras from the hosting fragment's
 * activity, keeping the target view unclickable for 300 ms afterwards.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import org.jetbrains.anko.internals.AnkoInternals

class FindWorkerDetailClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), FindWorkerDetailActivity::class.java, arrayOf())
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
