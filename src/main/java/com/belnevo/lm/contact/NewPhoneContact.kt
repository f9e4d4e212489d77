/*
 * Pairs requesting a verification code for a mobile number and type with checking a phone and
 * code. The view has success and failure callbacks for sending and for changing.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface NewPhoneContact {


    interface Presenter : IPresenter<View> {

        fun checkCode(phone: String, code: String)
        fun getVerifyCode(mobile: String, type: String)

    }

    interface View : IBaseView {

        fun sendCodeSuc()
        fun sendFail()
        fun changeSuc()
        fun changeFail()
    }
}
