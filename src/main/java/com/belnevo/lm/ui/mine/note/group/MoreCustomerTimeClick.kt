/*
 * Toggles the custom extra-hours choice. Tapping the selected label clears it and sets mExtraHour
 * to 0. Otherwise SelectHourBottomDialog opens with the label's current number as default. Picking
 * a value deselects the no-extra-work label, selects this one, stores the hour in mExtraHour and
 * writes it back with the 小时 suffix.
 */
package com.belnevo.lm.ui.mine.note.group

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.mine.note.SelectHourBottomDialog

/**
 * Description :其余时长
 */
fun GroupLeaderNoteJobActivity.moreCustomerTimeClick(view: View?) {
    val mMoreCustomerTimeTV = findViewById<AppCompatTextView>(R.id.mMoreCustomerTimeTV)

    if (mMoreCustomerTimeTV.isSelected) {
        mMoreCustomerTimeTV.isSelected = false
        mExtraHour = 0
    } else {

        // Drop the two-character "小时" suffix to get the current number
        val defToustr = if (mMoreCustomerTimeTV.text.isNullOrEmpty()) {
            "0"
        } else {
            // For example, "3小时" becomes "3".
            mMoreCustomerTimeTV.text.toString().substring(0, mMoreCustomerTimeTV.text.toString().length - 2)
        }

        val selectHourBottomDialog = SelectHourBottomDialog("选择时长", defToustr, object : SelectHourBottomDialog.CallBack{
            override fun onGetHour(hour: Number) {
                val mNoMoreWorkTimeTV = findViewById<AppCompatTextView>(R.id.mNoMoreWorkTimeTV)
                // Choosing a value cancels the no-extra-work option so the two are never both
                // selected.
                mNoMoreWorkTimeTV.isSelected = false
                mMoreCustomerTimeTV.isSelected = true
                mExtraHour = hour
                // This suffixed text is what the next open strips to get its default.
                mMoreCustomerTimeTV.text = "${hour}小时"
            }

        })
        selectHourBottomDialog.show(supportFragmentManager, "ConfirmCancelDialog")
    }

}
