/*
 * Each call builds a fresh single-column picker over the activity's mStepList, stores it in
 * mStepPickerView and shows it. Picks go to StepSelectListener.
 */
package com.belnevo.lm.ui.event

import android.graphics.Color

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

class StepPickerLambda(private val activity: EditEventActivity){

    operator fun invoke() {
        // Stored on the activity, where StepPickerCustomListener's button handlers read it at
        // click time.
        activity.mStepPickerView = OptionsPickerBuilder(activity, StepSelectListener(activity))
            .setLayoutRes(
                R.layout.pickerview_amount_range,
                StepPickerCustomListener(activity)
            )
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build<com.belnevo.lm.data.model.ProjectType>()
        activity.mStepPickerView.setPicker(activity.mStepList)
        activity.mStepPickerView.show()
    }

}
