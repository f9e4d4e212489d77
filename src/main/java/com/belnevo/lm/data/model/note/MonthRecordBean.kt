/*
 * A monthly attendance summary whose totals are Strings, while each DayRecordBean in list carries
 * its hours as Doubles.
 */
package com.belnevo.lm.data.model.note

import java.util.ArrayList

/**
 * 用户每日划卡记录
 */
class MonthRecordBean {
    val work_hour:String = ""                                //本月正常工时
    val extra_hour: String =""                //本月加班时长
    val amount: String=""                         //本月加班工资
    val list: ArrayList<DayRecordBean> = arrayListOf()                           //每天划卡记录
}
