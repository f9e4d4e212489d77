/*
 * Shows the withdrawal-success screen, whose only wired action is the finish button, which closes
 * it. WalletContract.View is implemented with empty bodies, so presenter callbacks leave the
 * screen unchanged. Neither the toolbar nor any data is set up.
 */
package com.belnevo.lm.ui.mine.wallet

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter
import kotlinx.android.synthetic.main.activity_draw_cash_suc.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 提现成功
 */

class DrawCashSucActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {

    override fun getLayoutId() = R.layout.activity_draw_cash_suc
    /**
     * Left empty, so no toolbar listener is attached on this screen.
     */
    override fun initToolbar() {}

    override fun initEventAndData() {

        // Leaves through onBackPressedSupport instead of starting another activity.
        mFinishBtn.onClick {
            onBackPressedSupport()
        }
    }

    override fun updatePayModeView(payModes: List<PayMode>) {}
    override fun showPaySucView() {}
    override fun wechatPay(wechatPayEvent: WechatPayEvent) {}
    override fun showSetPayPwSuc() {}

    override fun checkPhoneCodeSuc(token: String) {}
    override fun checkPhoneCodeFail() {}
    override fun showSetPayPwFail() {}
    override fun drawCashSuc() {}

    override fun drawCashFail() {}
    override fun startCountDownTimer() {}
}
