/*
 * Title cell with plain, changeable text drawn as a bold column heading.
 */
package com.belnevo.lm.ui.customView.table.attendanceSheet

import com.belnevo.lm.ui.customView.table.BaseTitleBean

class AttendanceTitleBean(
        titleHeight : Float,
        var title : String,
        isFixedColumn :Boolean = false
) :BaseTitleBean(titleHeight, isFixedColumn )
