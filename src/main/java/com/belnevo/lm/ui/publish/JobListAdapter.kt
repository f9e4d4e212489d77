/*
 * Shows each string as a tag label and registers that label so taps reach the adapter's
 * item-child-click listener.
 */
package com.belnevo.lm.ui.publish

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

//项目经验
class JobListAdapter(data: List<String>?): BaseQuickAdapter<String, BaseViewHolder>(R.layout.project_tag_item,data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mTagTv,item)
        .addOnClickListener(R.id.mTagTv)
    }
}
