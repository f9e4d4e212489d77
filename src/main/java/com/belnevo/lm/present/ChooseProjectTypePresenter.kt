/*
 * Loads two independent option lists, project classifications and engineering types, and sends
 * each to its own view method. Both requests take no arguments and no authorization. Both use the
 * same scheduler and result transformers and add their subscription to the base presenter. Neither
 * depends on the other, so they can be called in either order.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ChooseProjectTypeContact
import com.belnevo.lm.data.model.ChooseTypeBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ChooseProjectTypePresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<ChooseProjectTypeContact.View>(dataManager), ChooseProjectTypeContact.Presenter {

    override fun getProjectClassification() {
        addSubscribe(
            dataManager
                .getProjectClassification()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<ChooseTypeBean>>(mView) {
                    // Only onNext is overridden, so errors go to BaseObserver's own onError.
                    override fun onNext(t: ArrayList<ChooseTypeBean>) {
                        mView.showProjectClassification(t)
                    }
                })
        )
    }

    /**
     * This uses the same pipeline as getProjectClassification, but the result goes to
     * showEngineering.
     */
    override fun getEngineering() {
        addSubscribe(
            dataManager
                .getEngineering()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<ChooseTypeBean>>(mView) {
                    override fun onNext(t: ArrayList<ChooseTypeBean>) {
                        mView.showEngineering(t)
                    }
                })
        )
    }
}
