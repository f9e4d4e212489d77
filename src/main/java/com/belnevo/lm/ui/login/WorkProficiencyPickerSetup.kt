/*
 * Builds a single-column proficiency picker over activity.workProficiency, stores it in
 * mWorkPowerPickerView and shows it.
 */
package com.belnevo.lm.ui.login

import android.graphics.Color
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

/** 熟练度选择器构建与显示。 */
class WorkProficiencyPickerSetup(val activity: CompleteInfoActivity) {

    fun show() {
        // Assigned before setPicker and show because the layout's click handlers dismiss whatever
        // picker this field holds.
        activity.mWorkPowerPickerView = OptionsPickerBuilder(activity, WorkProficiencySelectListener(this)).setLayoutRes(
            R.layout.pickerview_amount_range, WorkProficiencyCustomListener(this)
        ).isRestoreItem(true).setOutSideCancelable(true).setBackgroundId(Color.parseColor("#991C1C1C")).build()

        activity.mWorkPowerPickerView.setPicker(activity.workProficiency)
        activity.mWorkPowerPickerView.show()
    }
}
