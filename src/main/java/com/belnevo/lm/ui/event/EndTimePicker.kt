/*
 * Builds and shows the end-date picker over the activity's year, month and day lists.
 * EndTimeSelectListener handles choices and EndTimeLayoutListener the buttons. The built view goes
 * into activity.mTimePickerView, which the start-date picker also writes.
 */
package com.belnevo.lm.ui.event

import android.graphics.Color

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

class EndTimePicker(val activity: PublishAndUpdateProjectActivity) {

    fun show() {
        val listener = OptionsPickerBuilder(activity, EndTimeSelectListener(this))
            .setLayoutRes(R.layout.pickerview_amount_range, EndTimeLayoutListener(this))

        // The wheels open on the last accepted end date. A stored month "3" gives index 2, and a
        // year missing from mTimeYear gives indexOf -1.
        activity.mTimePickerView = listener
            .setSelectOptions(
                activity.mTimeYear.indexOf(activity.selectEndYear),
                activity.selectEndMon.toInt() - 1,
                activity.selectEndDay.toInt() - 1
            )
            .isRestoreItem(true)
            .setOutSideCancelable(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()

        // The lists are attached after build, so the preset indices above must fit these list
        // sizes.
        activity.mTimePickerView.setPicker(
            activity.mTimeYear,
            activity.mTimeMonth,
            activity.mTimeDays
        )

        activity.mTimePickerView.show()
    }
}
