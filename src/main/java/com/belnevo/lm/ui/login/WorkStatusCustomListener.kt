/*
 * Wires the work-status picker layout: cancel only closes it, confirm calls returnData before
 * closing, and the title gets the work-status label.
 */
package com.belnevo.lm.ui.login

import android.view.View
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class WorkStatusCustomListener(private val setup: WorkStatusPickerSetup) : CustomListener {
    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.mPickCancelTv).setOnClickListener {
            // Each handler reads activity.mWorkerStatusPickerView when clicked, so it acts on the
            // picker that WorkStatusPickerSetup.show stored there.
            setup.activity.mWorkerStatusPickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            setup.activity.mWorkerStatusPickerView.returnData()
            setup.activity.mWorkerStatusPickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择工作状态"
    }
}
