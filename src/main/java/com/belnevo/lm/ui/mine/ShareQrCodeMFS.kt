package com.belnevo.lm.ui.mine

import androidx.fragment.app.FragmentActivity

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.belnevo.lm.ui.dialog.CsCustomServiceDialog
import com.belnevo.lm.ui.share.ShareBottomDialog

/**
 * Shares the user's QR-code page from MineFragment (the code view there calls it on its
 * CsCustomServiceDialog). Shows the share sheet; the chosen platform gets the link, title and text.
 */
fun CsCustomServiceDialog.shareQrCodeMFS(context: FragmentActivity, url: String, title: String, text: String) {
    fun share(platformName: String, webPage: Boolean) {
        val shareParams = Platform.ShareParams()
        if (webPage) {
            shareParams.setShareType(Platform.SHARE_WEBPAGE)
            shareParams.url = url
        }
        shareParams.title = title
        shareParams.titleUrl = url
        shareParams.text = text
        ShareSDK.getPlatform(platformName).share(shareParams)
    }
    ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
        override fun weChatShare() = share(Wechat.NAME, true)
        override fun momentShare() = share(WechatMoments.NAME, true)
        override fun qqShare() = share(QQ.NAME, false)
    }).show(context.supportFragmentManager, "InviteBottomDialog")
}
