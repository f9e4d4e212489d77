/*
 * Shows the signed-in user's name, ID, avatar and a QR code linking to their shared work, and lets
 * them save or share an image of that card. initEventAndData requests the login user. The reply
 * arrives in updateLoginUserInfoView, which fills the card and renders the QR code. Both the save
 * and share paths snapshot the lin_my_qr_code view into mQrBitmap when they run, so the image
 * holds whatever the card shows at that moment. Sharing opens only when the storage permission is
 * already granted.
 */
package com.belnevo.lm.ui.setting.view

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.ImageLoader
import com.belnevo.lm.util.StatusBarUtil
import com.belnevo.lm.util.imageutils.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView
import me.devilsen.czxing.code.BarcodeWriter
import org.jetbrains.anko.sdk27.coroutines.onClick
import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import permissions.dispatcher.PermissionUtils

class PersonalCodeShareActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract {
    override fun getLayoutId(): Int = R.layout.activity_personal_code

    override fun initEventAndData() {
        mPresenter.getLoginUser()
        // A view keeps one click listener, so whichever of this and the one in initToolbar is set
        // last is the one that runs.
        findViewById<AppCompatImageView>(R.id.include_iv_back).setOnClickListener { finish() }
        // This button saves rather than shares: it draws the card into a bitmap and writes it out,
        // treating a null or empty result from saveBitmap as failure.
        findViewById<TextView>(R.id.tv_wechat).onClick {
            val mRootView = findViewById<RelativeLayout>(R.id.mRootView)
            val linMyQRCode = mRootView.findViewById<RelativeLayout>(R.id.lin_my_qr_code)
            mQrBitmap = ImageLoader.viewToBitmap(linMyQRCode)
            mQrBitmap?.let {
                if (ImageLoader.saveBitmap(it).isNullOrEmpty()) {
                    showToast("保存失败")
                } else {
                    showToast("保存成功")
                }
            }

        }
        // This button opens the share sheet; without WRITE_EXTERNAL_STORAGE no request is made and
        // the tap does nothing.
        findViewById<TextView>(R.id.tv_save).onClick {
            if (PermissionUtils.hasSelfPermissions(
                    this@PersonalCodeShareActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val oks = OnekeyShare()
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setShareContentCustomizeCallback(object:ShareContentCustomizeCallback {
                                                            // The bitmap is taken here, when the share content
                                                            // is customised for a platform, rather than when the
                                                            // sheet opens, and it is sent as image-only content.
                                                            override fun onShare(platform: Platform?, params: Platform.ShareParams) {
                                                                val mRootView = findViewById<RelativeLayout>(R.id.mRootView)
                                                                val linMyQRCode = mRootView.findViewById<RelativeLayout>(R.id.lin_my_qr_code)
                                                                mQrBitmap = ImageLoader.viewToBitmap(linMyQRCode)
                                                                params.setImageData(mQrBitmap);
                                                                params.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);

                                                        }
                                                    })
                // 启动分享GUI
                oks.show(this@PersonalCodeShareActivity);
            }
        }

    }

    /**
     * Overwritten by each save or share, and null until one of them runs.
     */
    private var mQrBitmap: Bitmap? = null

    override fun updateLoginUserInfoView(loginUser: LoginUser?) {
        // A null user leaves the card as laid out, with no QR code drawn.
        if (loginUser == null) return
        findViewById<TextView>(R.id.tv_name).text = loginUser.nick_name
        findViewById<TextView>(R.id.tv_id).text = "鲁门ID:" + loginUser.user_id
        GlideUtils.loadImage(LuMenApp.getInstance(),loginUser.user_icon, findViewById<CircleImageView>(R.id.img_icon))

        //个人分享二维码
        val mQRLinkUrl = UrlLink.URL_SHARP_WORK(loginUser.user_id.toString(), loginUser.resume_id.toString())

        // Posting queues the encoding on the UI thread to run after the current work. The 127dp
        // size is converted to pixels for this screen's density before BarcodeWriter draws black
        // modules, and a null bitmap leaves img_code empty.
        window.decorView.post {
            val barcodeWriter = BarcodeWriter()
            val bitmap = barcodeWriter.write(mQRLinkUrl, CommonUtils.dip2px(this, 127F), Color.BLACK)
            bitmap?.let {
                val drawable = BitmapDrawable(resources, bitmap)
                Glide.with(this).load(drawable).into(findViewById<ImageView>(R.id.img_code))
            }
        }
    }

    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.include_iv_back).onClick { onBackPressedSupport() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0, 0)
        StatusBarUtil.setRootView(this, false)
    }


}
