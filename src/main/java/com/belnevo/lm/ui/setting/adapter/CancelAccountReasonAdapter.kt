/*
 * Binds each ReportBean to a cancel_account_item row, showing its title and marking the row's
 * selection icon selected whenever the bean's isSelect flag is set.
 */
package com.belnevo.lm.ui.setting.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ReportBean

class CancelAccountReasonAdapter(data: List<ReportBean>?) : BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.cancel_account_item, data) {
    override fun convert(helper: BaseViewHolder, item: ReportBean) {
        val select = helper.getView<ImageView>(R.id.mSelectIB)
        select.isSelected = item.isSelect
        helper.setText(R.id.mReportTitleTV, item.title)
    }
}
