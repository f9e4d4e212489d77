/*
 * Holds a worker's name for an attendance-table cell and lays it out on demand as a centered
 * StaticLayout wrapped to a 64 dp width, drawn with a 13 dp gray anti-aliased paint that is also
 * created only on first use.
 */
package com.belnevo.lm.ui.customView.table.attendanceSheet

import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.belnevo.lm.ui.customView.table.BaseCellBean
import com.belnevo.lm.util.getDp

class WorkerCellBean(var workerName: String, cellNum: Int = 4) :
    BaseCellBean(cellNum = cellNum) {

    private val dp64: Float = getDp(64f)

    private val nameTextPaint: TextPaint by lazy {
        val textPaint = TextPaint()
        textPaint.textSize = getDp(13f)
        textPaint.color = Color.parseColor("#444444")
        textPaint.isAntiAlias = true
        textPaint
    }

    /**
     * Built once on first access, so assigning a new workerName afterwards does not change this
     * layout.
     */
    val textStatic: StaticLayout by lazy {

        StaticLayout.Builder.obtain(
            workerName, 0, workerName.length,
            nameTextPaint, dp64.toInt()
        )
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()

    }


}
