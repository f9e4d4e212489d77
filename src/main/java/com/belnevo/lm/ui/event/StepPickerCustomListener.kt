/*
 * Wires the step picker's custom layout: one button closes mStepPickerView without a choice, the
 * other hands the choice on and then closes it, and the title text is set.
 */
package com.belnevo.lm.ui.event

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class StepPickerCustomListener(private val activity: EditEventActivity) : CustomListener {

    override fun customLayout(v: View) {
        // The view with id iv_cancel only dismisses the picker, so no step is selected.
        val tvSubmit = v.findViewById<View>(R.id.iv_cancel) as TextView
        tvSubmit.setOnClickListener { v ->
            activity.mStepPickerView.dismiss()

        }
        val ivCancel = v.findViewById<View>(R.id.mSureTv) as TextView
        ivCancel.setOnClickListener(View.OnClickListener {
            // The data is returned before the picker closes.
            activity.mStepPickerView.returnData()
            activity.mStepPickerView.dismiss()

        })
        val tvTitle = v.findViewById<View>(R.id.mPickViewTitleTv) as TextView
        tvTitle.text = "选择项目阶段"
    }

}
