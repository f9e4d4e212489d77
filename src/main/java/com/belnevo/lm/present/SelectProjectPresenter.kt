/*
 * Loads project types from DataManager and gives the list to the view through showProjectList,
 * with the chain run through RxUtils.rxSchedulerHelper and RxUtils.handleResult.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SelectProjectContract
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class SelectProjectPresenter @Inject constructor(private val mDataManager: DataManager)
    : BasePresenter<SelectProjectContract.View>(mDataManager), SelectProjectContract.Presenter {

    override fun getProjectTypes() {
        addSubscribe(mDataManager
            .getProjectTypes()
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<ProjectType>>(mView) {
                // Only onNext is overridden, so failures are left entirely to BaseObserver and the
                // view gets no empty-list fallback.
                override fun onNext(list: List<ProjectType>) {
                    mView.showProjectList(list)
                }
            }))
    }
}
