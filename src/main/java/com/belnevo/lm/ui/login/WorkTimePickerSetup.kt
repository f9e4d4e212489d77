/*
 * Builds a single-column work-years picker over activity.mWorkTimeList, stores it in
 * mWorkTimePickerView and shows it.
 */
package com.belnevo.lm.ui.login

import android.graphics.Color
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

/** 工龄选择器构建与显示。 */
class WorkTimePickerSetup(val activity: CompleteInfoActivity) {

    fun show() {
        // Assigned before setPicker and show because the layout's click handlers dismiss whatever
        // picker this field holds.
        activity.mWorkTimePickerView = OptionsPickerBuilder(activity, WorkTimeSelectListener(this)).setLayoutRes(
            R.layout.pickerview_amount_range, WorkTimeCustomListener(this)
        ).isRestoreItem(true).setOutSideCancelable(true).setBackgroundId(Color.parseColor("#991C1C1C")).build()

        activity.mWorkTimePickerView.setPicker(activity.mWorkTimeList)
        activity.mWorkTimePickerView.show()
    }
}
