/*
 * Shows each TopicBean in an editable topic flow, wrapping its content in hash marks.
 */
package com.belnevo.lm.ui.post

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TopicBean

class EditTopicFlexAdapter(data: List<TopicBean>?) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(
        R.layout.edit_topic_flex_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        // For example, content "travel" is shown as "#travel#".
        helper.setText(R.id.mTopicTv, "#" + item.content + "#")

    }
}
