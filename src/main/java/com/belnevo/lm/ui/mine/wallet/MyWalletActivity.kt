/*
 * Shows the wallet screen: balance, a pay-password row, and buttons that open the recharge,
 * balance-details and withdrawal screens. Each onResume asks the presenter for the login user, and
 * the presenter's updateLoginUserInfoView callback caches that user and its amount. The withdraw
 * click handler later reads that cache. The pay-mode, payment, phone-code, withdrawal and
 * countdown callbacks have empty bodies, so presenter results of those kinds change nothing here.
 */
package com.belnevo.lm.ui.mine.wallet

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.WalletPresenter

import kotlinx.android.synthetic.main.my_wallet_root.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class MyWalletActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {

    /**
     * Null until the first updateLoginUserInfoView arrives; the withdraw handler does nothing
     * while it is null.
     */
    private var mLoginUser: LoginUser? = null
    /**
     * Holds the last non-empty amount and stays "" until one arrives; it is the value passed to
     * DrawCashActivity as "account_amount".
     */
    private var mAmountMoneyStr = ""

    override fun initToolbar() {
        mBackIcon.setOnClickListener { onBackPressedSupport() }
    }

    override fun updatePayModeView(payModes: List<PayMode>) {
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        super.updateLoginUserInfoView(loginUser)
        mLoginUser = loginUser

        // An empty amount leaves both the shown balance and mAmountMoneyStr at their previous
        // values.
        if (loginUser.amount.isNotEmpty()) {
            mAmountMoneyStr = loginUser.amount
            mAmountTV.text = loginUser.amount
        }
        // With a pay password set, only users whose personal_auth prints as "1" get the update
        // label and the old-password screen. Other such users see just a toast, and the row keeps
        // whatever label and click handler it had before.
        if (loginUser.is_pay_password == Constants.IS_PAY_PASSWORD) {
            // "1" means the user has passed real-name authentication
            if (loginUser.personal_auth.toString() == "1") {
                mPayPWTV.text = getString(R.string.update_pay_pw)
                // Each refresh replaces the earlier click handler, so the row always opens the
                // destination chosen last.
                mPayPWView.onClick {
                    startActivity<InputOldPayPassWordActivity>()
                }
            } else {
                showToast("请先进行实名认证")
            }
        } else {
            mPayPWTV.text = getString(R.string.set_pay_pw)
            mPayPWView.onClick {
                startActivity<CheckPhoneNumActivity>()
            }
        }
    }

    override fun showSetPayPwSuc() {

    }

    override fun showSetPayPwFail() {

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

    override fun startCountDownTimer() {

    }

    override fun initEventAndData() {
        mRechargeTV.onClick {
            startActivity<WalletRechargeRootActivity>()
        }

        mBalanceView.onClick {
            startActivity<BalanceDetailsActivity>()
        }

        // Checks run in order: user loaded, pay password set, personal_auth "1", then balance at
        // least 50. For example, amount "49.5" shows the toast, while "50" opens DrawCashActivity.
        // Without a pay password, the user is sent to phone verification instead.
        mDrawCashTV.onClick {
            if (mLoginUser == null) return@onClick
            if (mLoginUser!!.is_pay_password == Constants.IS_PAY_PASSWORD) {
                if (mLoginUser!!.personal_auth.toString() == "1") {
                    if (mLoginUser!!.amount.toDouble() < 50) {
                        showToast("余额不足50，无法提现")
                        return@onClick
                    }
                    startActivity<DrawCashActivity>("account_amount" to mAmountMoneyStr)
                } else {
                    showToast("请先进行实名认证")
                }
            } else {
                startActivity<CheckPhoneNumActivity>()
            }
        }
    }

    /**
     * Fetching again on every resume shows changes made on the password or withdrawal screens once
     * the user returns here.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getLoginUser()
    }

    override fun getLayoutId(): Int {
        return R.layout.my_wallet_root
    }
}
