/*
 * Shows the outcome of face certification. At start it asks the presenter for the logged-in user,
 * and the answer arriving in updateLoginUserInfoView picks the success or failure view. Either way
 * the outcome is stored under personal_authentication in SPUtils. The single button then leaves
 * the screen, and on success it first posts a CertifiedIDEvent on RxBus.
 */
package com.belnevo.lm.ui.certification

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.xiaozhi.cangbao.core.bean.login.BizToken
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.CertifiedIDEvent
import com.belnevo.lm.contact.CertificationContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.CertificationPresenter
import com.belnevo.lm.util.StatusBarUtil

import io.rong.callkit.util.SPUtils

import kotlinx.android.synthetic.main.activity_certification_result.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 人脸认证结果
 */
class CertificationResultActivity : BaseAbstractMVPCompatActivity<CertificationPresenter>(),
    CertificationContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_certification_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, Color.TRANSPARENT, 0)
        StatusBarUtil.setRootView(this, false)
    }

    override fun initEventAndData() {
        // The outcome is not passed in; it is read from the current user record.
        mPresenter.getLoginUser()
    }

    override fun initToolbar() {
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // Compared as text, so only a value that prints as "1" counts as passed, and anything
        // else, null included, is treated as failure.
        if (loginUser.personal_auth.toString() == "1") {
            SPUtils.put(this, "personal_authentication", true)
            //人脸认证成功
            mFaceResultIcon.setBackgroundResource(R.drawable.certifi_ok)
            mResultIcon.setBackgroundResource(R.drawable.certification_ok_robot)
            mResultText.text = getString(R.string.certification_face_ok)
            mNextStepBtn.visibility = View.VISIBLE
            mNextStepBtn.text = "进入首页"
            mNextStepBtn.setOnClickListener {
                // The event is sent before the screen closes, so subscribers hear of the success.
                RxBus.get().send(
                    CertifiedIDEvent(true)
                )
                onBackPressedSupport()
            }


        } else {
            SPUtils.put(this, "personal_authentication", false)
            //人脸认证失败
            mFaceResultIcon.setBackgroundResource(R.drawable.certifi_error)
            mResultIcon.setBackgroundResource(R.drawable.certification_erro_robot)
            mResultText.text = getString(R.string.certification_face_error)
            mNextStepBtn.text = getString(R.string.recertification)
            mNextStepBtn.visibility = View.VISIBLE
            // Although its label offers recertification, the button only goes back.
            mNextStepBtn.onClick {
                onBackPressedSupport()
            }
        }
    }

    /**
     * This screen only calls getLoginUser, so the remaining contract callbacks are left empty.
     */
    override fun jumpToCertificationResult() {
    }

    override fun getBizTokenSuc(token: BizToken?) {
    }

    override fun getBizTokenFail(responseMessage: String) {
    }

    override fun certifiedSuc(suc: Boolean?) {
    }

}
