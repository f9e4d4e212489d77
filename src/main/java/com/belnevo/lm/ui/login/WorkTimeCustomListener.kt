/*
 * Wires the work-years picker layout: cancel only closes it, confirm calls returnData before
 * closing, and the title gets the work-years label.
 */
package com.belnevo.lm.ui.login

import android.view.View
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class WorkTimeCustomListener(private val setup: WorkTimePickerSetup) : CustomListener {
    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.mPickCancelTv).setOnClickListener {
            // Each handler reads activity.mWorkTimePickerView when clicked, so it acts on the
            // picker that WorkTimePickerSetup.show stored there.
            setup.activity.mWorkTimePickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            setup.activity.mWorkTimePickerView.returnData()
            setup.activity.mWorkTimePickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择工龄"
    }
}
