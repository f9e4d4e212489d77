/*
 * Runs the main search and the phone-number lookup for a search screen. Each method builds a
 * DataManager request with the current authorization and passes it through
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult. The result then reaches mView through a
 * BaseObserver registered with addSubscribe.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.MainSearchContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.history.SearchAllResultBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class MainSearchPresenter @Inject constructor(
        private val mDataManager: DataManager
) : BasePresenter<MainSearchContract.View>(mDataManager), MainSearchContract.Presenter {

    override fun searchAll(mSearchKeyWord: String) {
        addSubscribe(mDataManager.searchAllList(authorization, mSearchKeyWord)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<SearchAllResultBean>(mView) {
                    override fun onNext(allList: SearchAllResultBean) {
                            mView.updateList(allList)
                    }

                    // After BaseObserver's own error handling, the view still receives
                    // updateList(null), so updateList must accept null as the failure case.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateList(null)
                    }
                }))
    }

    /**
     * userId is sent as its decimal string. With no onError override here, a failure reaches only
     * BaseObserver and showMobileResult is not called.
     */
    override fun getUserMobile(userId: Int) {
        addSubscribe(mDataManager.getUserMobile(authorization, userId.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                }))
    }
}
