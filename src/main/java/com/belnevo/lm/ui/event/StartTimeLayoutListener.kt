/*
 * Sets up the start-time picker's custom layout. Cancel closes the activity's shared
 * mTimePickerView, confirm calls returnData and then dismiss, and the title label is filled in.
 */
package com.belnevo.lm.ui.event

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class StartTimeLayoutListener(private val picker: StartTimePicker) : CustomListener {

    override fun customLayout(v: View) {
        // The picker is read from activity.mTimePickerView at click time, so StartTimePicker.show
        // must have assigned it first.
        v.findViewById<TextView>(R.id.mCancelTv)
            .setOnClickListener { picker.activity.mTimePickerView.dismiss() }
        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            picker.activity.mTimePickerView.returnData()
            picker.activity.mTimePickerView.dismiss()
        }
        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "开始时间"
    }
}
