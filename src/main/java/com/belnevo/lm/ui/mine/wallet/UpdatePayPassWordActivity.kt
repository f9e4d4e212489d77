/*
 * Collects a six-digit payment password on a custom keypad and sends it to
 * WalletPresenter.setPayPassWord together with the verify_token or old_pay_pw intent extras.
 * initToolbar reads those extras, and initEventAndData uses them to choose the title. Digit keys
 * fill PayEditText_pay, and the confirm button is enabled only at six digits. Confirmation comes
 * from the keypad's last key or the button. Both presenter outcomes show a toast and close the
 * screen.
 */
package com.belnevo.lm.ui.mine.wallet

import android.text.TextUtils
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter
import com.belnevo.lm.ui.widget.input.Keyboard
import kotlinx.android.synthetic.main.activity_set_pay_pw.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * @Description :  修改支付密码
 */
class UpdatePayPassWordActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(),
    WalletContract.View {

    private var mVerifyToken: String? = null
    private var mOldPwCode: String? = null
    private var mPayPwStr = ""

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        KeyboardView_pay.setKeyboardKeys(KEY)
        mVerifyToken = intent.getStringExtra("verify_token")
        mOldPwCode = intent.getStringExtra("old_pay_pw")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_pay_pw
    }


    override fun initEventAndData() {


        // If both extras are present, the set-password title wins because it is applied second.
        if (!mOldPwCode.isNullOrEmpty()) {
            mTitleTV.text = getString(R.string.update_pay_pw)
        }
        if (!mVerifyToken.isNullOrEmpty()) {
            mTitleTV.text = getString(R.string.set_pay_pw)
        }
        KeyboardView_pay.setOnClickKeyboardListener(object : Keyboard.OnClickKeyboardListener {
            override fun onKeyClick(position: Int, value: String) {
                // Positions follow KEY: 0–8 are digits 1–9, 10 is "0", 9 deletes and 11 confirms.
                // So this test covers every digit, including position 10.
                if (position < 11 && position != 9) {
                    //输入字符
                    PayEditText_pay.add(value)
                } else if (position == 9) {
                    //删除
                    PayEditText_pay.remove()
                } else if (position == 11) {
                    confirmPw()
                }

                // This is re-evaluated after each key. For example, the fifth digit leaves the
                // button disabled and the sixth enables it.
                mConfirmBtn.isEnabled = PayEditText_pay.text.length == 6

            }

        })

        mConfirmBtn.setOnClickListener {
            confirmPw()
        }


    }

    private fun confirmPw() {
        mPayPwStr = PayEditText_pay.text
        // Anything shorter than six characters is rejected with a toast, and no request is made.
        if (TextUtils.isEmpty(mPayPwStr) || PayEditText_pay.text.length < 6) {
            showToast("支付密码须6位")
            return
        }
        // Either extra may be null, and both are passed as they are.
        mPresenter.setPayPassWord(mPayPwStr, mVerifyToken, mOldPwCode)
    }


    companion object {
        /**
         * The array order must match the positions tested in onKeyClick.
         */
        private val KEY = arrayOf<String>(
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"
        )
    }

    /**
     * These WalletContract.View callbacks are not used by this screen.
     */
    override fun checkPhoneCodeSuc(token: String) {
    }

    override fun checkPhoneCodeFail() {
    }

    override fun drawCashSuc() {
    }

    override fun drawCashFail() {
    }

    /**
     * Success and failure both leave the screen after the toast.
     */
    override fun showSetPayPwSuc() {
        showToast(getString(R.string.set_pay_pw_suc))
        onBackPressedSupport()
    }

    override fun showSetPayPwFail() {
        showToast(getString(R.string.set_pay_pw_fail))
        onBackPressedSupport()
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
    }

    override fun showPaySucView() {
    }

    override fun startCountDownTimer() {
    }

    override fun updatePayModeView(payModes: List<PayMode>) {
    }
}
