/*
 * Fills sort_tag_item rows from a list of TabEntity items, showing each one's title.
 */
package com.belnevo.lm.ui.find.filter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TabEntity

class SortTagAdapter(data: List<TabEntity>?) :
    BaseQuickAdapter<TabEntity, BaseViewHolder>(R.layout.sort_tag_item, data) {
    override fun convert(helper: BaseViewHolder, item: TabEntity) {
        helper.setText(R.id.mContentTV, item.title)
        // Set on every bind, so a reused row never keeps the selected state of the item it showed
        // before.
        helper.getView<TextView>(R.id.mContentTV).isSelected = item.isSelect
    }
}
