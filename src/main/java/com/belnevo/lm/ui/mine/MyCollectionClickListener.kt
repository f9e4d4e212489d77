/*
 * Click handler that opens MyCollectionActivity with no extras from the activity hosting
 * MineFragment, then restores target's clickability after a 300 ms delay.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.collection.view.MyCollectionActivity
import org.jetbrains.anko.internals.AnkoInternals

class MyCollectionClickListener(private val target: View,private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), MyCollectionActivity::class.java, arrayOf())
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
