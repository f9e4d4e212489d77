/*
 * Asks the server for the current app version and always answers the splash view: with the fetched
 * AppVersionBean on success, or with null when the request fails. Unlike the other presenters
 * here, this request is sent without getAuthorization().
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SplashContract
import com.belnevo.lm.data.model.AppVersionBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class SplashPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<SplashContract.View>(mDataManager), SplashContract.Presenter {
    override fun getVersion() {
        addSubscribe(
                mDataManager.getAppVersion()
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<AppVersionBean>(mView) {
                            override fun onNext(appVersion: AppVersionBean) {
                                mView.updateVersion(appVersion)
                            }

                            // The base error handling runs first, then updateVersion(null) still
                            // gives the view an answer, so the view must accept null.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                mView.updateVersion(null)
                            }
                        }))
    }
}
