/*
 * Requests the list of work types without authorization and shows it in the view when it arrives.
 * The request goes through the shared scheduler and result transformers, and the base presenter
 * tracks it through addSubscribe.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ChooseWorkTypeContact
import com.belnevo.lm.data.model.ChooseTypeBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ChooseWorkTypePresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<ChooseWorkTypeContact.View>(dataManager), ChooseWorkTypeContact.Presenter {

    override fun getWorkType() {
        addSubscribe(
            dataManager
                .getWorkTypes()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<ChooseTypeBean>>(mView) {
                    // Only success is handled here; failures are left to BaseObserver's onError.
                    override fun onNext(t: ArrayList<ChooseTypeBean>) {
                        mView.showWorkType(t)
                    }
                })
        )
    }
}
