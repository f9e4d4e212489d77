/*
 * Lets the user set a six-digit payment password on a custom on-screen keypad and submits it, with
 * the verification code passed in the intent extras, to the wallet presenter. Keypad taps fill a
 * PayEditText, and both the keypad's confirm key and the confirm button call the same length
 * check. When the password is set, the presenter calls back to show a toast and close the screen;
 * the other view callbacks do nothing here.
 */
package com.belnevo.lm.ui.mine.wallet

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter
import com.belnevo.lm.ui.widget.input.Keyboard
import com.belnevo.lm.ui.widget.input.PayEditText

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 设置支付密码
 */
class SetPayPassWordActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {

    @BindView(R.id.mToolbar)
    lateinit var mToolbar: Toolbar
    /**
     * Read from the "verify_code" extra in initToolbar; confirmPw asserts it is non-null, so
     * submitting without it throws.
     */
    private var mVerifyCode: String? = null
    private var mPayPwStr: String? = null

    @BindView(R.id.PayEditText_pay)
    lateinit var payEditText: PayEditText

    @BindView(R.id.KeyboardView_pay)
    lateinit var keyboard: Keyboard

    @BindView(R.id.confirm_btn)
    lateinit var mConfirmBtn: TextView

    companion object {
        /**
         * Keypad labels by position: 0–8 are digits 1–9, 9 is "<<", 10 is "0" and 11 is "完成",
         * which matches the indices checked in onKeyClick.
         */
        private val KEY = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_pay_pw
    }

    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.mBackIcon).onClick {
            onBackPressedSupport()
        }
        keyboard.setKeyboardKeys(KEY)
        // Throws if the activity was started with no extras at all.
        mVerifyCode = intent.extras!!.get("verify_code") as String?
    }

    override fun initEventAndData() {
        keyboard.setOnClickKeyboardListener(object : Keyboard.OnClickKeyboardListener {
            override fun onKeyClick(position: Int, value: String?) {
                // 9 is the delete key, 11 is the confirm key
                if (position < 11 && position != 9) {
                    // Covers positions 0–8 and 10, so position 10 appends "0".
                    payEditText.add(value)
                } else if (position == 9) {
                    payEditText.remove()
                } else if (position == 11) {
                    confirmPw()
                }
            }
        })

        // Gives the same result as keypad position 11.
        mConfirmBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                confirmPw()
            }
        })
    }

    private fun confirmPw() {
        mPayPwStr = payEditText.text
        // Only short input is rejected: for example "12345" has length 5, so a toast is shown and
        // no request is sent.
        if (TextUtils.isEmpty(mPayPwStr) || payEditText.text.length < 6) {
            showToast("支付密码须6位")
            return
        }

        // The result comes back through showSetPayPwSuc.
        mPresenter.setPayPassWord(payEditText.text, mVerifyCode!!)
    }


    override fun showPaySucView() {

    }

    override fun initPhoneView(loginUser: LoginUser) {
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
    }

    override fun checkPhoneCodeFail() {
    }

    override fun checkPhoneCodeSuc(token: String) {
    }

    override fun drawCashFail() {
    }

    override fun drawCashSuc() {
    }

    /**
     * Called after the password is saved; finish closes the screen and returns to the previous
     * one.
     */
    override fun showSetPayPwSuc() {
        showToast(getString(R.string.set_pay_pw_suc))
        finish()
    }

    override fun showSetPayPasswordView() {
    }

    override fun startCountDownTimer() {
    }

    override fun updatePayModeView(payModes: List<PayMode>) {
    }

    override fun showRealNameView() {
    }

    override fun showDrawCashView() {
    }

    override fun updateAmount(loginUser: LoginUser) {
    }
}
