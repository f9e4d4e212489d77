package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PostCompanyPersonInfoContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 * Posts the user's department and position in a company (POST company/personal_info).
 */
class PostCompanyPersonInfoPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<PostCompanyPersonInfoContract.View>(mDataManager), PostCompanyPersonInfoContract.Presenter {

    /**
     * A missing company id is sent empty; only a success reaches the view.
     */
    override fun postCompanyInfo(companyId: String?, department: String, job: String) {
        addSubscribe(mDataManager.PostCompanyPersonalInfo(getAuthorization(), companyId ?: "", department, job)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(any: Any) {
                    mView.getPostResult(any)
                }
            }))
    }
}
