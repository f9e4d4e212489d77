/*
 * Runs a company search by keyword against DataManager using the presenter's authorization, and
 * hands the resulting list to the view through showGetSearchListCompany. The request chain passes
 * through RxUtils.rxSchedulerHelper and RxUtils.handleResult, and its observer is kept with
 * addSubscribe.
 */
package com.belnevo.lm.present

import android.util.Log
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SearchCompanyContract
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class SearchCompanyPresenter @Inject constructor(private val metaData: DataManager) : BasePresenter<SearchCompanyContract.view>(metaData),
    SearchCompanyContract.presenter {

    override fun getSearchCompanyList(keyword: String) {
        addSubscribe(metaData.getCompanySearchList(
            authorization,
            keyword
        ).compose(RxUtils. rxSchedulerHelper())
            .compose(RxUtils. handleResult())
            .subscribeWith(object : BaseObserver<List<CompanyColumnBean>>(mView){

                override fun onNext(t: List<CompanyColumnBean>) {
                    super.onNext(t)
                    mView.showGetSearchListCompany(t)
                    Log.i("","onNext: "+t.toString())
                }

                // On failure the view still gets a call, with an empty list, after the base
                // observer's error handling runs, so it hears back whether the search succeeds or
                // fails.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.showGetSearchListCompany(ArrayList())
                    Log.i("","onError: "+throwable.message)
                }
            }))
    }




}
