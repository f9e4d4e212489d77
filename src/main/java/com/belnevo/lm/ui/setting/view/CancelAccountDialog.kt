/*
 * A dialog that collects a verification code before the account is cancelled. initEventAndData
 * asks the presenter for the logged-in user, and updateLoginUserInfoView stores that user's
 * mobile. A tap on the get-code text sends that mobile to the presenter's getVerifyCode, and
 * sendCodeSuc then starts the countdown on the same text view. Confirming with a non-empty code
 * passes it to callBack and closes the dialog. The countdown is cancelled on dismiss and again on
 * destroy.
 */
package com.belnevo.lm.ui.setting.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CancelAccountContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.CancelAccountPresenter
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.CountDownTimerUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 注销账号前的验证模块，获取验证码并验证
 */
class CancelAccountDialog (private val callBack: CancelAccountDialog.CodeCallBack? = null):
    BaseDialogFragment<CancelAccountPresenter>(), CancelAccountContract.View{


    /**
     * Stays empty until updateLoginUserInfoView runs, and while it is empty a get-code tap sends
     * nothing.
     */
    private var mMobile = ""


    /**
     * Receives the code exactly as typed, and only when the field is not empty; the dialog does
     * not check the code itself.
     */
    interface CodeCallBack{
        fun getCode(code : String)
    }

    /**
     * Built in initEventAndData on the get-code text view, so it exists before sendCodeSuc or
     * onDismiss can reach it.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle must be called here, because the dialog is created after onCreate and picks up
        // the style then.
        setStyle(STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. It is given a fixed width of 265 converted through
        // CommonUtils.dip2px, a height that wraps its content, and a centred position.
        val window: Window? = dialog!!.window
        val params: WindowManager.LayoutParams = window!!.attributes
        params.width = CommonUtils.dip2px(context, 265f)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun getLayout(): Int {
        return R.layout.cancel_account_dialog
    }

    override fun sendCodeSuc() {
        mCountDownTimerUtils.start()
    }

    override fun sendCodeFail() {

    }

    override fun deleteAccountSuc() {

    }

    override fun deleteAccountFail() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCountDownTimerUtils.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rebuilt dialog closes before its view, and so its timer, is made.
        if (::mCountDownTimerUtils.isInitialized) mCountDownTimerUtils.cancel()
    }

    override fun initEventAndData() {
        mPresenter.getLoginUser()
        // The same text view serves as the tap target and is driven by the timer.
        mCountDownTimerUtils = CountDownTimerUtils(mRootView.findViewById<TextView>(R.id.mGetCodeTV), 60000, 1000)
        //点击获取验证码
        mRootView.findViewById<TextView>(R.id.mGetCodeTV).onClick {
            if (!mMobile.isNullOrEmpty()){
                mPresenter.getVerifyCode(mMobile,"4")
            }
        }
        //点击取消
        mRootView.findViewById<TextView>(R.id.mCancelTV).onClick {
            dismiss()
        }
        //点击确定
        mRootView.findViewById<TextView>(R.id.mDoneTV).onClick {
            // An empty field does nothing, and the dialog stays open.
            if (!mRootView.findViewById<EditText>(R.id.mCodeET).text.isNullOrEmpty()){
                callBack?.getCode(mRootView.findViewById<EditText>(R.id.mCodeET).text.toString())
                dismiss()
            }
        }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        super.updateLoginUserInfoView(loginUser)
        mMobile = loginUser.mobile
    }
}
