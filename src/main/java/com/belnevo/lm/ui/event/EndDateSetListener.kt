/*
 * Turns the chosen end date into a zero-padded label and a TimeU timestamp. A date before a start
 * already set is refused with a toast; otherwise it is stored in mEndTime and its label is shown.
 */
package com.belnevo.lm.ui.event

import android.app.DatePickerDialog
import android.widget.DatePicker

import androidx.appcompat.widget.AppCompatTextView

import com.belnevo.lm.R
import com.belnevo.lm.util.TimeU

class EndDateSetListener(private val activity: EditEventActivity) :
    DatePickerDialog.OnDateSetListener{

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        var dateTime: String
        // DatePicker months are zero-based, so 1 is added; single-digit months and days get a
        // leading zero, e.g. 2020, 0, 5 gives 2020/01/05.
        if (month + 1 < 10) {
            if (dayOfMonth < 10) {
                dateTime = StringBuffer().append(year).append("/").append("0").append(month + 1).append("/").append("0")
                    .append(dayOfMonth).toString()
            } else {
                dateTime = StringBuffer().append(year).append("/").append("0").append(month + 1).append("/")
                    .append(dayOfMonth).toString()
            }
        } else {
            if (dayOfMonth < 10) {
                dateTime = StringBuffer().append(year).append("/").append(month + 1).append("/").append("0")
                    .append(dayOfMonth).toString()
            } else {
                dateTime = StringBuffer().append(year).append("/").append(month + 1).append("/").append(dayOfMonth)
                    .toString()
            }
        }
        // E.g. 2020/01/05 becomes 2020-01-05 00:00:00, midnight of that day, before parsing.
        val timeStr = (dateTime + " 00:00:00").replace("/", "-")
        val timestamp = TimeU.StringToTimestamp(timeStr)
        // An empty mStartTime means no start is set yet; an end on the same day as the start
        // passes.
        if (activity.mStartTime.isNotEmpty() && activity.mStartTime.toLong() > timestamp.toLong()) {
            activity.showToast("结束时间需晚于开始时间")
            return
        }
        activity.mEndTime = timestamp
        activity.findViewById<AppCompatTextView>(R.id.mEventEndTimeTV).text = dateTime
    }

}
