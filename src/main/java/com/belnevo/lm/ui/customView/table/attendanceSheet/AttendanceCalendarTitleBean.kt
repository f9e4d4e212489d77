/*
 * Title cell that holds a calendar date; the date's day and lunar text become the column heading.
 */
package com.belnevo.lm.ui.customView.table.attendanceSheet

import com.belnevo.lm.ui.customView.calendarview.Calendar
import com.belnevo.lm.ui.customView.table.BaseTitleBean

class AttendanceCalendarTitleBean(
    titleHeight : Float,
    val calendar: Calendar,
    isFixedColumn : Boolean= false
):BaseTitleBean(titleHeight, isFixedColumn )
