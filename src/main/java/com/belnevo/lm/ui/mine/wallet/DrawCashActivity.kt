/*
 * Collects a withdrawal amount and an account number, enables the next-step button only while both
 * fields hold text, then passes both strings to InputPayPassWordActivity as "param1" and "param2"
 * and closes itself. The "account_amount" extra read at start is what the underlined draw-all text
 * copies into the amount field. Every WalletContract.View callback is empty here, so presenter
 * results never change this screen.
 */
package com.belnevo.lm.ui.mine.wallet

import android.graphics.Paint
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter
import com.belnevo.lm.util.KeyBoardUtils
import com.belnevo.lm.util.afterTextChanged
import kotlinx.android.synthetic.main.activity_draw_cash.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 提现
 */
class DrawCashActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {

    private fun updateNextBtn() {
        // The button is enabled only when neither field is null or empty. It is recomputed after
        // every edit in either field, so it turns off again as soon as one field is cleared.
        mNextStepBtn.isEnabled = !(mDrawCashEt.text.isNullOrEmpty() || mAlipayNumET.text.isNullOrEmpty())
    }

    override fun initToolbar() {
        mBackIcon.setOnClickListener { onBackPressedSupport() }
    }

    override fun initEventAndData() {

        // This may be null if the extra is absent, and tapping draw-all then writes that value
        // into the amount field.
        val amount = intent.getStringExtra("account_amount")

        KeyBoardUtils.openKeyboard(this, mAlipayNumET)

        mDrawAllBtn.paint.isAntiAlias = true
        // The underline flag is ORed into the existing paint flags so that the flags already set
        // stay on.
        mDrawAllBtn.paint.flags = mDrawAllBtn.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        mDrawAllBtn.onClick {
            mDrawCashEt.setText(amount)
        }

        mAlipayNumET.afterTextChanged {
            updateNextBtn()
        }
        mDrawCashEt.afterTextChanged {
            // Typing a lone "0" is undone. Clearing the field fires this listener again with empty
            // text, which disables the button.
            if (it == "0") {
                mDrawCashEt.setText("")
            }

            updateNextBtn()
        }

        mNextStepBtn.setOnClickListener {
            // The enable check is repeated here so that a click with an empty field still stops
            // with a toast instead of navigating.
            if (mDrawCashEt.text.isNullOrEmpty() || mAlipayNumET.text.isNullOrEmpty()) {
                showToast("金额以及支付宝账号不能为空")
                return@setOnClickListener
            }

            startActivity<InputPayPassWordActivity>(
                    "param1" to mDrawCashEt.text.toString(),
                    "param2" to mAlipayNumET.text.toString()
            )

            // This screen closes right after the password screen is started.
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
    override fun getLayoutId() = R.layout.activity_draw_cash
    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard that initEventAndData opened on the account field.
        KeyBoardUtils.closeKeyboard(this, mAlipayNumET)
    }
}
