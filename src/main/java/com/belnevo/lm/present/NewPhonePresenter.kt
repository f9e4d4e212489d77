/*
 * Handles changing the account's phone number in two steps: request a verification code for the
 * new number, then submit the number with that code. Each step sends an authorized DataManager
 * request through the RxUtils transformers. Success and failure are reported to mView through
 * separate callbacks, and the failure callback runs after BaseObserver's own error handling.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.NewPhoneContact
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class NewPhonePresenter @Inject constructor(
        private val mDataManager: DataManager
) : BasePresenter<NewPhoneContact.View>(mDataManager), NewPhoneContact.Presenter {

    override
/**
 * 获取验证码
 */
    fun getVerifyCode(mobile: String, type: String) {

        // The argument order differs from this method's own: type goes before mobile.
        addSubscribe(mDataManager.getVerifyMessageForSetting(authorization, type, mobile)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(s: Any) {

                        mView.sendCodeSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                        mView.sendFail()
                    }
                }))
    }

    override
/**
 * 改变手机号
 */
    fun checkCode(phone: String, code: String) {
        // The response body is ignored; changeSuc or changeFail is the only outcome the view sees.
        addSubscribe(mDataManager.updateUserPhone(authorization, phone, code)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(s: Any) {

                        mView.changeSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                        mView.changeFail()
                    }
                }))
    }


}
