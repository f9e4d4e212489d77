/*
 * Collects a six-digit old pay password from an on-screen keypad and passes it on to the password
 * update screen without checking it here. The keypad listener edits the password field and enables
 * the confirm button only at exactly six characters. Both the confirm key and the button go
 * through confirmPw. The wallet view callbacks are left empty.
 */
package com.belnevo.lm.ui.mine.wallet

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter

import kotlinx.android.synthetic.main.activity_input_old_pay_pw.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class InputOldPayPassWordActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {


    companion object {
        /**
         * Each label's position is the keyIndex the listener receives: 0–8 and 10 are digits, 9 is
         * backspace and 11 is finish.
         */
        private val KEY = arrayOf(
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成")
    }

    override fun initToolbar() {
        KeyboardView.setKeyboardKeys(KEY)
    }


    override fun initEventAndData() {

        mBackIcon.onClick {
            onBackPressedSupport()
        }

        mForgetPwTv.onClick {
            startActivity<CheckPhoneNumActivity>()
            // Leaves this screen right after starting the phone check.
            onBackPressedSupport()

        }
        PayEditText.setOnInputFinishedListener {
            //密码输入完毕

        }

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
        // The typed password goes to the update screen under the extra key "old_pay_pw", and this
        // screen then closes.
        startActivity<UpdatePayPassWordActivity>("old_pay_pw" to PayEditText.text.toString())
        onBackPressedSupport()
    }

    /**
     * This screen uses none of the wallet view callbacks, so each is empty.
     */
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
    }

    override fun drawCashFail() {
    }

    override fun startCountDownTimer() {
    }

    override fun showPaySucView() {
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
    }


    override fun getLayoutId() = R.layout.activity_input_old_pay_pw
}
