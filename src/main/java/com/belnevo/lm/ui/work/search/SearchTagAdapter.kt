/*
 * Binds each TabEntity to a tag row, showing its title and setting the TextView's selected state
 * from isSelect so the chosen tag can be styled.
 */
package com.belnevo.lm.ui.work.search

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TabEntity

class SearchTagAdapter(data: List<TabEntity>?) : BaseQuickAdapter<TabEntity, BaseViewHolder>(R.layout.search_tag_item,data) {
    override fun convert(helper: BaseViewHolder, mTabEntity: TabEntity) {
        helper.setText(R.id.mTab,mTabEntity.title)
        helper.getView<TextView>(R.id.mTab).isSelected = mTabEntity.isSelect
    }
}
