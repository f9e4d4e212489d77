/*
 * Shows an about screen that asks the presenter for the latest app version on start. updateVersion
 * is the presenter's callback, and it compares that version with the installed version name. If
 * they differ, the label shows a new-version notice and a tap opens the update dialog; otherwise
 * the label shows the installed version name.
 */
package com.belnevo.lm.ui.setting.view

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.VersionContract
import com.belnevo.lm.data.model.AppVersionBean
import com.belnevo.lm.present.VersionPresenter
import com.belnevo.lm.ui.user.VersionUpdateDialog
import com.belnevo.lm.util.APKVersionCodeUtils
import kotlinx.android.synthetic.main.activity_aboutour.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class AboutOutActivity : BaseAbstractMVPCompatActivity<VersionPresenter>(), VersionContract.View {

    override fun getLayoutId(): Int = R.layout.activity_aboutour

    override fun initToolbar() {
        include_iv_back.setOnClickListener { finish() }
        include_tv_name.text = resources.getString(R.string.about_our)
    }

    override fun initEventAndData() {
        mPresenter.getVersion()
    }

    /**
     * 更新版本
     */
    override fun updateVersion(appVersion: AppVersionBean) {
        // This is a plain string inequality, so any difference counts; "1.2.0" against "1.2" shows
        // the notice.
        if (APKVersionCodeUtils.getVerName(baseContext) != appVersion.version) {
            tv_version.text = "发现新版本"
            tv_version.onClick {
                VersionUpdateDialog(appVersion, object : VersionUpdateDialog.DialogCallBack {
                    // The close callback does nothing, so closing is left to the dialog itself.
                    override fun close() {
                    }
                }).show(supportFragmentManager, "")
            }
        } else {
            tv_version.text = APKVersionCodeUtils.getVerName(baseContext)
        }
    }
}
