/*
 * Click handler that launches PostManagerActivity from the fragment's activity with an empty
 * extras array, then makes target clickable again after 300 ms.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.mine.postmanager.PostManagerActivity
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("SpellCheckingInspection")
class PostManagerClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), PostManagerActivity::class.java,
            arrayOf()
        )
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
