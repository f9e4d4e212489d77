/*
 * Validates a confirmed end-date choice against the start time. If it passes, the choice is stored
 * on the activity, and the next-button state is refreshed.
 */
package com.belnevo.lm.ui.event

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.util.TimeU

class EndTimeSelectListener(private val picker: EndTimePicker) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val strYear = picker.activity.mTimeYear[options1]
        // Wheel indices start at zero. Indices 2 and 4 become month 3 and day 5, giving
        // "<year>.3.5" with no zero padding.
        val strMon = options2 + 1
        val strDay = options3 + 1
        val date = "$strYear.$strMon.$strDay"
        val timeMillis = TimeU.date2TimeStamp(date, "yyyy.MM.dd")
        val startTime = picker.activity.mStartTime
        // With no start time recorded, any end date is accepted.
        if (!startTime.isNullOrEmpty()){
            // Only a strictly earlier time is refused, so an end equal to the start passes. A
            // refusal returns before any field changes.
            if (timeMillis.toLong()<startTime.toLong()){
                picker.activity.showToast("结束时间不能早于开始时间")
                return
            }
        }
        // These strings are what EndTimePicker reads to preset the wheels the next time it opens.
        picker.activity.selectEndYear = picker.activity.mTimeYear[options1]
        picker.activity.selectEndMon = strMon.toString()
        picker.activity.selectEndDay = strDay.toString()
        val tvTime = picker.activity.findViewById<AppCompatTextView>(R.id.mEventEndTimeTV)
        tvTime.text = "${picker.activity.mTimeYear[options1]}.$strMon.$strDay"
        // Stored so that StartTimeSelectListener can check new start dates against it.
        picker.activity.mEndTime = timeMillis
        picker.activity.updateNextBtnState()
    }
}
