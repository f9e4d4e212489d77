/*
 * Shows a group invitation poster: setup asks the presenter for the group by ID, and the
 * presenter's updateGroupDetailBean callback fills in the name, work-type tags and a QR code for
 * the group's share link. The poster view mInviteView is rendered to a bitmap when a button is
 * tapped. That bitmap is then either saved or shared as an image to WeChat friends or Moments
 * through ShareSDK. The two share handlers are attached only once group details arrive, so until
 * then those buttons do nothing.
 */
package com.belnevo.lm.ui.mine.apply

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.ApplyGroupContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.ApplyGroupPresenter
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.ImageLoader

import me.devilsen.czxing.code.BarcodeWriter

import org.jetbrains.anko.sdk27.coroutines.onClick

class InviteGroupPosterDialog(id: String = "") : BaseDialogFragment<ApplyGroupPresenter>(), ApplyGroupContract.View {
    /**
     * Starts with no data; rows appear only after replaceData in updateGroupDetailBean.
     */
    private val mQRGroupWorkTypeAdapter: QRGroupWorkTypeAdapter = QRGroupWorkTypeAdapter(R.layout.item_qr_group_work, null)

    /**
     * Defaults to an empty string, which is passed to the presenter unchanged.
     */
    private var mGroupID: String = id
    override fun getLayout(): Int {
        return R.layout.dialog_invite_group_poster
    }
    override fun initEventAndData() {
        // Group details come back through updateGroupDetailBean, not as a return value.
        mPresenter.getGroupInfoGroupID(mGroupID)
        mRootView.findViewById<View>(R.id.mTeamIcon).setBackgroundResource(R.drawable.qrcode_group_icon)

        mRootView.findViewById<View>(R.id.mCancelIcon).onClick {
            dismiss()
        }

        // Wrapping rows let tags flow onto as many lines as needed, each vertically centred within
        // its line.
        mRootView.findViewById<RecyclerView>(R.id.mServiceRecycler).layoutManager = FlexboxLayoutManager(context).apply {
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        mRootView.findViewById<RecyclerView>(R.id.mServiceRecycler).adapter = mQRGroupWorkTypeAdapter

        // 保存图片
        mRootView.findViewById<Button>(R.id.share_btn_save).onClick {
            // If the view cannot be rendered, run is skipped and no toast appears.
            ImageLoader.viewToBitmap(mRootView.findViewById<ConstraintLayout>(R.id.mInviteView))?.run {
                val origin = ImageLoader.saveBitmap(this)

                // A null or empty path from saveBitmap counts as a failure.
                if (origin.isNullOrEmpty()) {
                    showToast("保存失败")
                } else {
                    showToast("保存成功")
                }

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }
    override fun onStart() {
        super.onStart()

        // Both the dialog and its window are assumed present here; if either is missing, this line
        // throws.
        val window = dialog!!.window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
        window.setWindowAnimations(R.style.DialogEmptyAnimation)
    }

    override fun createSuc(group: GroupBean) {
    }

    override fun updateGroupSuc() {
    }

    override fun deleteGroupSuc(group: Any) {
    }

    override fun updateGroupDetailBean(group: GroupBean) {
        mRootView.findViewById<TextView>(R.id.mGroupNameTV).text = group.group_name

        // 分享给好友
        mRootView.findViewById<TextView>(R.id.mShareFriendTV).onClick {
            // Rendered at tap time, so the image includes the QR code and tags loaded so far.
            val bitmap = ImageLoader.viewToBitmap(mRootView.findViewById<ConstraintLayout>(R.id.mInviteView))
            val sp = Platform.ShareParams()
            sp.imageData = bitmap
            sp.shareType = Platform.SHARE_IMAGE

            val platForm = ShareSDK.getPlatform(Wechat.NAME)
             platForm.share(sp)
        }

        // 分享朋友圈
        mRootView.findViewById<TextView>(R.id.mShareCircleTV).onClick {
            val bitmap = ImageLoader.viewToBitmap(mRootView.findViewById<ConstraintLayout>(R.id.mInviteView))
            val sp = Platform.ShareParams()
            sp.imageData = bitmap
            sp.shareType = Platform.SHARE_IMAGE

            val platForm = ShareSDK.getPlatform(WechatMoments.NAME)
            platForm.share(sp)
        }

        val serviceTypes = group.work_type_text
        // A null or empty list leaves the adapter's previous rows in place.
        if (!serviceTypes.isNullOrEmpty()) {
            mQRGroupWorkTypeAdapter.replaceData(serviceTypes)
        }
        // 邀请二维码
        val url = UrlLink.URL_SHARP_GROUP() + group.group_id
        val writer = BarcodeWriter()
        // Size is 127dp converted to pixels for the current screen; a null result leaves the QR
        // image view unchanged.
        val qrcode = writer.write(url, CommonUtils.dip2px(context, 127f), Color.BLACK)
        qrcode?.let {
            val drawable = BitmapDrawable(resources, qrcode)
            Glide.with(this).load(drawable).into(mRootView.findViewById<ImageView>(R.id.mQRCodeIcon))
        }
    }

}
