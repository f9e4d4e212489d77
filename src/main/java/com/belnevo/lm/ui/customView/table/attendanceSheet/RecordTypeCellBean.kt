/*
 * Cell showing a type name with an optional second line when introduce is non-empty.
 */
package com.belnevo.lm.ui.customView.table.attendanceSheet

import com.belnevo.lm.ui.customView.table.BaseCellBean

class RecordTypeCellBean(
    var typeName : String,
    var introduce : String,
    cellNum:Int = 1
) : BaseCellBean(cellNum)
