/*
 * Binds each saved search entry's keyword into a row and registers the delete view for child
 * clicks, which the fragment handles by deleting that entry.
 */
package com.belnevo.lm.ui.circle.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.history.SearchPostHistoryData

class TopicSearchHistoryAdapter(data: List<SearchPostHistoryData>?) :
    BaseQuickAdapter<SearchPostHistoryData, BaseViewHolder>(R.layout.topic_search_history_item, data) {

    override fun convert(helper: BaseViewHolder, searchPostPostHistoryData: SearchPostHistoryData) {

        helper.setText(R.id.mTopicContentTV,searchPostPostHistoryData.keyword)
        helper.addOnClickListener(R.id.mDeleteHistoryView)
    }


}
