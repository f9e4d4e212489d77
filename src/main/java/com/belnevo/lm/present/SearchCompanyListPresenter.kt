/*
 * Loads a page of company columns, optionally filtered by city, and shows them in the view; on
 * failure it shows an empty list instead.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SearchCompanyListContract
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class SearchCompanyListPresenter  @Inject
constructor (private val mDataManager: DataManager) : BasePresenter<SearchCompanyListContract.View>(mDataManager)
    ,SearchCompanyListContract.Presenter {
    // page and type are already strings and mCityCode may be null; all three go to getCompanyList
    // unchanged, so DataManager decides what a null city means.
    override fun getCompanyList(page: String,type: String,mCityCode:String?) {
        addSubscribe(
            mDataManager.getCompanyList(getAuthorization(),page,type,mCityCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<CompanyColumnBean>>(mView) {
                    override  fun onNext(t: ArrayList<CompanyColumnBean>) {
                        super.onNext(t)
                        mView.showCompanyColumn(t)

                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                        // With an empty list, a failed load looks the same to the view as no
                        // results.
                        mView.showCompanyColumn(ArrayList())

                    }
                })
        )

    }
}
