/*
 * Fetches company real-name information with the presenter's authorization and passes the
 * resulting BePrefectListBean to the view's getBeprofectInfo. It uses the shared RxUtils chain and
 * registers through addSubscribe. Errors fall to BaseObserver's own handling, since onError is not
 * overridden.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.BePrefectListContract
import com.belnevo.lm.data.model.team.BePrefectListBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class BePerfectUserListPresenter @Inject constructor(private val mDataManager: DataManager) :
        BasePresenter<BePrefectListContract.View>(mDataManager), BePrefectListContract.Presenter {

    override fun getBeprofectList() {
        addSubscribe(mDataManager.getCompanyRealInfo(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<BePrefectListBean>(mView) {
                    override fun onNext(t: BePrefectListBean) {
                        // The bean is handed over as received, without filtering.
                        mView.getBeprofectInfo(t)
                    }

                })
        )
    }
}
