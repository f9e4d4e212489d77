/*
 * Shows an invite screen: it asks the presenter for the user's referral stats, which come back
 * through update. It builds an invite link from the presenter's login user ID, draws it as a QR
 * code, and hands the same link to a OnekeyShare dialog. Buttons show, hide and save the QR
 * overlay.
 */
package com.belnevo.lm.ui.share

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.OnekeyShare

import com.bumptech.glide.Glide
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ShareContract
import com.belnevo.lm.data.model.login.UserRecommend
import com.belnevo.lm.present.SharePresenter
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.ImageLoader

import kotlinx.android.synthetic.main.activity_share_app.*

import me.devilsen.czxing.code.BarcodeWriter

import org.jetbrains.anko.sdk27.coroutines.onClick

class ShareAppActivity : BaseAbstractMVPCompatActivity<SharePresenter>(),ShareContract.View {
    override fun update(info: UserRecommend) {
        findViewById<TextView>(R.id.mAmountPriceTV).text=info.bonus.toString()
        // The summary interpolates reg, success and bonus, and bonus is also shown alone in the
        // amount view.
        findViewById<TextView>(R.id.mInviteTV).text="已邀请${info.reg}次，${info.success}人注册成功，累计到账${info.bonus}元"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_app
    }

    override fun initToolbar() {

    }

    override fun initEventAndData() {
        // The text views are only filled once the presenter calls update.
        mPresenter.getUserRecommend()
        //微信邀请入口地址
        val mQRLinkUrl="http://www.share-app.example/share/register/?user_id=${mPresenter.loginUserID}&name="


        // Posting defers QR generation to the decor view's message queue, and the bitmap side is
        // 127dp converted to pixels.
        window.decorView.post {
            //生成二维码
            val bitmap = BarcodeWriter().write(
                mQRLinkUrl,
                CommonUtils.dip2px(this,127F),
                Color.BLACK
            )
            // If write returns null, the QR view stays empty.
            bitmap?.let {
                val bitmapDrawable = BitmapDrawable(resources, it)
                Glide.with(this).load(bitmapDrawable).into(mQrCodeView)
            }
        }
        //点击微信邀请
        mWechatInviteTV.onClick{
            val oks = OnekeyShare()
            //关闭sso授权
            oks.disableSSOWhenAuthorize()
            //自定义分享参数
            oks.setShareContentCustomizeCallback(object :cn.sharesdk.onekeyshare.ShareContentCustomizeCallback{
                // The platform argument is ignored, so every platform gets the same title, image,
                // text and link, and SHARE_WEBPAGE makes the link the share target.
                override fun onShare(platform: Platform?, paramsToShare: Platform.ShareParams) {
                    //修改默认参数
                    paramsToShare.title="邀请你加入鲁门 一起分享赚钱"
                    paramsToShare.imageUrl="https://images.share-app.example/logo.png"
                    paramsToShare.url=mQRLinkUrl
                    paramsToShare.text="立即注册登录，快来分享赚钱"
                    paramsToShare.shareType=Platform.SHARE_WEBPAGE
                }

            })
            oks.show(this@ShareAppActivity)
        }
        // 显示二维码
        mCodeInviteTV.onClick{
            mQrRootView.visibility= View.VISIBLE
        }
        //点击隐藏二维码
        mQrRootView.onClick{
            mQrRootView.visibility=View.GONE
        }
        //保存二维码
        mSaveQRViewIB.onClick{
            // The snapshot comes from app_qr_code_bg, not mQrCodeView, so the saved image includes
            // that background view's content.
            val result = ImageLoader.viewToBitmap(app_qr_code_bg)
            result?.let {
                val resultPath = ImageLoader.saveBitmap(it)
                // A null or empty path counts as a failed save.
                if(!resultPath.isNullOrEmpty()){
                    showToast("保存成功")
                }else{
                    showToast("保存失败")
                }
                // The overlay closes only when a snapshot bitmap was produced; otherwise it stays
                // visible with no toast.
                mQrRootView.visibility=View.GONE
            }
        }
    }

}
