/*
 * Screen for sending a red packet to one user. Whatever is typed into et_amount is copied into
 * tv_amount. The input button opens InputRPPwdDialog with that amount, and the dialog hands the
 * password back through getPassword. getPassword asks the presenter to send to the target_id
 * extra. On success, sendRedPacketSuc returns the amount and message to the caller and closes the
 * screen.
 */
package com.belnevo.lm.ui.message.redpacket

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.RedPacketContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.RedPacketPresenter

import kotlinx.android.synthetic.main._activity_send_single_peak.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SendSingleEnvelopesActivity : BaseAbstractMVPCompatActivity<RedPacketPresenter>(), RedPacketContract.View,
    InputRPPwdDialog.PwdCallBack {


    override fun initView(loginUser: LoginUser) {

    }

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }


    override fun initEventAndData() {
        mInputBtn.onClick {
            // Only emptiness is checked here; the dialog gets the raw text.
            if (et_amount.text.isNullOrEmpty()) {
                showToast("请输入金额")
                return@onClick
            }
            InputRPPwdDialog(this@SendSingleEnvelopesActivity, et_amount.text.toString()).show(
                supportFragmentManager,
                "CancelAccountDialog"
            )
        }


        et_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                tv_amount.text = et_amount.text.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // A lone leading zero is not a valid amount
                if (charSequence.toString() == "0") {
                    // Clearing fires this watcher again with empty text, so afterTextChanged also
                    // blanks tv_amount.
                    et_amount.text.clear()
                }
            }

        })
    }

    override fun getLayoutId(): Int = R.layout._activity_send_single_peak

    override fun getPassword(password: String) {
        // If target_id is missing or empty, nothing is sent and no message is shown.
        val userId = intent.getStringExtra("target_id")
        if (!userId.isNullOrEmpty()) {
            mPresenter.sendRedPacket(userId, et_amount.text.toString(), password)
        }
    }

    override fun sendRedPacketSuc() {
        val intent = Intent()
        // Both extras are read from the fields at the moment of success, not when the password was
        // entered.
        intent.putExtra("red_amount", et_amount.text.toString())
        intent.putExtra("red_message", et_peak_message.text.toString())

        setResult(200, intent)
        finish()
    }
}
