/*
 * Wires the proficiency picker layout: cancel only closes it, confirm calls returnData before
 * closing, and the title gets the proficiency label.
 */
package com.belnevo.lm.ui.login

import android.view.View
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class WorkProficiencyCustomListener(private val setup: WorkProficiencyPickerSetup) : CustomListener {
    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.mPickCancelTv).setOnClickListener {
            // Each handler reads activity.mWorkPowerPickerView when clicked, so it acts on the
            // picker that WorkProficiencyPickerSetup.show stored there.
            setup.activity.mWorkPowerPickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            setup.activity.mWorkPowerPickerView.returnData()
            setup.activity.mWorkPowerPickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择熟练度"
    }
}
