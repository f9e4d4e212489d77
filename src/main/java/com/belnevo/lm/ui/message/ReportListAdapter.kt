/*
 * Binds each ReportBean to a report_item row: its title, its content and the selected state of its
 * button, taken from isSelect. The divider is hidden only on the final row.
 */
package com.belnevo.lm.ui.message

import android.widget.ImageButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ReportBean

class ReportListAdapter(data: List<ReportBean>?) : BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.report_item, data) {
    override fun convert(helper: BaseViewHolder, item: ReportBean) {
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }
        helper.getView<ImageButton>(R.id.mSelectIB).isSelected = item.isSelect
        helper.setText(R.id.mReportTitleTV, item.title)
        helper.setText(R.id.mReportContentTV, item.content)
    }
}
