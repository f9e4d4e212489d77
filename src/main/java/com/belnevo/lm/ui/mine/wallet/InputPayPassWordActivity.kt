/*
 * Takes a six-digit pay password to authorize a cash withdrawal. The amount and account come from
 * the "param1" and "param2" intent extras. They are sent with the password and a fixed type to the
 * presenter's drawCash. On drawCashSuc the screen opens the success page and closes. drawCashFail
 * does nothing, so after a failure the user stays here with the input unchanged.
 */
package com.belnevo.lm.ui.mine.wallet

import android.content.Intent

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter

import kotlinx.android.synthetic.main.activity_input_pay_pw.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class InputPayPassWordActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {


    /**
     * Withdrawal amount as received in the intent, passed through to drawCash unparsed.
     */
    private var mDrawAmountStr = ""
    private var mAccount = ""
    /**
     * Never reassigned in this class, so every drawCash call sends type "2".
     */
    private var mType = "2"


    companion object {
        private val KEY = arrayOf(
                "1", "2","3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成")
    }

    override fun initToolbar() {
        // Both extras are stored for later use by confirmPw.
        mDrawAmountStr = intent.getStringExtra("param1")
        mAccount = intent.getStringExtra("param2")

        KeyboardView.setKeyboardKeys(KEY)
    }

    override fun initEventAndData() {

        mBackIcon.onClick {
            onBackPressedSupport()
        }

        mForgetPwTv.onClick {
            // Unlike the old-password screen, this one stays open, so coming back from the phone
            // check returns here.
            startActivity(Intent(this@InputPayPassWordActivity, CheckPhoneNumActivity::class.java))

        }


        // Uses the same index mapping as KEY: 9 deletes, 11 confirms, and every other index
        // appends its label.
        KeyboardView.setOnClickKeyboardListener { keyIndex, key ->
            if (keyIndex < 11 && keyIndex != 9) {
                PayEditText.add(key)
            } else if (keyIndex == 9) {
                PayEditText.remove()
            } else if (keyIndex == 11) {
                confirmPw()
            }
            //检验支付密码的长度
            mConfirmBtn.isEnabled = PayEditText.text.length == 6

        }


        mConfirmBtn.setOnClickListener { confirmPw() }
    }

    private fun confirmPw() {
        //验证密码长度合法
        if (PayEditText.text.isNullOrEmpty() || PayEditText.text.length < 6) {
            showToast("支付密码须6位")
            return
        }
        // The result comes back through drawCashSuc or drawCashFail.
        mPresenter.drawCash(mDrawAmountStr, mAccount, mType, PayEditText.text.toString())


    }

    override fun showSetPayPwSuc() {
    }

    override fun showSetPayPwFail() {
    }

    override fun checkPhoneCodeSuc(token: String) {
    }

    override fun checkPhoneCodeFail() {
    }

    override fun updatePayModeView(payModes: List<PayMode>) {
    }

    override fun drawCashSuc() {
        // Opens the success page and leaves this screen after a successful withdrawal.
        startActivity<DrawCashSucActivity>()
        onBackPressedSupport()
    }

    override fun drawCashFail() {
    }

    override fun startCountDownTimer() {
    }

    override fun showPaySucView() {
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
    }


    override fun getLayoutId() = R.layout.activity_input_pay_pw
}
