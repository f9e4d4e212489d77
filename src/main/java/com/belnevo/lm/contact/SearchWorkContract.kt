/*
 * Declares keyword history for work searches: loading it, adding to it, deleting one entry by id
 * and list position, or deleting all of it.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.history.SearchWorkHistoryData

interface SearchWorkContract {
    interface View : IBaseView {

        fun showSearchKeyWordHistoryList(searchHistoryData: List<SearchWorkHistoryData>)

        fun deleteHistorySuc(position: Int)
    }

    interface Presenter : IPresenter<View>{
        fun getSearchHistory()

        fun addHistoryData(history: String)

        fun deleteItemHistory(id: Long, position: Int)

        /**
         * Deleting all history has no dedicated view callback.
         */
        fun deleteAllHistory()

    }

}
