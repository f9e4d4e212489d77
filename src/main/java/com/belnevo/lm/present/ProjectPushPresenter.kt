/*
 * Loads one project push record: getPushProjectInfo converts the numeric push ID to a string for
 * DataManager.getProjectPushInfo, runs the request through the RxUtils composers, and hands the
 * resulting ProjectPushBean to the view's updateProjectInfo.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ProjectPushContract
import com.belnevo.lm.data.model.`object`.ProjectPushBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ProjectPushPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<ProjectPushContract.View>(mDataManager), ProjectPushContract.Presenter {

    override fun getPushProjectInfo(pushID: Int) {
        addSubscribe(mDataManager
            .getProjectPushInfo(getAuthorization(), pushID.toString())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<ProjectPushBean>(mView) {
                // Only success is handled here, because onError is not overridden and failures are
                // left to BaseObserver.
                override fun onNext(mProjectPushBean: ProjectPushBean) {
                    mView.updateProjectInfo(mProjectPushBean)
                }
            }))
    }
}
