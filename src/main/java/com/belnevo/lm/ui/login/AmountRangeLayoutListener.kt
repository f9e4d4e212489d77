/*
 * Binds the cancel and confirm buttons in the custom layout of the activity's amount-range picker;
 * cancel only dismisses the picker.
 */
package com.belnevo.lm.ui.login

import android.view.View
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

internal class AmountRangeLayoutListener(private val activity: CompleteInfoActivity) : CustomListener {
    override fun customLayout(v: View) {
        val tvCancel = v.findViewById<TextView>(R.id.mCancelTv)
        tvCancel.setOnClickListener { activity.mAmountRangePickerView.dismiss() }
        val tvSure = v.findViewById<TextView>(R.id.mSureTv)
        tvSure.setOnClickListener {
            // Confirm calls returnData first and then dismisses, so the picker's data is returned
            // before it closes.
            activity.mAmountRangePickerView.returnData()
            activity.mAmountRangePickerView.dismiss()
        }
    }
}
