/*
 * Sends a user's company, department and job to the server and tells the view when the request
 * succeeds.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PersonalMessageContact
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class PersonalMessagePresenter @Inject
constructor(private val dataManager: DataManager) : BasePresenter<PersonalMessageContact.View>(dataManager), PersonalMessageContact.Presenter {

    override fun postCompanyInfo(company_id: String, department: String, job: String) {
        addSubscribe(dataManager.PostCompanyPersonalInfo(authorization, company_id, department, job)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // The response body is ignored, and getPostResult is called with no data.
                    override fun onNext(postBean: Any) {
                        mView.getPostResult()
                    }
                }))
    }
}
