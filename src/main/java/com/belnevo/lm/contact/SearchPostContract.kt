/*
 * Declares search history handling and topic search: the presenter loads, adds and deletes history
 * and searches topics, while the view shows history, results and deletions.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.history.SearchPostHistoryData

interface SearchPostContract {
    interface View : IBaseView {
        fun showSearchTopicHistoryList(loadAllPostPostHistoryData: List<SearchPostHistoryData>)

        fun updateTopicSearchResult(topicBeans: List<TopicBean>)

        fun deleteHistorySuc(position: Int)
    }

    interface Presenter : IPresenter<View>{
        fun getSearchHistory()

        fun addHistoryData(toString: String)

        fun deleteAllHistory()

        /**
         * Takes both an entry id and a list position, and deleteHistorySuc reports back a
         * position.
         */
        fun deleteItemHistory(id: Long, position: Int)

        fun searchTopicList(mSearchKeyWord: String)
    }

}
