/*
 * Acts as the start screen. It asks the presenter for version data, and the presenter answers
 * through updateVersion. Every outcome of that answer ends in jumpView, either at once or when the
 * update dialog closes. jumpView routes by the stored authorization: without one it goes to the
 * guide or login screen, and with one it asks for the login user, whose answer picks login, main
 * or identity selection. Each final route starts the next screen and then closes this one with
 * onBackPressedSupport.
 */
package com.belnevo.lm.ui.login

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SplashContract
import com.belnevo.lm.data.model.AppVersionBean
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.SplashPresenter
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.user.VersionUpdateDialog
import com.belnevo.lm.util.APKVersionCodeUtils

import org.jetbrains.anko.startActivity

/**
 * 启动页
 */
class SplashActivity : BaseAbstractMVPCompatActivity<SplashPresenter>(), SplashContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


    override fun isSplashActivity(): Boolean {
        return true
    }

    override fun initEventAndData() {
        mPresenter.getVersion()
    }

    override fun updateVersion(appVersion: AppVersionBean?) {
        if(null != appVersion){
            val localVersion = APKVersionCodeUtils.getVerName(baseContext)
            // The version names are compared as plain strings, so any difference shows the update
            // dialog, even a server version older than the local one.
            if (localVersion != appVersion.version) {
                VersionUpdateDialog(appVersion, object : VersionUpdateDialog.DialogCallBack {
                    override fun close() {
                        jumpView()
                    }
                }).show(supportFragmentManager, "")
            } else {
                jumpView()
            }
        }else{
            jumpView()
        }
    }

    override fun initToolbar() {
    }

    /**
     * 跳转界面
     */
    fun jumpView() {
        if (mPresenter.authorization.isNullOrEmpty()) {
            if (mPresenter.isGuide) {
                startActivity<GuideActivity>()
            } else {
                startActivity<LoginActivity>()
            }
            // Closing the splash screen keeps the back button from returning to it.
            onBackPressedSupport()
        } else {
            //跳主页面
            mPresenter.getLoginUser()
        }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser?) {
        if (loginUser == null) {
            startActivity<LoginActivity>()
        } else {
            // Only a non-empty identity other than "0" counts as chosen; "0" or "" sends the user
            // to pick one.
            if (loginUser.current_identify.isNotEmpty() && loginUser.current_identify != "0") {
                startActivity<MainActivity>()
            } else {
                startActivity<SwitchStatusIDActivity>()
            }
        }
        onBackPressedSupport()
    }
}
