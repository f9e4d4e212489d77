/*
 * Shows each tab entry's title in the mTab text view and sets the view's selected state from
 * isSelect(); the layout defaults to base_comment_tag_item, but callers may pass any layout with
 * an mTab view.
 */
package com.belnevo.lm.ui.collection.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TabEntity

class CommentTagAdapter(data: MutableList<TabEntity>?, res: Int = R.layout.base_comment_tag_item) : BaseQuickAdapter<TabEntity, BaseViewHolder>(res, data) {


    override fun convert(helper: BaseViewHolder, mTabEntity: TabEntity) {
        helper.setText(R.id.mTab, mTabEntity.title)
        val view = helper.getView<TextView>(R.id.mTab)
        view.isSelected = mTabEntity.isSelect()
    }

}
