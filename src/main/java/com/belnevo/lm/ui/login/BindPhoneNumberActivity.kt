/*
 * Binds a phone number to an account, using an access token and open id from the launching intent.
 * Text watchers and the clear buttons all feed checkLoginEnable, which sets which buttons are
 * enabled. Button clicks pass the inputs to the presenter. The presenter answers through the
 * LoginContact.View callbacks, which start or finish the countdown on the code button, or open
 * SwitchStatusIDActivity and close this screen.
 */
package com.belnevo.lm.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LoginContact
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.LoginPresenter
import com.belnevo.lm.util.CountDownTimerUtils
import com.belnevo.lm.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_bind_phone.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 说明： 绑定手机号
 */
class BindPhoneNumberActivity : BaseAbstractMVPCompatActivity<LoginPresenter>(), LoginContact.View {

    /**
     * Empty until initToolbar copies the intent extra. It is passed unchanged to
     * bindWechatWithPhone.
     */
    private var mAccessToken: String = ""
    private var mOpenId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0x00000000, 0)
        StatusBarUtil.setRootView(this, false)
    }

    override fun bindPhone(accessToken: String?, openid: String?) {

    }

    override fun jump2Login() {

    }

    override fun loginSuc() {
        startActivity<SwitchStatusIDActivity>()
        // Ends the countdown before this screen closes.
        mCountDownTimerUtils.onFinish()
        onBackPressedSupport()

    }

    override fun sendCodeSuc() {
        mCountDownTimerUtils.start()
    }

    override fun sendCodeFail() {
        mCountDownTimerUtils.onFinish()
    }


    override fun getLayoutId(): Int = R.layout.activity_bind_phone

    override fun loginFail() {
    }

    /**
     * Assigned in initEventAndData. A callback that reads it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils

    override fun initEventAndData() {
        // Both buttons start disabled. checkLoginEnable enables them as the fields are filled.
        mFinishBtn.isEnabled = false
        mGetCodeTV.isEnabled = false
        mCountDownTimerUtils = CountDownTimerUtils(mGetCodeTV, 60000, 1000)
        mPhoneNumET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkLoginEnable()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        mCodeET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkLoginEnable()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        mGetCodeTV.onClick {
            val mobile = mPhoneNumET.text.toString()
            // Only the length is checked, not whether the characters are digits.
            if (mobile.length == 11) {
                mPresenter.getVerifyCode(mobile, "check_code_login")
            } else {
                showToast("请输入正确的手机号")
            }

        }

        mFinishBtn.onClick {
            val mal = mPhoneNumET.text.toString()
            if (mal.length == 11) {
                val code = mCodeET.text.toString()
                // An empty code stops here with a toast. return@onClick leaves only this click
                // handler.
                if (code.isEmpty()){
                    showToast("请输入验证码")
                    return@onClick
                }
                mPresenter.bindWechatWithPhone(mal,code,mAccessToken,mOpenId)
            } else {
                showToast("请输入正确的手机号")
            }

        }

        mClearPhoneIB.onClick {
            // setText also fires the watcher, so the explicit check runs a second time with the
            // same result.
            mPhoneNumET.setText("")
            checkLoginEnable()
        }

        mClearCodeIB.onClick {
            mCodeET.setText("")
            checkLoginEnable()
        }


    }

    private fun checkLoginEnable() {
        val mal = mPhoneNumET.text.toString()
        mClearPhoneIB.visibility = if (mal.isNotEmpty()) View.VISIBLE else View.GONE
        val code = mCodeET.text.toString()
        mClearCodeIB.visibility = if (code.isNotEmpty()) View.VISIBLE else View.GONE

        // Example: with "1234567890" (10 characters) both buttons are disabled. An 11th character
        // enables the code button, and the finish button too once the code field has any text.
        mGetCodeTV.isEnabled = mal.length == 11
        mFinishBtn.isEnabled = mal.length == 11 && code.isNotEmpty()

    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }

        // !! throws NullPointerException if the intent lacks either extra, so the caller must
        // supply both.
        mAccessToken = intent.getStringExtra(Constants.ACCESS_TOKEN)!!
        mOpenId = intent.getStringExtra(Constants.OPEN_ID)!!
    }


}
