/*
 * Posts a cooperation request built from a caller-supplied field map and tells the view once the
 * request succeeds.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.RequestCooperationContact
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class RequestCooperationPresenter @Inject
constructor (private val mDataManager: DataManager) : BasePresenter<RequestCooperationContact.View>(mDataManager), RequestCooperationContact.Presenter {
    // The map is passed on unchanged, so the caller decides which fields are sent; the response
    // body is ignored and failures are left to BaseObserver.
    override fun postCooperate(hashMap: HashMap<String, String>) {
        addSubscribe(
            mDataManager.requestCooperation(getAuthorization(), hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override  fun onNext(postBean: Any) {
                        mView.showCooperateResult()
                    }
                })
        )
    }
}
