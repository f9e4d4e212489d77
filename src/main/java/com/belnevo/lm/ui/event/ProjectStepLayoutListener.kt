/*
 * Sets up the project-stage picker's custom layout. Cancel dismisses
 * activity.mProjectStepPickerView, confirm calls returnData then dismiss, and the title is set.
 */
package com.belnevo.lm.ui.event

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class ProjectStepLayoutListener(private val activity: PublishAndUpdateProjectActivity) : CustomListener {

    override fun customLayout(v: View) {
        // The picker is looked up on the activity at click time, so that field must be built
        // before either button is pressed.
        v.findViewById<TextView>(R.id.mCancelTv)
            .setOnClickListener { activity.mProjectStepPickerView.dismiss() }
        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            activity.mProjectStepPickerView.returnData()
            activity.mProjectStepPickerView.dismiss()
        }
        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择项目阶段"
    }
}
