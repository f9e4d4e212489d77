/*
 * Declares a paged company list request with a list callback and a failure callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CompanyColumnBean

interface SearchCompanyListContract {

    interface View : IBaseView {
        fun showCompanyColumn(list: ArrayList<CompanyColumnBean>)

        fun requestCompanyColumnFailed()

    }

    interface Presenter : IPresenter<View> {
        /**
         * mCityCode defaults to null and may be omitted; page and type are passed as Strings.
         */
        fun getCompanyList(page: String, type: String, mCityCode: String ?= null)
    }


}
