/*
 * Drives manager certification: loading the selectable manager types, submitting a certification
 * request, and loading the current certification state. All three calls follow the same chain. A
 * DataManager request is built with authorization and passed through the RxUtils scheduler and
 * result transformers. A BaseObserver tied to mView receives the result, and the subscription is
 * kept through addSubscribe. Only the state loader reports failure to the view, by passing null.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ManagerCertificationContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.mine.ManagerCertificationBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ManagerCertificationPresenter @Inject constructor(
        private val dataManager: DataManager
) : BasePresenter<ManagerCertificationContract.View>(dataManager), ManagerCertificationContract.Presenter {

    override fun getWorkManagerTypeList() {
        addSubscribe(dataManager.getManagerTypeList(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<ManagerTypeListBean>>(mView) {
                    override fun onNext(manager: ArrayList<ManagerTypeListBean>) {
                        mView.updateWorkManagerTypeList(manager)
                    }
                }))
    }

    /**
     * Both lists are converted to arrays in their current order before sending. The response body
     * is ignored, and only success is signalled, through updateManagerCertificationSuc.
     */
    override fun updateManagerCertification(type: ArrayList<String>, images: ArrayList<String>) {
        addSubscribe(dataManager.addVerifyWorkManagerRealName(authorization, type.toTypedArray(), images.toTypedArray())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {

                        mView.updateManagerCertificationSuc()
                    }
                }))
    }

    override fun getWorkManagerCertificationList() {
        addSubscribe(dataManager.getManagerCertificationList(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ManagerCertificationBean>(mView) {
                    override fun onNext(bean: ManagerCertificationBean) {
                        mView.showManagerAuthorization(bean)
                    }

                    // showManagerAuthorization receives null on failure, so it doubles as the
                    // error path and must handle a missing bean.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showManagerAuthorization(null)
                    }
                }))
    }

}
