/*
 * Runs real-name and face verification. Text in both the name and the ID-number field enables the
 * next button, and pressing it asks the presenter for a biz token. On success the token is kept
 * and a notice dialog is shown; its confirm callback goes through the generated camera-permission
 * check into startCertification, which pre-detects with that token and then starts live detection.
 * onDetectFinish either sends the result to the presenter for face verification or opens the
 * result screen, and certifiedSuc closes this screen once verification succeeds.
 */
package com.belnevo.lm.ui.certification

import android.Manifest
import android.text.Editable
import android.text.TextWatcher
import com.megvii.meglive_sdk.listener.DetectCallback
import com.megvii.meglive_sdk.listener.PreCallback
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.xiaozhi.cangbao.core.bean.login.BizToken
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CertificationContract
import com.belnevo.lm.present.CertificationPresenter
import kotlinx.android.synthetic.main.activity_certification.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates startCertificationWithPermissionCheck and the two-argument
 * onRequestPermissionsResult used below from these annotations.
 */
@RuntimePermissions
class CertificationActivity : BaseAbstractMVPCompatActivity<CertificationPresenter>(),
    CertificationContract.View, DetectCallback,
    CertificationNoticeDialog.DialogCallBack, CertificationNoPassDialog.DialogCallBack {

    override fun reInput() {

    }



    /**
     * Holds the biz token from getBizTokenSuc. It stays empty until that callback runs, and
     * startCertification passes whatever it holds to preDetect.
     */
    private var mFaceToken: String = ""
    private var mMegLiveManager: MegLiveManager = MegLiveManager.getInstance()

    override fun certifiedSuc(successFul: Boolean) {
        if(successFul){
           onBackPressedSupport()
        }
    }

    /**
     * Only the generated permission check calls this, and only once camera permission is granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun startCertification() {
        mMegLiveManager.preDetect(this, mFaceToken, "zh",
            "https://api.megvii.com", object : PreCallback {
                override fun onPreStart() {
                }

                override fun onPreFinish(token: String, errorCode: Int, errorMessage: String) {
                    // Only error code 1000 continues into live detection. Any other code ends here
                    // with no further action.
                    if (errorCode == 1000) {
                        mMegLiveManager.startDetect(this@CertificationActivity)
                    }
                }
            })
    }

    /**
     * Both calls are needed. The super call keeps the base activity's handling, and the generated
     * overload routes the result to startCertification or to the denied and never-ask-again
     * handlers.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    fun onShowRationale(request: PermissionRequest) {
        // Proceed straight away without showing a rationale
        request.proceed()
    }

    /**
     * Denial and never-ask-again are both silent, so without camera permission detection simply
     * does not start.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onNeverAskAgain() {

    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onPermissionDenied() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_certification
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }

        // The button stays disabled until both fields contain text; checkNextEnable re-evaluates
        // this on every edit.
        mNextStepBtn.isEnabled = false
    }

    override fun initEventAndData() {
        // The manager is configured here, before any detection can start, with the package name
        // and a vertical detection type of 0.
        mMegLiveManager = MegLiveManager.getInstance()
        mMegLiveManager.setManifestPack(this, "com.belnevo.lm")
        mMegLiveManager.setVerticalDetectionType(0)

        mCertificationNameET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                checkNextEnable()
            }

        })

        mCertificationIDET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                checkNextEnable()
            }

        })

        mNextStepBtn.setOnClickListener {
            // The click handler repeats the emptiness checks, so an empty field never reaches
            // getBizToken.
            if(mCertificationNameET.text.isNullOrEmpty())return@setOnClickListener
            if(mCertificationIDET.text.isNullOrEmpty())return@setOnClickListener

            mPresenter.getBizToken(
                mCertificationNameET.text.toString(),
                mCertificationIDET.text.toString()
            )

        }

    }

    private fun checkNextEnable() {
        // Kotlin's infix and does not short-circuit, so both fields are checked each time. The
        // button is enabled only when neither text is null or empty.
        mNextStepBtn.isEnabled = mCertificationNameET.text.isNullOrEmpty().not() and mCertificationIDET.text.isNullOrEmpty().not()
    }

    override fun getBizTokenFail(failMsg: String) {
        // A token failure shows the no-pass dialog with the presenter's message.
        CertificationNoPassDialog(failMsg,this).show(supportFragmentManager, "")
    }

    override fun jumpToCertificationResult() {
        startActivity<CertificationResultActivity>()
    }

    override fun getBizTokenSuc(bizToken: BizToken) {
        // The token must be stored before the dialog appears, because confirming that dialog leads
        // to startCertification, which reads it.
        mFaceToken = bizToken.biz_token
        CertificationNoticeDialog(this).show(supportFragmentManager, "")
    }

    override fun onDetectFinish(
        token: String,
        errorCode: Int,
        errorMessage: String,
        data: String
    ) {
        // Code 1000 sends the token and the UTF-8 bytes of the data string for verification. Any
        // other code skips verification and opens the result screen.
        if (errorCode == 1000) {
            mPresenter.verifyFaceData(token,data.toByteArray())
        }else{
            jumpToCertificationResult()
        }

    }

    override fun confirm() {
        // The notice dialog calls confirm, which goes through the generated permission check
        // rather than calling startCertification directly.
        startCertificationWithPermissionCheck()
    }

}
