/*
 * Pairs a wallet view with its presenter. The presenter runs pay-mode lookup, payment-password
 * setting, phone code checks, withdrawal and recharge, and the view gets each outcome through a
 * matching success or failure callback.
 */
package com.belnevo.lm.contact

import android.app.Activity
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent

interface WalletContract {
    interface View : IBaseView {
        fun updatePayModeView(payModes: List<PayMode>)
        fun showSetPayPwSuc()
        fun showSetPayPwFail()
        fun checkPhoneCodeSuc(token: String)
        fun startCountDownTimer()
        fun checkPhoneCodeFail()
        fun drawCashSuc()
        fun drawCashFail()
        fun wechatPay(wechatPayEvent: WechatPayEvent)
        fun showPaySucView()
    }

    interface Presenter : IPresenter<View> {
        fun getPayMode()
        /**
         * Both codes are nullable, so a caller may leave out either or both.
         */
        fun setPayPassWord(mPayPwStr: String, mVerifyCode: String?, mOldPwCode: String?)
        fun getVerifyCode()
        fun checkPhoneCode(phone: String, code: String)
        fun drawCash(
            mDrawAmountStr: String,
            mAccount: String,
            mType: String,
            password: String
        )

        /**
         * Unlike the other calls, which take only strings, this one also needs the current
         * Activity.
         */
        fun toRecharge(
            context: Activity,
            mRechargeMoney: String,
            mPayType: String
        )
    }
}
