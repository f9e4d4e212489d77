/*
 * Shows the wallet balance and routes to recharge or cash withdrawal as a view driven by
 * WalletPresenter. Each time the screen resumes it asks the presenter for the amount, and
 * updateAmount caches and displays it. The withdraw button only asks the presenter to check
 * real-name and pay-password status. The presenter's answer then arrives through showRealNameView,
 * showSetPayPasswordView or showDrawCashView. The remaining contract callbacks are left empty
 * here.
 */
package com.belnevo.lm.ui.mine.wallet

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter

import kotlinx.android.synthetic.main.activity_wallet_recharge.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class RechargeActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(),
    WalletContract.View {
    /**
     * Holds the last non-empty balance from updateAmount and is what showDrawCashView forwards; it
     * stays empty until a balance arrives.
     */
    private var mAmountMoneyStr = ""
    override fun initToolbar() {

        mBackIcon.onClick {
            onBackPressedSupport()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the balance is fetched again whenever the
        // user comes back from another screen.
        mPresenter.getAmount()
    }

    override fun initEventAndData() {
        //充值
        mRechargeBtn.onClick {
            startActivity<WalletRechargeRootActivity>()
        }
        //提现
        mDrawCashBtn.onClick {
            //步骤一：检测实名 检测支付密码是否为空
            mPresenter.checkIsRealNameAndPayPw()

        }

    }

    override fun initPhoneView(loginUser: LoginUser) {

    }

    override fun startCountDownTimer() {

    }

    override fun checkPhoneCodeSuc(token: String) {

    }

    override fun checkPhoneCodeFail() {

    }

    override fun showPaySucView() {

    }

    override fun getLayoutId(): Int = R.layout.activity_wallet_recharge

    override fun updateAmount(loginUser: LoginUser) {
        loginUser.amount?.apply {
            // A null or empty amount leaves both the cached string and the text view at their
            // previous values.
            if (isNotEmpty()) {
                mAmountMoneyStr = this
                mAccountAmountTv.text = this

            }
        }
    }

    override fun showDrawCashView() {
        // DrawCashActivity receives the cached balance under the key "account_amount", which may
        // be an empty string if no amount has loaded yet.
        startActivity<DrawCashActivity>(
            "account_amount"
            to
            mAmountMoneyStr
        )
    }

    override fun showRealNameView() {
        showToast("请先进行实名认证")
    }

    override fun showSetPayPasswordView() {
        showToast("请先设置支付密码")
        // After the prompt, the user is sent to phone verification before a pay password can be
        // set.
        startActivity<CheckPhoneNumActivity>()

    }

    override fun drawCashSuc() {

    }

    override fun drawCashFail() {

    }

    override fun showSetPayPwSuc() {

    }

    override fun updatePayModeView(payModes: List<PayMode>) {

    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {

    }


}
