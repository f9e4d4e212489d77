/*
 * Click handler that opens SwitchNoteIDActivity when the presenter has no record ID, and otherwise
 * opens NoteJobRootActivity with that ID, locking target for 300 ms.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.mine.note.NoteJobRootActivity
import com.belnevo.lm.ui.mine.note.SwitchNoteIDActivity
import org.jetbrains.anko.internals.AnkoInternals

class NoteClickListener(private  val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false

        // Null and empty both route to SwitchNoteIDActivity with no extras. Any other value opens
        // NoteJobRootActivity, and a second getRecordID() call supplies the switch_note_id extra.
        if (mineFragment.mPresenter.getRecordID().isNullOrEmpty()) {
            AnkoInternals.internalStartActivity(
                mineFragment.requireActivity(),
                SwitchNoteIDActivity::class.java,
                arrayOf<Pair<String, Any?>>()
            )
        } else {
            AnkoInternals.internalStartActivity(
                mineFragment.requireActivity(),
                NoteJobRootActivity::class.java,
                arrayOf("switch_note_id" to mineFragment.mPresenter.getRecordID())
            )
        }
        target.postDelayed({
            target.isClickable = true
        },300)
    }
}
