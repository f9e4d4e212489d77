/*
 * Does the same toggle for overtime on WorkerNoteJobActivity, but with mMoreCustomerTimeTV and
 * mExtraHour. A tap on the selected label clears it and zeroes the extra hours. Otherwise the hour
 * dialog opens, and its callback stores the choice and shows it as "N小时". Each path then calls
 * countExtraAmount.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.mine.note.SelectHourBottomDialog

/**
 * mMoreCustomerTimeTV 点击事件
 */
private val MoreCustomerTimeClick: WorkerNoteJobActivity.(View) -> Unit = { view: View ->
    if (findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV).isSelected) {
        findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV).isSelected = false
        // Resetting to zero rather than keeping the old value means a deselected label adds no
        // overtime to the recount.
        mExtraHour = 0
        countExtraAmount()
    } else {
        // Stripping two characters undoes the "小时" suffix that onGetHour appends, so "3小时" reopens
        // the dialog at "3".
        val dialog = SelectHourBottomDialog("选择时长",
            if (findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV).text.isNullOrEmpty()) "0" else findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV).text.toString()
                .subSequence(
                    0,
                    findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV).text.toString().length - 2
                ).toString(),
            object : SelectHourBottomDialog.CallBack {
                override fun onGetHour(hour: Number) {
                    // Choosing custom overtime cancels the no-overtime option, leaving only one of
                    // the two marked.
                    findViewById<AppCompatTextView>(R.id.mNoMoreWorkTimeTV).isSelected = false
                    findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV).isSelected = true
                    mExtraHour = hour
                    findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV).text = "${mExtraHour}小时"
                    countExtraAmount()
                }
            })

        dialog.show(this.supportFragmentManager, "ConfirmCancelDialog")
    }
}
