/*
 * One selectable attendance project entry, whose ids default to -1 until filled.
 */
package com.belnevo.lm.data.model.note

/**
 * 考勤项目列表项
 * AttendanceProjectBean
 */
class AttendanceProjectBean {
    var isChoose: Boolean = false //是否选中
    var project_id: Int=-1
    var project_name:String = ""
    var group_id: Long=-1
    var group_name:String = ""
}
