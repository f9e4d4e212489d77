/*
 * Builds link-style share actions for WeChat chat, WeChat Moments and QQ on top of ShareSDK, and
 * offers them through a ShareBottomDialog. Each public method wraps its data in an anonymous
 * onShareCallBack and hands it to the dialog. A Platform.ShareParams is filled and passed to
 * ShareSDK.getPlatform(...).share only when one of the three callbacks runs. Both WeChat paths use
 * the webpage share type and set url and titleUrl to the same link, while every QQ path leaves the
 * share type and url unset and carries the link only in titleUrl. The object keeps no state: each
 * call creates a fresh dialog and shows it on the activity's support fragment manager, always
 * under the same tag.
 */
package com.belnevo.lm.util

import androidx.appcompat.app.AppCompatActivity

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.belnevo.lm.R
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.data.model.`object`.ObjectDetailBean
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.ui.share.ShareBottomDialog
import com.belnevo.lm.ui.widget.rangeSeekbar.Utils

/**
 * Stateless singleton. Every method captures its arguments in the callback closure, so bean fields
 * are read when the user picks a target, not when the dialog opens.
 */
object ShareUtils {
    /**
     * Shares a post as a link made of URL_SHARP_CIRCLE() plus post_id. The title is the author's
     * nickname followed by a fixed suffix, the body is the post content, and the thumbnail is the
     * author's icon URL.
     */
    fun sharePost(context: AppCompatActivity, mPostBean: PostBean) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    // SHARE_WEBPAGE selects a web page (link) share, which is why url has to be
                    // filled in the next line.
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    // This is string concatenation: the text returned by URL_SHARP_CIRCLE() is
                    // followed by post_id's string form, so post_id 42 appends "42". The base
                    // therefore has to end exactly where an id belongs.
                    shareParams.url = UrlLink.URL_SHARP_CIRCLE() + mPostBean.post_id
                    shareParams.title = mPostBean.user.nick_name + "的工友圈"
                    // Kept identical to url, so the link is the same whichever of the two fields a
                    // platform reads.
                    shareParams.titleUrl = UrlLink.URL_SHARP_CIRCLE() + mPostBean.post_id
                    shareParams.text = mPostBean.content
                    shareParams.imageUrl = mPostBean.user.user_icon
                    // The platform is looked up by its NAME constant. No action listener is
                    // attached, so success, failure or cancellation of share is not reported back
                    // to this code.
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                // Same fields as weChatShare; only the target platform differs. Any change to a
                // link or text has to be repeated in all three callbacks of a method to keep the
                // targets consistent.
                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_CIRCLE() + mPostBean.post_id
                    shareParams.title = mPostBean.user.nick_name + "的工友圈"
                    shareParams.titleUrl = UrlLink.URL_SHARP_CIRCLE() + mPostBean.post_id
                    shareParams.text = mPostBean.content
                    shareParams.imageUrl = mPostBean.user.user_icon
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                // QQ gets no share type and no url; the link travels only in titleUrl. Every other
                // method's qqShare follows the same pattern.
                override fun qqShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.title = mPostBean.user.nick_name + "的工友圈"
                    shareParams.titleUrl = UrlLink.URL_SHARP_CIRCLE() + mPostBean.post_id
                    shareParams.text = mPostBean.content
                    shareParams.imageUrl = mPostBean.user.user_icon
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        // Shows the dialog on the activity's support fragment manager. Every method here uses this
        // same tag, so a lookup by tag cannot tell which content a showing dialog belongs to.
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }

    /**
     * Shares a job posting. The link is URL_SHARP_WORKINFO() plus bean.id, the title is the job
     * title, the body is a fixed region label followed by bean.address, and the thumbnail is
     * bean.user's icon.
     */
    fun shareJob(context: AppCompatActivity, bean: JobDetailBean) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_WORKINFO() + bean.id
                    shareParams.title = bean.title
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORKINFO() + bean.id
                    // Kotlin's String plus accepts any value, so if address is null the body reads
                    // the label followed by the text "null".
                    shareParams.text = "地区：" + bean.address
                    shareParams.imageUrl = bean.user.user_icon
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                // Identical to weChatShare apart from the WechatMoments platform.
                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_WORKINFO() + bean.id
                    shareParams.title = bean.title
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORKINFO() + bean.id
                    shareParams.text = "地区：" + bean.address
                    shareParams.imageUrl = bean.user.user_icon
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                // Same title, link and body as the WeChat paths, but with the link in titleUrl
                // only.
                override fun qqShare() {
                    val shareParams = Platform.ShareParams()

                    shareParams.title = bean.title
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORKINFO() + bean.id
                    shareParams.text = "地区：" + bean.address
                    shareParams.imageUrl = bean.user.user_icon
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }

    /**
     * Shares a worker card. isMe picks the wording: true gives a fixed self-introduction title and
     * fixed caption, false gives a fixed prefix plus the worker's nickname and a region label plus
     * pca_text. All three callbacks build their link with URL_SHARP_WORK(user_id, resume_id).
     */
    fun shareWorker(context: AppCompatActivity, bean: WorkerDetailBean, isMe: Boolean) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    // Both ids are turned into text before the call, user first and resume second.
                    // For example, user_id 7 and resume_id 15 arrive as "7" and "15". Swapping the
                    // arguments would produce a different link.
                    shareParams.url = UrlLink.URL_SHARP_WORK(
                        bean.user_id.toString(),
                        bean.resume_id.toString()
                    )
                    // isMe is a captured parameter, so the branch always matches the value passed
                    // when the dialog was created, whenever the tap happens.
                    if (isMe) {
                        shareParams.title = "你好，这是我的名片，望惠存"
                        shareParams.text = "鲁门名片"
                    } else {
                        shareParams.title = "分享个人名片：" + bean.user.nick_name
                        shareParams.text = "地区：" + bean.pca_text
                    }
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORK(
                        bean.user_id.toString(),
                        bean.resume_id.toString()
                    )
                    shareParams.imageUrl = bean.user.user_icon
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_WORK(
                        bean.user_id.toString(),
                        bean.resume_id.toString()
                    )
                    // Setting titleUrl before the title branch, unlike in weChatShare, changes
                    // nothing: each field is assigned independently.
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORK(
                        bean.user_id.toString(),
                        bean.resume_id.toString()
                    )
                    if (isMe) {
                        shareParams.title = "你好，这是我的名片，望惠存"
                        shareParams.text = "鲁门名片"
                    } else {
                        shareParams.title = "分享个人名片：" + bean.user.nick_name
                        shareParams.text = "地区：" + bean.pca_text
                    }
                    shareParams.imageUrl = bean.user.user_icon
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                override fun qqShare() {

                    val shareParams = Platform.ShareParams()

                    // QQ again receives the link only as titleUrl; the title and text branch below
                    // matches the WeChat paths.
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORK(
                        bean.user_id.toString(),
                        bean.resume_id.toString()
                    )
                    if (isMe) {
                        shareParams.title = "你好，这是我的名片，望惠存"
                        shareParams.text = "鲁门名片"
                    } else {
                        shareParams.title = "分享个人名片：" + bean.user.nick_name
                        shareParams.text = "地区：" + bean.pca_text
                    }
                    shareParams.imageUrl = bean.user.user_icon
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }

    /**
     * Shares a group. The link is URL_SHARP_GROUP() plus group_id, the title is group_name
     * followed by a fixed suffix, the body is a fixed invitation sentence, and the thumbnail is
     * groupBean.user's icon.
     */
    fun shareGroup(context: AppCompatActivity, groupBean: GroupBean) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_GROUP() + groupBean.group_id
                    shareParams.title = groupBean.group_name + "团队"
                    shareParams.titleUrl = UrlLink.URL_SHARP_GROUP() + groupBean.group_id
                    shareParams.text = "这里活多，快来加入我的班组吧！"
                    shareParams.imageUrl = groupBean.user.user_icon
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                // Identical to weChatShare apart from the WechatMoments platform.
                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_GROUP() + groupBean.group_id
                    shareParams.title = groupBean.group_name + "团队"
                    shareParams.titleUrl = UrlLink.URL_SHARP_GROUP() + groupBean.group_id
                    shareParams.text = "这里活多，快来加入我的班组吧！"
                    shareParams.imageUrl = groupBean.user.user_icon
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                // QQ variant with the same title, body and image, and the link in titleUrl only.
                override fun qqShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.title = groupBean.group_name + "团队"
                    shareParams.titleUrl = UrlLink.URL_SHARP_GROUP() + groupBean.group_id
                    shareParams.text = "这里活多，快来加入我的班组吧！"
                    shareParams.imageUrl = groupBean.user.user_icon
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }

    /**
     * Shares a work team. It has the same shape as shareGroup but uses URL_SHARP_TEAM() plus
     * team_id, team_name with the fixed suffix, a different fixed invitation sentence and
     * teamBean.user's icon.
     */
    fun shareWorkTeam(context: AppCompatActivity, teamBean: WorkTeamBean) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_TEAM() + teamBean.team_id
                    shareParams.title = teamBean.team_name + "团队"
                    shareParams.titleUrl = UrlLink.URL_SHARP_TEAM() + teamBean.team_id
                    shareParams.text = "这里项目多，快来加入我的施工队吧！"
                    shareParams.imageUrl = teamBean.user.user_icon
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                // Identical to weChatShare apart from the WechatMoments platform.
                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_TEAM() + teamBean.team_id
                    shareParams.title = teamBean.team_name + "团队"
                    shareParams.titleUrl = UrlLink.URL_SHARP_TEAM() + teamBean.team_id
                    shareParams.text = "这里项目多，快来加入我的施工队吧！"
                    shareParams.imageUrl = teamBean.user.user_icon
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                // QQ variant with the link in titleUrl only.
                override fun qqShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.title = teamBean.team_name + "团队"
                    shareParams.titleUrl = UrlLink.URL_SHARP_TEAM() + teamBean.team_id
                    shareParams.text = "这里项目多，快来加入我的施工队吧！"
                    shareParams.imageUrl = teamBean.user.user_icon
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }

    /**
     * Shares a job from plain strings instead of a bean, using the same link base as shareJob:
     * URL_SHARP_WORKINFO() plus id. The title joins address, a fixed separator character and name,
     * and the body is a fixed sentence. None of the three paths sets imageUrl or imageData.
     */
    fun shareJobSuc(
        context: AppCompatActivity,
        address: String,
        name: String,
        id: String,
        num: String
    ) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_WORKINFO() + id
                    // The parts are joined with no spaces. For example, address "A" and name "B"
                    // give A, the separator, then B.
                    shareParams.title = address + "招" + name
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORKINFO() + id
                    shareParams.text = "薪资丰厚,福利多多,强烈推荐"
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                // Identical to weChatShare apart from the WechatMoments platform.
                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_WORKINFO() + id
                    shareParams.title = address + "招" + name
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORKINFO() + id
                    shareParams.text = "薪资丰厚,福利多多,强烈推荐"
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                // QQ variant; as on the WeChat paths, no image is supplied.
                override fun qqShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.title = address + "招" + name
                    shareParams.titleUrl = UrlLink.URL_SHARP_WORKINFO() + id
                    shareParams.text = "薪资丰厚,福利多多,强烈推荐"
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }

    /**
     * Shares a project from its detail bean. The link is URL_SHARP_PROJECT() plus bean.id, the
     * title and body are fixed, and the thumbnail is bean.user's icon URL.
     */
    fun shareProject(context: AppCompatActivity, bean: ObjectDetailBean) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_PROJECT() + bean.id
                    shareParams.title = "快来发现更多商机"
                    shareParams.titleUrl = UrlLink.URL_SHARP_PROJECT() + bean.id
                    shareParams.text = "我发现了个优质项目"
                    shareParams.imageUrl = bean.user.user_icon
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                // Identical to weChatShare apart from the WechatMoments platform.
                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_PROJECT() + bean.id
                    shareParams.title = "快来发现更多商机"
                    shareParams.titleUrl = UrlLink.URL_SHARP_PROJECT() + bean.id
                    shareParams.text = "我发现了个优质项目"
                    shareParams.imageUrl = bean.user.user_icon
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                // QQ variant with the link in titleUrl only.
                override fun qqShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.title = "快来发现更多商机"
                    shareParams.titleUrl = UrlLink.URL_SHARP_PROJECT() + bean.id
                    shareParams.text = "我发现了个优质项目"
                    shareParams.imageUrl = bean.user.user_icon
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }

    /**
     * Overload for when only the project id is available. It sends the same link base and texts as
     * the bean version. Because there is no user icon URL, the thumbnail goes as bitmap data drawn
     * from a bundled logo drawable.
     */
    fun shareProject(context: AppCompatActivity,id:Int) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_PROJECT() + id
                    shareParams.title = "快来发现更多商机"
                    shareParams.titleUrl = UrlLink.URL_SHARP_PROJECT() + id
                    shareParams.text = "我发现了个优质项目"
                    // The bitmap is drawn at 50 dp converted to pixels by dip2px for both width
                    // and height, so the image is square. It is rebuilt on every tap because it is
                    // created inside the callback. getDrawable with a null theme loads the
                    // drawable without theme attributes.
                    shareParams.imageData=  Utils.drawableToBitmap(
                        CommonUtils.dip2px(context, 50f),
                        CommonUtils.dip2px(context, 50f),
                        context.resources.getDrawable(R.drawable.lumen_small_logo, null)
                    )
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_PROJECT() + id
                    shareParams.title = "快来发现更多商机"
                    shareParams.titleUrl = UrlLink.URL_SHARP_PROJECT() + id
                    shareParams.text = "我发现了个优质项目"
                    // Same bitmap construction as weChatShare, repeated here for Moments.
                    shareParams.imageData=  Utils.drawableToBitmap(
                        CommonUtils.dip2px(context, 50f),
                        CommonUtils.dip2px(context, 50f),
                        context.resources.getDrawable(R.drawable.lumen_small_logo, null)
                    )
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                override fun qqShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.title = "快来发现更多商机"
                    shareParams.titleUrl = UrlLink.URL_SHARP_PROJECT() + id
                    shareParams.text = "我发现了个优质项目"
                    // QQ also receives the logo as imageData rather than an imageUrl, unlike the
                    // other QQ paths in this object.
                    shareParams.imageData=  Utils.drawableToBitmap(
                        CommonUtils.dip2px(context, 50f),
                        CommonUtils.dip2px(context, 50f),
                        context.resources.getDrawable(R.drawable.lumen_small_logo, null)
                    )
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }
    /**
     * Shares a contact's personal page. The link is URL_SHARP_USER() plus resume_id, the title is
     * a fixed prefix plus nick_name, and the body is a region label plus location. ContactUser
     * holds user_icon directly, not through a nested user object.
     */
    fun shareUserInfo(context: AppCompatActivity, contract: ContactUser) {
        val shareBottomDialog =
            ShareBottomDialog(object : ShareBottomDialog.onShareCallBack {
                override fun weChatShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_USER() + contract.resume_id
                    shareParams.title = "分享个人主页：" + contract.nick_name
                    shareParams.titleUrl = UrlLink.URL_SHARP_USER() + contract.resume_id
                    shareParams.text = "地区：" + contract.location
                    shareParams.imageUrl = contract.user_icon
                    val wx = ShareSDK.getPlatform(Wechat.NAME)
                    wx.share(shareParams)
                }

                // Identical to weChatShare apart from the WechatMoments platform.
                override fun momentShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(Platform.SHARE_WEBPAGE)
                    shareParams.url = UrlLink.URL_SHARP_USER() + contract.resume_id
                    shareParams.title = "分享个人主页：" + contract.nick_name
                    shareParams.titleUrl = UrlLink.URL_SHARP_USER() + contract.resume_id
                    shareParams.text = "地区：" + contract.location
                    shareParams.imageUrl = contract.user_icon
                    val mo = ShareSDK.getPlatform(WechatMoments.NAME)
                    mo.share(shareParams)
                }

                // QQ variant; resume_id, not a user id, forms the link here too.
                override fun qqShare() {
                    val shareParams = Platform.ShareParams()
                    shareParams.title = "分享个人主页：" + contract.nick_name
                    shareParams.titleUrl = UrlLink.URL_SHARP_USER() + contract.resume_id
                    shareParams.text = "地区：" + contract.location
                    shareParams.imageUrl = contract.user_icon
                    val qq = ShareSDK.getPlatform(QQ.NAME)
                    qq.share(shareParams)
                }
            })
        // Shown under the same tag as every other method in this object.
        shareBottomDialog.show(context.supportFragmentManager, "InviteBottomDialog")
    }


}
