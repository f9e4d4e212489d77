/*
 * Runs a wallet recharge screen: the user types an amount, picks a pay mode in a dialog, and the
 * next-step button checks the amount before passing it and the pay type to the presenter. The
 * shared field mPayType starts as "alipay" and only the dialog callback changes it. Success,
 * reported by showPaySucView or by a WeChat event for the recharge scene, opens the success screen
 * and closes this one.
 */
package com.belnevo.lm.ui.mine.wallet

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.WalletPresenter
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.activity_recharge_root.*

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class WalletRechargeRootActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(), WalletContract.View {

    /**
     * Its initial value matches the Alipay icon and text set in initEventAndData, so both start in
     * agreement.
     */
    private var mPayType = "alipay"

    override fun startCountDownTimer() {
    }

    override fun checkPhoneCodeSuc(token: String) {
    }

    override fun checkPhoneCodeFail() {
    }

    override fun showSetPayPwSuc() {
    }

    override fun showSetPayPwFail() {
    }

    override fun getLayoutId(): Int = R.layout.activity_recharge_root

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        mPayModeIcon.backgroundResource = R.drawable.pay_alipay
        mPayModeTV.textResource = R.string.ali_pay

        KeyBoardUtils.openKeyboard(this, mAccountAmountEv)

        mAccountAmountEv.addTextChangedListener(object : TextWatcher {
            // Only the exact text "0" is cleared, so typing "0" then "5" ends as "5", while
            // pasting "05" stays as is. Clearing calls the watcher again with empty text, which
            // does nothing here.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // An amount may not start with a lone zero
                if (charSequence.toString() == "0") {
                    mAccountAmountEv.text.clear()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Whitespace alone counts as non-empty and enables the button, which is why
                // onClick trims before its empty check.
                mNextStepBtn.isEnabled = !mAccountAmountEv.text.isNullOrEmpty()
            }
        })

        mNextStepBtn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                if (mPayType.isEmpty()) {
                    showToast("请选择支付方式")
                    return
                }
                if (TextUtils.isEmpty(mAccountAmountEv.text.toString().trim())) {
                    showToast("充值金额不能为空")
                    return
                }
                // Text that is not a number, such as "1.2.3", parses to null and gets the same
                // message as an amount below 1.
                val amount = mAccountAmountEv.text.toString().toBigDecimalOrNull()
                // For example, "0.5" is rejected and "1" passes.
                if (amount == null || amount < 1.toBigDecimal()) {
                    showToast("充值金额不能少于1元")
                    return
                }
                // For example, 1000000 passes and 1000000.01 is rejected.
                if (amount > 1000000.toBigDecimal()) {
                    showToast("充值金额不能超过1000000元")
                    return
                }
                // The raw, untrimmed text is passed here, not the parsed amount.
                mPresenter.toRecharge(this@WalletRechargeRootActivity, mAccountAmountEv.text.toString(), mPayType)
            }

        })

        mPayModeView.onClick {
            SelectPayModeDialog(object : SelectPayModeDialog.DialogCallBack {
                override fun onPayModeSelect(type: String) {
                    // Any type is stored, but only "wechat" and "alipay" update the icon and
                    // label.
                    mPayType = type
                    if (mPayType == "wechat") {
                        mPayModeIcon.setBackgroundResource(R.drawable.pay_wechat)
                        mPayModeTV.setText(R.string.wechat_pay)
                    }

                    if (mPayType == "alipay") {
                        mPayModeIcon.setBackgroundResource(R.drawable.pay_alipay)
                        mPayModeTV.setText(R.string.ali_pay)
                    }

                }
            }).show(supportFragmentManager, "")
        }
    }

    override fun updatePayModeView(payModes: List<PayMode>) {
    }

    override fun showPaySucView() {
        startActivity<RechargePaySucActivity>()
        onBackPressedSupport()
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
        // Events from any other scene are ignored here.
        if (wechatPayEvent.scence == Constants.PAY_SCENE_RECHARGE) {
            showPaySucView()
        }
    }

    override fun drawCashSuc() {
    }

    override fun drawCashFail() {
    }
}
