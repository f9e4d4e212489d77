/*
 * One day's record, holding hours as Doubles, with record_type defaulting to -1.
 */
package com.belnevo.lm.data.model.note

//日统计记录
class DayRecordBean {
    val work_date:String = ""
    val work_hour:Double = 0.0
    val extra_hour:Double = 0.0
    val record_type:Int = -1
}
