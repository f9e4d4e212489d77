/*
 * Toggles the custom work-duration choice. Tapping the label while it is selected clears it and
 * resets mWorkHour to 0. Otherwise a SelectHourBottomDialog opens, seeded with the label's current
 * number. Its callback makes the custom label the only selected duration, deselecting the one-time
 * and half-time labels, and stores and shows the chosen hour.
 */
package com.belnevo.lm.ui.mine.note.group

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.mine.note.SelectHourBottomDialog

/**
 * Description : 选择时长
 */
fun GroupLeaderNoteJobActivity.customerTimeClick(view: View?) {
    val mCustomerTimeTV = findViewById<AppCompatTextView>(R.id.mCustomerTimeTV)

    if (mCustomerTimeTV.isSelected) {
        mCustomerTimeTV.isSelected = false
        mWorkHour = 0
    } else {
        var defToustr = "0"
        // Drop the two-character "小时" suffix to get the current number
        if (!mCustomerTimeTV.text.isNullOrEmpty())
            // The label always ends in the two-character suffix written below, so "7.5小时" yields
            // "7.5". An empty label seeds the dialog with "0".
            defToustr = mCustomerTimeTV.text.toString().substring(0, mCustomerTimeTV.text.toString().length - 2)

        val selectHourBottomDialog = SelectHourBottomDialog("选择时长", defToustr, object : SelectHourBottomDialog.CallBack{
            override fun onGetHour(hour: Number) {
                val mOneTimeTV = findViewById<AppCompatTextView>(R.id.mOneTimeTV)
                val mHalfTimeTV = findViewById<AppCompatTextView>(R.id.mHalfTimeTV)
                // Clearing the preset labels keeps a single duration selected, matching mWorkHour.
                mOneTimeTV.isSelected = false
                mHalfTimeTV.isSelected = false
                mCustomerTimeTV.isSelected = true
                mWorkHour = hour
                // The label text is what the next open parses back as the dialog's default.
                mCustomerTimeTV.text = "${mWorkHour}小时"
            }

        })
        selectHourBottomDialog.show(supportFragmentManager, "ConfirmCancelDialog")
    }

}
