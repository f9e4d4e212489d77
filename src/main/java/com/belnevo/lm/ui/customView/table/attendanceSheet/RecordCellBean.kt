/*
 * Cell for one attendance record; the sheet view draws hours or amount depending on record_type.
 */
package com.belnevo.lm.ui.customView.table.attendanceSheet

import com.belnevo.lm.ui.customView.table.BaseCellBean

class RecordCellBean(
    cellNum:Int = 1
) : BaseCellBean(cellNum) {
    var record_type : Int = 0
    var work_date : String = ""
    var work_hour : String = ""
    var extra_hour : String = ""
    var amount : String = ""
}
