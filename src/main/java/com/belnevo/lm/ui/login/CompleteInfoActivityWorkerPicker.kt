/*
 * Builds the work-status options picker with a custom layout and outside-tap cancelling, stores it
 * in mWorkerStatusPickerView, fills it from workStatusList and shows it.
 */
package com.belnevo.lm.ui.login

import android.graphics.Color
import android.view.View
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

internal fun CompleteInfoActivity.setupWorkerStatusPicker(view: View?) {
    // The select listener and the layout listener each receive their own separate
    // WorkStatusPickerSetup instance.
    mWorkerStatusPickerView = OptionsPickerBuilder(this, WorkStatusSelectListener(WorkStatusPickerSetup(this)))
            .setLayoutRes(R.layout.pickerview_amount_range, WorkStatusCustomListener(WorkStatusPickerSetup(this)))
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .setOutSideCancelable(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()
    // The data is set after build and before show, so the picker opens already populated.
    mWorkerStatusPickerView.setPicker(workStatusList)
    mWorkerStatusPickerView.show()
}
