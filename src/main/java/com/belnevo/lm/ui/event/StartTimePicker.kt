/*
 * Builds and shows the start-date picker over the activity's year, month and day lists.
 * StartTimeSelectListener handles choices and StartTimeLayoutListener the buttons. The view goes
 * into activity.mTimePickerView, which the end-date picker also writes.
 */
package com.belnevo.lm.ui.event

import android.graphics.Color

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

class StartTimePicker(val activity: PublishAndUpdateProjectActivity) {

    fun show() {
        val listener = OptionsPickerBuilder(activity, StartTimeSelectListener(this))
            .setLayoutRes(R.layout.pickerview_amount_range, StartTimeLayoutListener(this))

        // The wheels open on the last accepted start date. A stored day "5" gives index 4, and a
        // year missing from mTimeYear gives indexOf -1.
        activity.mTimePickerView = listener
            .setSelectOptions(
                activity.mTimeYear.indexOf(activity.selectStartYear),
                activity.selectStartMon.toInt() - 1,
                activity.selectStartDay.toInt() - 1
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
