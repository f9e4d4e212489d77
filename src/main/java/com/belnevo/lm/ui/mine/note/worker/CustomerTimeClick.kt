/*
 * Toggles the custom work-hours choice on WorkerNoteJobActivity. A tap on a selected
 * mCustomerTimeTV clears it, and a tap on an unselected one opens SelectHourBottomDialog. The
 * dialog's callback writes the hour to mWorkHour and the label, then both paths recompute through
 * countExtraAmount.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.mine.note.SelectHourBottomDialog

/**
 * mCustomerTimeTV 点击事件
 */
private val CustomerTimeClick: WorkerNoteJobActivity.(View) -> Unit = { view: View ->
    if (findViewById<AppCompatTextView>(R.id.mCustomerTimeTV).isSelected) {
        // Clearing sets the hours to zero before recounting, so the custom time drops out of the
        // amount.
        findViewById<AppCompatTextView>(R.id.mCustomerTimeTV).isSelected = false
        mWorkHour = 0
        countExtraAmount()
    } else {
        // The dialog is seeded with the label minus its last two characters, the 小时 suffix: "8小时"
        // seeds "8", and an empty label seeds "0".
        val dialog = SelectHourBottomDialog("选择时长",
            if (findViewById<AppCompatTextView>(R.id.mCustomerTimeTV).text.isNullOrEmpty()) "0" else findViewById<AppCompatTextView>(R.id.mCustomerTimeTV).text.toString()
                .subSequence(
                    0,
                    findViewById<AppCompatTextView>(R.id.mCustomerTimeTV).text.toString().length - 2
                ).toString(),
            object : SelectHourBottomDialog.CallBack {
                override fun onGetHour(hour: Number) {
                    // Whole-day, half-day and custom hours exclude each other, so picking an hour
                    // deselects the other two before marking this label.
                    findViewById<AppCompatTextView>(R.id.mOneTimeTV).isSelected = false
                    findViewById<AppCompatTextView>(R.id.mHalfTimeTV).isSelected = false
                    findViewById<AppCompatTextView>(R.id.mCustomerTimeTV).isSelected = true
                    mWorkHour = hour
                    findViewById<AppCompatTextView>(R.id.mCustomerTimeTV).text = "${mWorkHour}小时"
                    countExtraAmount()
                }
            })

        dialog.show(this.supportFragmentManager, "ConfirmCancelDialog")
    }
}
