/*
 * One daily row of the settlement sheet, with hours and amount held as Strings.
 */
package com.belnevo.lm.data.model.note

//结算表日数据items数据类
class SheetDayTotalBean {
    val record_type = 0
    val work_date:String = ""
    val extra_hour:String = ""
    val amount:String = ""
    val work_hour:String = ""
}
