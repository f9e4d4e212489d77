/*
 * Lists topic search results with a leading "#" and switches each row's background by whether it
 * is selected.
 */
package com.belnevo.lm.ui.post

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TopicBean

class SearchTopicResultAdapter(data: List<TopicBean>?) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(
        R.layout.topic_result_item,
        data
    ) {
    override fun convert(helper: BaseViewHolder, topicBean: TopicBean) {
        helper.setText(R.id.mTopicTv, "#" + topicBean.content.toString())
        // Selected topics get the first drawable and others the second; a row must be rebound
        // after isSelect changes.
        val resource =
            if (topicBean.isSelect) R.drawable.shape_f5b810_fffbeb_12corner_bg else R.drawable.bg_f4f5f6_10coner

        helper.setBackgroundRes(R.id.mBgView, resource)
    }
}
