/*
 * Plain data for one body cell: cellNum is how many rows high it is, and onDraw fills in its
 * bounds.
 */
package com.belnevo.lm.ui.customView.table

/**
 * 表格内容单元格基本数据类，需要带出现地区间索引则继承
 */
open class BaseCellBean(val cellNum: Int = 1) {
    /**
     * 内容单元格的边界值
     */
    var cellLeft: Float = 0f
    var cellRight: Float = 0f
    var cellTop: Float = 0f
    var cellBottom: Float = 0f
}
