/*
 * Click handler that always launches SwitchIDActivity with no extras and keeps target unclickable
 * for 300 ms, unlike NoteClickListener, whose target depends on a record ID.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.mine.SwitchIDActivity
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("SpellCheckingInspection")
class SwitchIdClickListener(private val target: View, private  val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(), SwitchIDActivity::class.java,
            arrayOf()
        )
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
