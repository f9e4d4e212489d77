/*
 * Lets the user enter a new phone number and a verification code, request the code, and then
 * submit both for checking through NewPhonePresenter. The current phone arrives as the "param1"
 * argument and is shown formatted. Two text watchers share the isPhone and isCode flags, so the
 * confirm button becomes clickable only when the phone has 11 characters and the code has 4. The
 * presenter calls back sendCodeSuc, which starts a 60-second countdown on the get-code button, or
 * the fail and success methods, which show toasts.
 */
package com.belnevo.lm.ui.setting.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.NewPhoneContact
import com.belnevo.lm.present.NewPhonePresenter
import com.belnevo.lm.util.OtherUtils
import org.jetbrains.anko.textColor

class NewPhoneFragment: BaseAbstractMVPCompatFragment<NewPhonePresenter>(), NewPhoneContact.View{

    /**
     * Set by the phone watcher and true only while the phone field holds exactly 11 characters;
     * the code watcher reads it.
     */
    var isPhone = false
    /**
     * Set by the code watcher and true only while the code field holds exactly 4 characters; the
     * phone watcher reads it.
     */
    var isCode = false

    /**
     * Never set to true: the phone watcher always updates the UI, and onTick keeps get-code
     * unclickable while the countdown runs.
     */
    var isSend = false

    /**
     * Holds the trimmed phone text captured when confirm is tapped, which is the number passed to
     * checkCode.
     */
    var mPhone = ""

    /**
     * Created in sendCodeSuc and replaced on each successful send; it is cancelled in
     * onDestroyView and cleared in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.fragment_new_phone

    override fun initEventAndData() {
        view!!.findViewById<AppCompatTextView>(R.id.include_tv_name).text = getString(R.string.new_phone)
        view!!.findViewById<AppCompatImageView>(R.id.include_iv_back).setOnClickListener { pop() }
        //做一些初始配置
        val phone = arguments?.getString("param1")
        // Throws if the fragment was created without a "param1" string, so it must be built with
        // newInstance.
        view!!.findViewById<AppCompatTextView>(R.id.tv_phone).text = OtherUtils.getPhoneNumFormat(phone!!)
        //手机号输入框监听
        view!!.findViewById<AppCompatEditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if (!isSend) {//已经点击了发送，则不再修改相关UI
                    // Only the length is checked, so any 11 characters enable get-code; for
                    // example, 10 characters disable both buttons.
                    if (p0 != null && p0.length == 11) {
                        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).isClickable = true
                        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).textColor = resources.getColor(R.color.color_FFFBAB31)
                        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).background = resources.getDrawable(R.drawable.shape_exchang_phone_y_bg)
                        isPhone = true
                        // Confirm needs both flags, so typing the code first and then completing
                        // the phone also enables it.
                        if (isCode) {
                            view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).isClickable = true
                            view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).background = resources.getDrawable(R.drawable.bg_change_phone_y)
                        } else {
                            view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).isClickable = false
                            view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).background = resources.getDrawable(R.drawable.bg_change_phone_n)
                        }
                    } else {
                        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).isClickable = false
                        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).textColor = resources.getColor(R.color.color_FF8B8B8B)
                        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).background = resources.getDrawable(R.drawable.shape_exchang_phone_n_bg)
                        isPhone = false
                        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).isClickable = false
                        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).background = resources.getDrawable(R.drawable.bg_change_phone_n)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
        //验证码输入框输入监听
        view!!.findViewById<AppCompatEditText>(R.id.et_code).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Exactly 4 characters set isCode; a fifth character clears it and disables
                // confirm again.
                if (p0 != null && p0.length == 4) {
                    isCode = true
                    if (isPhone) {
                        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).isClickable = true
                        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).background = resources.getDrawable(R.drawable.bg_change_phone_y)
                    } else {
                        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).isClickable = false
                        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).background = resources.getDrawable(R.drawable.bg_change_phone_n)
                    }
                } else {
                    isCode = false
                    view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).isClickable = false
                    view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).background = resources.getDrawable(R.drawable.bg_change_phone_n)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
        //获取验证码点击事件,获取的是输入框的手机号
        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).setOnClickListener {
            // Sends the trimmed phone from the input field, not the current number shown above it,
            // with type "3"; the presenter answers through sendCodeSuc or sendFail.
            mPresenter.getVerifyCode(view!!.findViewById<AppCompatEditText>(R.id.et_phone).text.toString().trim(), "3")
        }
        // Clicks are disabled after the listener is set because setOnClickListener makes a view
        // clickable; swapping these lines would leave the button enabled.
        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).isClickable = false
        //点击确定修改手机号
        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).setOnClickListener {
            mPhone = view!!.findViewById<AppCompatEditText>(R.id.et_phone).text.toString().trim()
            // The presenter answers through changeSuc or changeFail.
            mPresenter.checkCode(mPhone, view!!.findViewById<AppCompatEditText>(R.id.et_code).text.toString().trim())
        }
        view!!.findViewById<AppCompatTextView>(R.id.tv_ok_change).isClickable = false
    }
    /**
     * 验证码发送成功
     */
    override fun sendCodeSuc() {
        val text = resources.getString(R.string.code_send_suc)
        Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show()
        //发送验证码后，立即置灰
        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).background = resources.getDrawable(R.drawable.shape_exchang_phone_n_bg)
        view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).textColor = resources.getColor(R.color.color_FF888888)
        //60s的倒计时
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000L){
            override fun onTick(millisUntilFinished: Long) {
                view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).text = "${millisUntilFinished / 1000}s"
                view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).isClickable = false
            }

            override fun onFinish() {
                // Lets the phone watcher update the UI again.
                isSend = false
                // Restores the enabled look and label of get-code whatever the phone field
                // currently holds.
                view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).isClickable = true
                view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).text = resources.getString(R.string.get_verification_code)
                view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).textColor = resources.getColor(R.color.color_FFFBAB31)
                view!!.findViewById<AppCompatTextView>(R.id.tv_getcode).background = resources.getDrawable(R.drawable.shape_exchang_phone_y_bg)
            }

        }
        countDownTimer?.start()
    }

    override fun sendFail() {
        showToast(resources.getString(R.string.code_send_fail))
    }
    /**
     * 更换成功
     */
    override fun changeSuc() {
       showToast("手机号更换成功")
    }

    override fun changeFail() {
        showToast(resources.getString(R.string.code_change_fail))
    }

    /**
     * Finishes the hosting activity instead of popping the fragment, and returns true so the back
     * press is consumed.
     */
    override fun onBackPressedSupport(): Boolean {
        activity?.finish()
        return true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Cancelled here so onTick and onFinish cannot run against a destroyed view, where view!!
        // would throw.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer = null
    }
    
    companion object {

        /**
         * Wraps the current phone in the "param1" argument that initEventAndData reads.
         */
        fun newInstance(phone: String) =
            NewPhoneFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", phone)
                }
            }
    }
}
