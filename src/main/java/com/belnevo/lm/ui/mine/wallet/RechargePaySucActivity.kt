/*
 * Screen shown after a recharge payment succeeds. It implements the wallet view contract with the
 * shared WalletPresenter, but every contract callback and initToolbar have empty bodies, so
 * nothing the presenter reports changes this screen. Its only behaviour is the finish button set
 * up in initEventAndData.
 */
package com.belnevo.lm.ui.mine.wallet

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter

import kotlinx.android.synthetic.main.activity_recharge_pay_suc.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 *    充值时，支付成功时显示的界面
 */
class RechargePaySucActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {
    override fun updatePayModeView(payModes: List<PayMode>) {
    }

    override fun startCountDownTimer() {
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
    }

    override fun showPaySucView() {

    }

    override fun checkPhoneCodeSuc(token: String) {

    }

    override fun checkPhoneCodeFail() {

    }

    override fun drawCashSuc() {

    }

    override fun drawCashFail() {

    }

    override fun showSetPayPwSuc() {
    }

    override fun showSetPayPwFail() {
    }

    override fun initToolbar() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_pay_suc
    }

    override fun initEventAndData() {
        // Closes through onBackPressedSupport, the same call MyWalletActivity's back icon uses,
        // instead of a direct finish.
        mFinishBtn.onClick {
            onBackPressedSupport()
        }
    }
}
