/*
 * Handles account cancellation: it requests a verification code for a mobile number and submits
 * the deletion with a type, reason and code. Both requests run through the shared RxUtils chain,
 * and each has separate success and failure view callbacks. The failure paths call super.onError
 * first, so default handling also runs.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CancelAccountContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class CancelAccountPresenter  @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CancelAccountContract.View>(mDataManager), CancelAccountContract.Presenter {

    override fun deleteAccount(type: Int, reason: String, code: String) {
        // type is sent as its decimal string, so 2 becomes "2".
        addSubscribe(mDataManager.deleteAccount(authorization,type.toString(), reason, code)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(t: Any) {
                        // clearLoginInfo runs before deleteAccountSuc, so it has finished by the
                        // time the view is notified.
                        clearLoginInfo()
                        mView.deleteAccountSuc()
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.deleteAccountFail()
                    }
                })
        )
    }

    override fun getVerifyCode(mobile: String, checkCodeTypeCancelAccount: String) {
        // The type sent to getVerifyMessageForSetting is the literal "4", and the response value
        // itself is ignored.
        addSubscribe(mDataManager.getVerifyMessageForSetting(authorization,"4",mobile)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(t: Any) {
                        mView.sendCodeSuc()
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.sendCodeFail()
                    }
                })
        )
    }
}
