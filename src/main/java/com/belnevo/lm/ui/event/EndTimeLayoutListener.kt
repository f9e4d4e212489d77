/*
 * Sets up the end-time picker's custom layout. Cancel closes the activity's shared
 * mTimePickerView, confirm calls returnData and then dismiss, and the title label is filled in.
 */
package com.belnevo.lm.ui.event

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class EndTimeLayoutListener(private val picker: EndTimePicker) : CustomListener {

    override fun customLayout(v: View) {
        // The picker is read from activity.mTimePickerView when each click happens, so
        // EndTimePicker.show must have assigned it first.
        v.findViewById<TextView>(R.id.mCancelTv)
            .setOnClickListener { picker.activity.mTimePickerView.dismiss() }
        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            picker.activity.mTimePickerView.returnData()
            picker.activity.mTimePickerView.dismiss()
        }
        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "结束时间"
    }
}
