/*
 * Wires the custom layout of the unit picker: cancel only dismisses it, and confirm first returns
 * the chosen data, then dismisses. The title comes from the select_unit string.
 */
package com.belnevo.lm.ui.mine.note.group

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

/**
 * @Describe:点工记账-选择计量单位-布局DL
 */
class PriceUnitLayoutListener(val activity: GroupLeaderNoteJobActivity) : CustomListener {
    override fun customLayout(v: View) {
        // mPriceUnitPickerView is read when a button is clicked, after showPriceUnitPicker has
        // assigned it.
        v.findViewById<TextView>(R.id.mCancelTv).setOnClickListener { activity.mPriceUnitPickerView.dismiss() }
        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            // The chosen data is returned before dismissing, so the select listener gets it.
            activity.mPriceUnitPickerView.returnData()
            activity.mPriceUnitPickerView.dismiss()
        }
        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = activity.getString(R.string.select_unit)
    }

}
