/*
 * Fetches the app version record on each getVersion call and passes the decoded AppVersionBean
 * straight to the view's updateVersion. No comparison with the installed version happens here.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.VersionContract
import com.belnevo.lm.data.model.AppVersionBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class VersionPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<VersionContract.View>(mDataManager),
        VersionContract.Presenter {

    /**
     * The request takes no authorization argument, unlike the other calls here. updateVersion is
     * reached only through onNext.
     */
    override fun getVersion() {
        addSubscribe(mDataManager.getAppVersion()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<AppVersionBean>(mView) {
                    override fun onNext(appVersion: AppVersionBean) {
                        mView.updateVersion(appVersion)
                    }
                }))
    }
}
