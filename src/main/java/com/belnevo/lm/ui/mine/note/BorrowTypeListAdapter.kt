/*
 * Renders each BorrowTypeBean as a borrow_type_item row, showing its name and setting that
 * TextView's selected state from isSelect so the layout's selected styling marks chosen types.
 */
package com.belnevo.lm.ui.mine.note

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.project.BorrowTypeBean

class BorrowTypeListAdapter(data: MutableList<BorrowTypeBean>?) :
    BaseQuickAdapter<BorrowTypeBean, BaseViewHolder>(R.layout.borrow_type_item, data) {
    override fun convert(helper: BaseViewHolder, mBorrowTypeBean: BorrowTypeBean) {
        helper.setText(R.id.mBorrowTypeTV, mBorrowTypeBean.name)
            .getView<TextView>(R.id.mBorrowTypeTV)
            .isSelected = mBorrowTypeBean.isSelect
    }
}
