/*
 * Validates a confirmed start-date choice against the end time. If it passes, the choice is stored
 * on the activity, and the next-button state is refreshed.
 */
package com.belnevo.lm.ui.event

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.util.TimeU

class StartTimeSelectListener(val picker: StartTimePicker) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val strYear = picker.activity.mTimeYear[options1]
        // Wheel indices start at zero. Indices 2 and 4 become month 3 and day 5, giving
        // "<year>.3.5" with no zero padding.
        val strMon = options2 + 1
        val strDay = options3 + 1
        val date = "$strYear.$strMon.$strDay"
        val timeMillis = TimeU.date2TimeStamp(date, "yyyy.MM.dd")
        val endTime = picker.activity.mEndTime
        // With no end time recorded, any start date is accepted.
        if (!endTime.isNullOrEmpty()){
            // Only a strictly later time is refused, so a start equal to the end passes. A refusal
            // returns before any field changes.
            if (timeMillis.toLong()>endTime.toLong()){
                picker.activity.showToast("开始时间不能晚于结束时间")
                return
            }
        }

        // These strings are what StartTimePicker reads to preset the wheels the next time it
        // opens.
        picker.activity.selectStartYear = picker.activity.mTimeYear[options1]
        picker.activity.selectStartMon = strMon.toString()
        picker.activity.selectStartDay = strDay.toString()
        val tvTime = picker.activity.findViewById<AppCompatTextView>(R.id.mEventStartTimeTV)
        tvTime.text = "${picker.activity.mTimeYear[options1]}.$strMon.$strDay"

        // Stored so that EndTimeSelectListener can check new end dates against it.
        picker.activity.mStartTime = timeMillis
        picker.activity.updateNextBtnState()
    }
}
