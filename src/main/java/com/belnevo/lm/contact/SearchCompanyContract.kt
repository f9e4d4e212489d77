/*
 * Declares a keyword company search, answered with CompanyColumnBean items.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CompanyColumnBean

interface SearchCompanyContract {

    /**
     * These nested interfaces are named in lowercase, so implementers must refer to them as view
     * and presenter.
     */
    interface view : IBaseView {
        fun showGetSearchListCompany(list: List<CompanyColumnBean>)

    }

    interface presenter : IPresenter<view> {
        fun getSearchCompanyList(keyword: String)
    }

}
