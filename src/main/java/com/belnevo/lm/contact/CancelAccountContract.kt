/*
 * Pairs a presenter and a view for closing an account. A verification code is sent to a mobile
 * number, then the deletion carries a type, a reason and that code; each step has its own success
 * and failure call.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface CancelAccountContract {
    interface View : IBaseView {
        fun deleteAccountSuc()
        fun deleteAccountFail()
        fun sendCodeSuc()
        fun sendCodeFail()
    }

    interface Presenter : IPresenter<View> {
        fun deleteAccount(type: Int, reason: String, code: String)
        fun getVerifyCode(mobile: String, checkCodeTypeCancelAccount: String)
    }
}
