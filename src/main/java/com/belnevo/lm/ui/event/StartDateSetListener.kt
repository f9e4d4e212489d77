/*
 * Turns the chosen start date into a zero-padded label and a midnight timestamp via TimeU. A date
 * later than an end already set is refused with a toast; otherwise it goes into mStartTime and the
 * start-time view.
 */
package com.belnevo.lm.ui.event

import android.app.DatePickerDialog
import android.widget.DatePicker

import androidx.appcompat.widget.AppCompatTextView

import com.belnevo.lm.R
import com.belnevo.lm.util.TimeU

class StartDateSetListener(private val activity: EditEventActivity) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        var dateTime: String
        // The month is zero-based and gets 1 added; e.g. 2020, 10, 3 becomes 2020/11/03, with only
        // the day padded.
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

        val timeStr = (dateTime + " 00:00:00").replace("/", "-")
        val timestamp = TimeU.StringToTimestamp(timeStr)

        // An empty mEndTime means no end is chosen yet; a start equal to the end is accepted.
        if (activity.mEndTime.isNotEmpty() && activity.mEndTime.toLong() < timestamp.toLong()) {
            activity.showToast("开始时间需早于结束时间")
            return
        }
        activity.mStartTime = timestamp
        activity.findViewById<AppCompatTextView>(R.id.mEventStartTimeTV).text = dateTime
    }

}
