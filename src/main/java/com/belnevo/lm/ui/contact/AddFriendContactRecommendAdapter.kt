/*
 * Binds one recommended-user row: avatar, nickname, optional company and phone-contact name, a
 * role badge, and action icons chosen by friend_status. After the status branch, hideBtn switches
 * all three action icons off. mGroupLeaderID is set through updateSelectUser, and the row whose
 * user_id matches it shows a select icon. The add, avatar and send-message views are registered as
 * child clickables, so a host's child click listener receives taps on them.
 */
package com.belnevo.lm.ui.contact

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.util.imageutils.GlideUtils

/**
 * list may be null, giving an empty adapter until data is supplied.
 */
class AddFriendContactRecommendAdapter(layoutResId: Int, list: MutableList<LoginUser>?,hideBtn:Boolean=false) : BaseQuickAdapter<LoginUser, BaseViewHolder>(layoutResId, list) {

    private val mHideBtn = hideBtn//是否隐藏发送好友请求按钮
    /**
     * Starts at 0, so no row is marked selected unless a user has user_id 0.
     */
    private var mGroupLeaderID = 0//群主ID
    override fun convert(helper: BaseViewHolder, contact: LoginUser) {
        // Hides the divider only on the last row. With 5 items, the row at position 4 loses its
        // line.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }
        GlideUtils.loadImage(mContext, contact.user_icon, helper.getView<ImageView>(R.id.mContactIcon))
        helper.setText(R.id.mContactNameTV, contact.nick_name)
        // Both a non-null company and a non-empty name are required. setGone with false collapses
        // the view, while setVisible with false only makes it invisible and keeps its space.
        if (contact.company != null && !contact.company.company_name.isNullOrEmpty()) {
            helper.setVisible(R.id.mCompanyNameTV, true)
            helper.setText(R.id.mCompanyNameTV, contact.company.company_name)
        } else {
            helper.setGone(R.id.mCompanyNameTV, false)
        }
        // A non-empty contact_name is shown behind a fixed label. Otherwise the line collapses.
        if (contact.contact_name.isNullOrEmpty()) {
            helper.setGone(R.id.mContactInPhoneNameTV, false)
        } else {
            helper.setVisible(R.id.mContactInPhoneNameTV, true)
            helper.setText(R.id.mContactInPhoneNameTV, "手机联系人：" + contact.contact_name)
        }
        // Statuses other than 0, 1 or 2 leave the three icons as the recycled view last had them.
        when(contact.friend_status){
            0->{//已发送好友申请
                helper.setVisible(R.id.mHasApplyIcon,true)//已发送申请
                helper.setVisible(R.id.mAddFriendIcon,false)//加为好友
                helper.setVisible(R.id.mSendMessageIcon,false)//发消息
            }
            1->{//已是好友
                helper.setVisible(R.id.mHasApplyIcon,false)//已发送申请
                helper.setVisible(R.id.mAddFriendIcon,false)//加为好友
                helper.setVisible(R.id.mSendMessageIcon,true)//发消息
            }
            2->{//未发送申请
                helper.setVisible(R.id.mHasApplyIcon,false)//已发送申请
                helper.setVisible(R.id.mAddFriendIcon,true)//加为好友
                helper.setVisible(R.id.mSendMessageIcon,false)//发消息
            }
        }
        // A construction manager gets the leader badge, and the group-owner badge is hidden even
        // when group is 1. Otherwise only group == 1 shows the owner badge.
        if (contact.construction_manager == 1) {//施工经理
            helper.setVisible(R.id.mIsLeaderIcon, true)
            helper.setGone(R.id.mIsGroupOwnerIcon, false)//围观群主
        } else {
            if (contact.group == 1) {//围观群主
                helper.setVisible(R.id.mIsGroupOwnerIcon, true)
            } else {
                helper.setGone(R.id.mIsGroupOwnerIcon, false)
            }
            helper.setGone(R.id.mIsLeaderIcon, false)
        }
        // Runs after the status branch, so it overrides whatever friend_status chose.
        if(mHideBtn){
            helper.setVisible(R.id.mAddFriendIcon,false)
            helper.setVisible(R.id.mHasApplyIcon,false)
            helper.setVisible(R.id.mSendMessageIcon,false)
        }
        //更新群主选择
        if(contact.user_id==mGroupLeaderID){
            helper.setVisible(R.id.mSelectIcon,true)
        }else{
            helper.setVisible(R.id.mSelectIcon,false)
        }
        // Registered on every bind, so recycled views keep forwarding taps to the host's child
        // click listener.
        helper.addOnClickListener(R.id.mAddFriendIcon)
        helper.addOnClickListener(R.id.mContactIcon)
        helper.addOnClickListener(R.id.mSendMessageIcon)
    }

    /**
     * 更新选中的群主ID
     */
    fun updateSelectUser(userID:Int){
        mGroupLeaderID=userID
    }
}
