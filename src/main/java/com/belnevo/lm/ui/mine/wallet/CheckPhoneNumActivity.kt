/*
 * Lets the user confirm the phone number on their account with a verification code, then opens the
 * pay-password update screen with the token that comes back. initEventAndData asks the presenter
 * for the login user. The presenter's reply, updateLoginUserInfoView, stores the number that both
 * buttons depend on. The countdown timer is built at setup but starts only when the presenter
 * reports that the code was sent. Most other wallet view callbacks are left empty here.
 */
package com.belnevo.lm.ui.mine.wallet

import android.text.Editable
import android.text.TextWatcher

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter
import com.belnevo.lm.util.CountDownTimerUtils

import kotlinx.android.synthetic.main.activity_check_out_phone.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class CheckPhoneNumActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {

    /**
     * Stays empty until a login user with a mobile number arrives, and while it is empty a tap on
     * the get-code button does nothing.
     */
    private var mPhoneNum: String = ""

    private var mCountDownTimerUtils: CountDownTimerUtils? = null

    override fun checkPhoneCodeSuc(token: String) {
        // The token goes under the "verify_token" extra, and this screen then closes itself.
        AnkoInternals.internalStartActivity(this@CheckPhoneNumActivity, UpdatePayPassWordActivity::class.java, arrayOf("verify_token" to token))
        onBackPressedSupport()
    }

    override fun startCountDownTimer() {
        showToast(getString(R.string.verify_code_is_send))
        mCountDownTimerUtils?.start()
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        super.updateLoginUserInfoView(loginUser)
        if (loginUser.mobile.isNullOrEmpty())
            return
        mPhoneNum = loginUser.mobile
        // Show the number with its middle digits masked
        val start = mPhoneNum.substring(0, 3);
        // For an 11-digit number such as 13812345678, this keeps "138" and "678" and shows
        // "138****678".
        val end = mPhoneNum.substring(8, mPhoneNum.length)
        mPhoneNumTv.text = "$start****$end"
    }
    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_out_phone
    }

    override fun initEventAndData() {

        mPresenter.getLoginUser()

        // Runs for 60 seconds in 1-second ticks and is tied to the get-code button.
        mCountDownTimerUtils = CountDownTimerUtils(mGetVerifyCodeBtn, 60000L, 1000L)

        mVerificationCodeEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Next step stays disabled while the code field is empty.
                mNextStepBtn.isEnabled = !mVerificationCodeEv.text.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })


        mGetVerifyCodeBtn.onClick {
            if (mPhoneNum.isNullOrEmpty())
                return@onClick
            mPresenter.getVerifyCode()
        }

        mNextStepBtn.onClick {
            // Sends the stored number together with the typed code.
            mPresenter.checkPhoneCode(mPhoneNum, mVerificationCodeEv.text.toString())
        }
    }

    override fun updatePayModeView(payModes: List<PayMode>) {

    }

    override fun drawCashFail() {

    }

    override fun drawCashSuc() {

    }

    override fun showSetPayPwSuc() {

    }

    override fun showSetPayPwFail() {

    }

    override fun checkPhoneCodeFail() {

    }

    override fun showPaySucView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimerUtils?.cancel()
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {

    }

    override fun onPause() {
        super.onPause()
        // Calls the timer's finish handler without cancelling it, and the cancel happens in
        // onDestroy.
        mCountDownTimerUtils?.onFinish()
    }
}
