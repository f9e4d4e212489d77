/*
 * Lets the signed-in user choose one of two identities, sent as "1" from mRecruitIB or "2" from
 * mFindIB, or log out. initToolbar asks the presenter for the login user, and
 * updateLoginUserInfoView then attaches the button handlers. If the user has a resume, a tap asks
 * the presenter to store the identity and setIDSuc opens MainActivity. Otherwise a tap opens
 * CompleteInfoActivity, and an OK result opens MainActivity. Back and mFinishLoginTV log out, and
 * loginOutSuc returns to LoginActivity.
 */
package com.belnevo.lm.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SwitchIDContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.SwitchIDPresenter
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_welcome.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class SwitchStatusIDActivity : BaseAbstractMVPCompatActivity<SwitchIDPresenter>(), SwitchIDContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    private val REQUEST_CODE_COMPLETE = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0, 0)
        StatusBarUtil.setRootView(this, false)
    }

    override fun initToolbar() {
        // The two identity buttons get no handlers until the presenter returns the user to
        // updateLoginUserInfoView.
        mPresenter.getLoginUser()
    }

    override fun initEventAndData() {
        mFinishLoginTV.onClick {
            //注销登录
            mPresenter.loginOut()
        }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {


        //判断是否填写过招聘或找工作简历
        if (loginUser.resume == 1) {
            // With resume equal to 1, a tap only asks the presenter to save the identity, and the
            // switch waits for setIDSuc.
            mRecruitIB.onClick {
                mPresenter.updateCurrentID("1")
            }
            mFindIB.onClick {
                mPresenter.updateCurrentID("2")
            }
        } else {
            // Any other resume value sends the chosen identity as "status_id" to
            // CompleteInfoActivity, whose result onActivityResult handles.
            mRecruitIB.onClick {
                startActivityForResult<CompleteInfoActivity>(REQUEST_CODE_COMPLETE, "status_id" to "1")
            }
            mFindIB.onClick {
                startActivityForResult<CompleteInfoActivity>(REQUEST_CODE_COMPLETE, "status_id" to "2")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled completion leaves the user here to choose again.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_COMPLETE -> {//更新资料完成 准备直接跳转至主页
                startActivity<MainActivity>()
                finish()
            }
        }
    }

    /**
     * Back never just closes this screen; it goes through logout, which ends on LoginActivity.
     */
    override fun onBackPressedSupport() {
        //注销登录
        mPresenter.loginOut()
    }

    override fun setIDSuc(id: String) {
        startActivity<MainActivity>()
        finish()
    }

    override fun loginOutSuc() {
        startActivity<LoginActivity>()
        finish()
    }

    /**
     * A failed logout keeps the user on this screen with no feedback.
     */
    override fun loginOutFail() {

    }


}
