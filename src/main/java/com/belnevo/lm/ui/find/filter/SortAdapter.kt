/*
 * Fills sort_item rows from a list of Category items, showing each one's cate_name.
 */
package com.belnevo.lm.ui.find.filter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.Category

class SortAdapter(data: List<Category>?) :
    BaseQuickAdapter<Category, BaseViewHolder>(R.layout.sort_item, data) {
    override fun convert(helper: BaseViewHolder, item: Category) {
        helper.setText(R.id.mSortItem, item.cate_name)
        // Set on every bind, so a reused row never keeps the selected state of the item it showed
        // before.
        helper.getView<TextView>(R.id.mSortItem).isSelected = item.isSelect
    }
}
