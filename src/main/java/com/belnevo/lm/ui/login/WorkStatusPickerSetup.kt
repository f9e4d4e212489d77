/*
 * Builds a single-column work-status picker over activity.workStatusList, stores it in
 * mWorkerStatusPickerView and shows it.
 */
package com.belnevo.lm.ui.login

import android.graphics.Color
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

/** 就业状态选择器构建与显示。 */
class WorkStatusPickerSetup(val activity: CompleteInfoActivity) {

    fun show() {
        // Assigned before setPicker and show because the layout's click handlers dismiss whatever
        // picker this field holds.
        activity.mWorkerStatusPickerView = OptionsPickerBuilder(activity, WorkStatusSelectListener(this)).setLayoutRes(
            R.layout.pickerview_amount_range, WorkStatusCustomListener(this)
        ).isRestoreItem(true).setOutSideCancelable(true).setBackgroundId(Color.parseColor("#991C1C1C")).build()

        activity.mWorkerStatusPickerView.setPicker(activity.workStatusList)
        activity.mWorkerStatusPickerView.show()
    }
}
