/*
 * Settings screen that opens a sub-screen for each row, clears the app's cache and files folders,
 * and confirms logout before handing it to the presenter. Each time the screen resumes it asks the
 * presenter for the login user, and updateLoginUserInfoView then fills in the masked phone,
 * linked-account state, version and cache size. It also stores the raw phone number for the
 * change-phone screen. Logout results come back through clearLoginInfo, which leaves the screen,
 * or loginOutFail, which shows a toast.
 */
package com.belnevo.lm.ui.setting.view

import android.content.DialogInterface
import android.widget.Toast

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SettingContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.SettingPresenter
import com.belnevo.lm.util.APKVersionCodeUtils
import com.belnevo.lm.util.DataCleanManager
import com.belnevo.lm.util.OtherUtils
import com.belnevo.lm.util.impl.DialogCallBack

import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.ui.login.WebDetailActivity
import com.belnevo.lm.ui.setting.CancelAccountActivity

import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.startActivity

/**
 * 设置界面
 */

class SettingActivity : BaseAbstractMVPCompatActivity<SettingPresenter>(), SettingContract.View {

    /**
     * Stays empty until updateLoginUserInfoView runs, so a phone tap before then passes an empty
     * number to ChangePhoneActivity.
     */
    var mPhone = ""

    override fun initToolbar() {
        include_tv_name.text = resources.getString(R.string.setting) //动态设置标题
        include_iv_back.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting
    override fun initEventAndData() {
        //个人信息
        mUserInfoView.setOnClickListener {
            // Turning clicks off for 300 ms stops a quick double tap from opening the screen
            // twice. The other navigation rows below use the same pattern.
            mUserInfoView.isClickable = false
            startActivity<PersonInfoActivity>()
            mUserInfoView.postDelayed(Runnable {
                mUserInfoView.isClickable = true
            }, 300)
        }
        //注销账户
        mClearAccountView.setOnClickListener {
            mClearAccountView.isClickable = false
            startActivity<CancelAccountActivity>()
            mClearAccountView.postDelayed(Runnable {
                mClearAccountView.isClickable = true
            }, 300)
        }
        //更改手机号
        tv_phone.setOnClickListener {
            tv_phone.isClickable = false
            startActivity<ChangePhoneActivity>("param1" to mPhone)
            tv_phone.postDelayed(Runnable {
                tv_phone.isClickable = true
            }, 300)
        }
        //关联账户
        tv_associated_account_state.setOnClickListener {
            tv_associated_account_state.isClickable = false
            startActivity<LinkActivity>()
            tv_associated_account_state.postDelayed(Runnable {
                tv_associated_account_state.isClickable = true
            }, 300)
        }
        //关于版本
        tv_about_version.setOnClickListener {
            tv_about_version.isClickable = false
            startActivity<AboutOutActivity>()
            tv_about_version.postDelayed(Runnable {
                tv_about_version.isClickable = true
            }, 300)
        }
        //清除缓存
        tv_clean_cache.setOnClickListener {
            // Both the cache and files folders are wiped, then measured again, so the label shows
            // whatever size is left rather than a fixed zero.
            DataCleanManager.deleteDir(cacheDir)
            DataCleanManager.deleteDir(filesDir)
            tv_clean_cache.text =
                "缓存共${DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(cacheDir) + DataCleanManager.getFolderSize(baseContext.filesDir))}"
        }

        //退出账号
        tv_exit.setOnClickListener {
            OtherUtils.Dialog(this@SettingActivity, "确定退出登录？", "", "退出", "取消",
                false,
                object : DialogCallBack {
                    override fun ok(dialog: DialogInterface) {
                        // Only starts the logout request. The outcome arrives later through
                        // clearLoginInfo or loginOutFail.
                        mPresenter.loginOut()
                    }

                    override fun no(dialog: DialogInterface) {
                        dialog.dismiss()
                    }
                })
        }
        //协议
        mLinkView.setOnClickListener {
            mLinkView.isClickable = false
            // Opens the service agreement page with an empty toolbar title.
            startActivity<WebDetailActivity>(
                Constants.PROTOCAL_URL to UrlLink.LUMEN_SERVICE_URL
                , Constants.TOOLBAR_TITLE to ""
            )
            mLinkView.postDelayed(Runnable {
                mLinkView.isClickable = true
            }, 300)
        }
    }

    override fun updateLoginUserInfoView(userinfo: LoginUser) {
        //1.首先从loginuser对象中获取用户phone号码
        val phone = userinfo.mobile
        // The first three and last three characters are kept and the middle is shown as four
        // stars, e.g. "13812345678" gives "138****678". An empty number leaves the label
        // unchanged.
        if (phone.isNotEmpty()) {
            var mTelStart = phone.substring(0, 3);
            var mTelEnd = phone.substring(8, phone.length)
            tv_phone.text = mTelStart + "****" + mTelEnd
        }

        // The unmasked number is stored here, even when it is empty, so the change-phone screen
        // gets the full value.
        mPhone = userinfo.mobile
        // An oauth value of 0 shows as not linked, and any other value shows as linked.
        val result = if (userinfo.oauth == 0) resources.getString(R.string.nolink) else resources.getString(R.string.linked)
        tv_associated_account_state.text = result
        tv_about_version.text = "V" + APKVersionCodeUtils.getVerName(mActivity)
        tv_clean_cache.text =
            "缓存共${DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(cacheDir) + DataCleanManager.getFolderSize(baseContext.filesDir))}"
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets changes made in sub-screens, such as a new phone or a
        // linked account, appear on return.
        mPresenter.getLoginUser()
    }


    override fun clearLoginInfo() {
        super.clearLoginInfo()
        // Once the base class has cleared the login data, this leaves the settings screen.
        onBackPressedSupport()
    }

    override fun loginOutFail() {
        var toast = Toast.makeText(this@SettingActivity, "失败", Toast.LENGTH_SHORT)
        toast.show();
    }

}
