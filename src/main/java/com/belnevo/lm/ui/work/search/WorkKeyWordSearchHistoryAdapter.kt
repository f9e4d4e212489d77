/*
 * Binds search-history records to rows, writing each record's keyword into mTopicContentTV;
 * nothing else from the record is shown.
 */
package com.belnevo.lm.ui.work.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.history.SearchWorkHistoryData

class WorkKeyWordSearchHistoryAdapter(data: List<SearchWorkHistoryData>?) : BaseQuickAdapter<SearchWorkHistoryData, BaseViewHolder>(R.layout.main_search_history_item, data) {

    override fun convert(helper: BaseViewHolder, mSearchWorkHistoryData: SearchWorkHistoryData) {

        helper.setText(R.id.mTopicContentTV, mSearchWorkHistoryData.keyword)
    }
}
