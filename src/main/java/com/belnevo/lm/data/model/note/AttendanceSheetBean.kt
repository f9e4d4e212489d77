/*
 * A per-user settlement sheet holding month totals plus per-day rows, with every field read-only.
 */
package com.belnevo.lm.data.model.note

import java.util.ArrayList

//结算表类
class AttendanceSheetBean {
    val user_id: Long=0
    val nick_name:String = ""
    val total: ArrayList<SheetMonthTotalBean> = arrayListOf()

    //每一天的统计
    val list: ArrayList<SheetDayTotalBean> = arrayListOf()
}
