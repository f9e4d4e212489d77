package com.belnevo.lm.data.model.note

//结算表月度数据类
class SheetMonthTotalBean {
    /**
     * Defaults to 0 here, while DayRecordBean's record_type defaults to -1.
     */
    val record_type = 0
    val work_hour:String = "" //正常工时
    val extra_hour:String = ""//加班工时
    val amount:String = ""//工资
}
