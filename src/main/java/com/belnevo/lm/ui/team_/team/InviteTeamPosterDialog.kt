/*
 * Shows a team invitation poster in a dialog and lets the user save it or share it to WeChat. At
 * setup it asks the presenter for the team's base info. The reply arrives in updateTeamBaseInfo,
 * which fills the team name and work-type tags, draws a QR code for the team's share link and only
 * then attaches both share buttons. Saving and sharing each render the poster view to a bitmap at
 * tap time, so they capture whatever the poster shows at that moment.
 */
package com.belnevo.lm.ui.team_.team

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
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
import com.belnevo.lm.contact.CreateTeamContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.CreateTeamPresenter
import com.belnevo.lm.ui.mine.apply.QRGroupWorkTypeAdapter
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.ImageLoader
import kotlinx.android.synthetic.main.dialog_invite_group_poster.view.*
import me.devilsen.czxing.code.BarcodeWriter
import org.jetbrains.anko.sdk27.coroutines.onClick

class InviteTeamPosterDialog(id: String = "", mixID: String = "") : BaseDialogFragment<CreateTeamPresenter>(), CreateTeamContract.View {

    /**
     * Both ids are passed unchanged to the presenter's team info request and are not used anywhere
     * else.
     */
    private var mTeamID = id
    private var mMixID = mixID
    /**
     * Starts with no data; updateTeamBaseInfo fills it once the team info arrives.
     */
    private val mQRGroupWorkTypeAdapter =
        QRGroupWorkTypeAdapter(R.layout.item_qr_group_work, null)


    override fun initEventAndData() {
        // The answer comes back through updateTeamBaseInfo, so until then the share buttons have
        // no click handlers.
        mPresenter.getTeamBaseInfo(mTeamID,mMixID)
        mRootView.mTeamIcon.setBackgroundResource(R.drawable.qrcode_team_icon)
        mRootView.mClosePopIV.onClick {
           dismiss()
        }
        // Rows wrap, so work-type tags flow onto new lines instead of scrolling sideways, and each
        // row is centred vertically.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.alignItems = AlignItems.CENTER
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap =FlexWrap.WRAP
        mRootView.mRecyclerView.layoutManager = flexboxLayoutManager
        mRootView.mRecyclerView.adapter =  mQRGroupWorkTypeAdapter

        mRootView.share_btn_save.onClick {
            // If the view cannot be rendered, no toast appears and the tap has no effect.
            val bitmap = ImageLoader.viewToBitmap(mRootView.mInviteView)
            if (bitmap!=null){
                val path = ImageLoader.saveBitmap(bitmap)
                // A null or empty path from saveBitmap counts as a failed save.
                if (path.isNullOrEmpty()){
                    showToast("保存失败")
                }else{
                    showToast("保存成功")
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.dialog_invite_group_poster

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // The style must be set here, before the dialog is created, for it to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after creation, so its size, gravity and animation are set
        // in onStart instead of at setup.
        val dialog = dialog
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER // 设置弹窗居中显示
        window.attributes = lp
        window.setWindowAnimations(R.style.DialogEmptyAnimation) // 设置无动画效果，去掉window默认的启动和退出动画

    }

    override fun updateTeamBaseInfo(mWorkTeamBean: WorkTeamBean) {
        mRootView.mGroupNameTV.text = mWorkTeamBean.team_name
        // These handlers are attached only after the team info loads. The bitmap is passed as is,
        // even when rendering returns null.
        mRootView.mShareFriendTV.onClick {
            val bitmap = ImageLoader.viewToBitmap(mRootView.mInviteView)
            val oks = Platform.ShareParams()
            oks.imageData = bitmap
            oks.shareType = Platform.SHARE_IMAGE
            ShareSDK.getPlatform(Wechat.NAME).share(oks)
        }
        mRootView.mShareCircleTV.onClick {
            val bitmap = ImageLoader.viewToBitmap(mRootView.mInviteView)
            val oks = Platform.ShareParams()
            oks.imageData = bitmap
            oks.shareType = Platform.SHARE_IMAGE
            ShareSDK.getPlatform(WechatMoments.NAME).share(oks)
        }

        // When the list is null or empty, the adapter keeps its current contents.
        if (!mWorkTeamBean.project_type_text.isNullOrEmpty()){
            mQRGroupWorkTypeAdapter.replaceData(mWorkTeamBean.project_type_text)
        }

        // The QR code encodes the share link prefix followed by the team id.
        val url = UrlLink.URL_SHARP_TEAM() + mWorkTeamBean.team_id
        // 127dp is converted to pixels so the code keeps the same physical size on every screen
        // density.
        val widthPixels = CommonUtils.dip2px(context, 127f)
        val qrCodeBitmap: Bitmap? = BarcodeWriter().write(url, widthPixels, Color.BLACK)
        // If encoding fails, the QR image view is left unchanged.
        if (qrCodeBitmap != null) {
            val drawable = BitmapDrawable(resources, qrCodeBitmap)
            val asDrawable = Glide.with(this).load(drawable)
            asDrawable.into(mRootView.mQRCodeIcon)
        }
    }


    /**
     * This dialog only needs the team base info, so the other contract callbacks are left as
     * no-ops.
     */
    override fun updateNameSuc() {

    }

    override fun updateTeamInfoSuc() {

    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {

    }

    override fun createSuc(teamId:Int) {

    }

    override fun deleteTeamSuc() {

    }

    override fun leaveTeamSuc() {

    }

}
