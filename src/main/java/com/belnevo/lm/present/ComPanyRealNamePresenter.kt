/*
 * Builds a paged company list for the view out of a single company certification record fetched
 * with the user's authorization. The page number never reaches the server. Each call makes the
 * same request and only decides locally whether to emit the row.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CompanyRealNameContract
import com.belnevo.lm.data.model.CompanyListBean
import com.belnevo.lm.data.model.team.BePrefectListBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ComPanyRealNamePresenter @Inject constructor(private val mDataManage: DataManager) : BasePresenter<CompanyRealNameContract.View>(mDataManage), CompanyRealNameContract.Presenter {
    // The user's company certification (company_status -1 when none was asked for) is the list's
    // one row; later pages add nothing.
    override fun getCompantList(page: Int) {
        addSubscribe(mDataManage.getCompanyRealInfo(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<BePrefectListBean>(mView) {
                    override fun onNext(t: BePrefectListBean) {
                        if (t.company_status == -1) {
                            mView.noList()
                        } else {
                            // Example: on page 1 with company_status 0, the view gets one
                            // CompanyListBean built from the record's id, its name, a literal 0
                            // and that status. On page 2 it gets an empty list, so a paging view
                            // appends nothing.
                            mView.showListInfo(if (page == 1) listOf(CompanyListBean(t.company_id, t.company_name, 0, t.company_status)) else emptyList())
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.error(throwable)
                    }
                }))
    }
}
