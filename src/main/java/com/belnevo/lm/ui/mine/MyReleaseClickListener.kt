/*
 * Click handler that opens MyReleaseActivity with no extras and keeps target unclickable for 300
 * ms, so taps on it during that window are ignored.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.mine.myrelease.MyReleaseActivity
import org.jetbrains.anko.internals.AnkoInternals

class MyReleaseClickListener(private val target: View, private  val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {

        target.isClickable = false
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), MyReleaseActivity::class.java, arrayOf())
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
