/*
 * Header data for one column: a fixed height, an optional fixed flag, and bounds that onDraw fills
 * in.
 */
package com.belnevo.lm.ui.customView.table

/**
 * 表格标题字段数据类，需要带上右侧字段，可以继承
 */
open class BaseTitleBean(val titleHeight: Float, var isFixedColumn: Boolean = false) {
    /**
     * 标题单元格边界值
     */
    var cellLeft: Float = 0f
    var cellRight: Float = 0f
    var cellTop: Float = 0f
    var cellBottom: Float = 0f
}
