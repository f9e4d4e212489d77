/*
 * Shows whether the logged-in user has a linked WeChat account and lets them link or unlink it.
 * initEventAndData asks the presenter for the login user, and updateLoginUserInfoView renders the
 * status label and action button from its oauth flag. The button either asks the presenter to
 * delete the link after a confirmation dialog, or obtains WeChat credentials through ShareSDK and
 * passes the openid and token to the presenter's linkUser. Success callbacks show a toast and
 * close the screen, while failure callbacks only show a toast.
 */
package com.belnevo.lm.ui.setting.view

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LinkUserContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.LinkUserPresenter
import com.belnevo.lm.ui.widget.DisassociateDialog

import kotlinx.android.synthetic.main.activity_linkuser.*

import org.jetbrains.anko.textColor

class LinkActivity : BaseAbstractMVPCompatActivity<LinkUserPresenter>(), LinkUserContract.View {
    override fun updateLoginUserInfoView(userinfo: LoginUser) {
        val oauth = userinfo.oauth
        var state: String = ""
        var link: String = ""
        // These defaults stay in place when oauth is neither 0 nor 1: both labels are empty, with
        // the go-link background and red text.
        var linkdrawable: Drawable = resources.getDrawable(R.drawable.bg_tv_go_link)
        var color: Int = resources.getColor(R.color.color_FFEA5C5C)

        when (oauth) {
            0 -> {
                state = resources.getString(R.string.nolink)
                link = resources.getString(R.string.go_link)
                linkdrawable = resources.getDrawable(R.drawable.bg_tv_go_link)
                color = resources.getColor(R.color.color_FFF5B810)
            }
            1 -> {
                state = resources.getString(R.string.linked)
                link = resources.getString(R.string.cancle_link)
                linkdrawable = resources.getDrawable(R.drawable.bg_tv_cancle_link)
                color = resources.getColor(R.color.color_FFEA5C5C)
            }
        }
        tv_state.text = state
        tv_link.text = link
        tv_link.background = linkdrawable
        tv_link.textColor = color

        // The listener is replaced on every render and captures that render's oauth value, so a
        // click acts on the state last shown.
        tv_link.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (oauth == 1) {
                    var dialog: DisassociateDialog = DisassociateDialog(this@LinkActivity)
                    // The presenter's delete only runs after the user confirms in the dialog;
                    // dismissing it does nothing.
                    dialog.submitClickListener = {
                        mPresenter.deleteLinkUser()
                    }
                    dialog.show()
                } else {
                    var platform: Platform = ShareSDK.getPlatform(Wechat.NAME)
                    authorize(platform)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_linkuser
    }

    override fun initToolbar() {
        include_tv_name.text = resources.getString(R.string.link_user)
        include_iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initEventAndData() {
        mPresenter.getLoginUser()
    }

    /**
     * Finishing on success closes the screen, while the failure callbacks leave it open so the
     * user can retry.
     */
    override fun linkUserSuc() {
        var msg = resources.getString(R.string.suc_link)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun linkUserFail() {
        var msg = resources.getString(R.string.fail_link)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun deletdLinkUserSuc() {
        // The success toast reuses the same string that labels the unlink button.
        var msg = resources.getString(R.string.cancle_link)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun deletdLinkUserFail() {
        var msg = resources.getString(R.string.fail_cancle_link)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null platform is ignored. Otherwise stored credentials are reused when valid; if not, an
     * interactive authorization is started.
     */
    fun authorize(plat: Platform?) {
        if (plat == null) {
            return
        }
        // Stored credentials count only if openid and token are non-empty and the stored platform
        // name equals Wechat.NAME. In that case linkUser is called at once and no authorization is
        // requested.
        if (plat.isAuthValid()) {
            val token = plat.getDb().getToken()
            val openid = plat.getDb().getUserId()
            val userName = plat.getDb().getPlatformNname()
            if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(token) && userName ==
                    Wechat.NAME
            ) {
                mPresenter.linkUser(openid, token)
                return
            }
        }
        // No usable stored authorization: request one from WeChat
        plat.SSOSetting(false)
        // The listener has to be registered before authorize and showUser run, or their results
        // would not reach this code.
        plat.setPlatformActionListener(object : PlatformActionListener {
            override fun onError(platform: Platform, i: Int, throwable: Throwable) {

            }

            // Other actions, such as the plain authorize completion, fall through without linking.
            override fun onComplete(
                platform: Platform,
                i: Int,
                hashMap: HashMap<String, Any>
            ) {
                // 8 is the user-info action triggered by showUser
                if (i == 8) {
                    // The same checks as the stored-credential path apply, so only a complete
                    // WeChat record reaches linkUser.
                    val platDB = platform.getDb()
                    val token = platDB.getToken()
                    val openid = platDB.getUserId()
                    val userName = platDB.getPlatformNname()
                    if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(token) && userName ==
                            Wechat.NAME
                    ) {
                        mPresenter.linkUser(openid, token)
                    }
                }
            }

            override fun onCancel(platform: Platform, i: Int) {

            }

        })
        // Only the showUser request is handled in onComplete, and it is what leads to linkUser.
        plat.authorize()
        plat.showUser(null);
    }

}
