/*
 * Shows one incoming friend request and lets the user accept it. The request id comes from the
 * launching intent and is sent to the presenter, which answers through updateFriendApplyDetail;
 * that fills the views and keeps the applicant's id in mUserID. Tapping accept asks the presenter
 * to agree, and its reply in agreeFriendApply uses mUserID to open that user's profile before
 * closing. The other contract callbacks are left empty because this screen does not use them.
 */
package com.belnevo.lm.ui.contact

import android.view.View

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.LmContactFriendPresenter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.util.imageutils.GlideUtils

import kotlinx.android.synthetic.main.activity_add_friend_apply.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class ApplyAddFriendRequestActivity :BaseAbstractMVPCompatActivity<LmContactFriendPresenter>(),
    LMContactFriendContract.View {
    override fun getLayoutId()=R.layout.activity_add_friend_apply

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // Falls back to -1 when the extra is missing, and that value is still passed on to the
        // presenter unchanged.
        val id=intent.getIntExtra("apply_id",-1)
        mPresenter.getFriendApplyDetail(id)
        mApplyFriendTV.onClick {
            // Uses the same id read above; the result comes back through agreeFriendApply.
            mPresenter.agreeFriendApply(id,1)
        }
    }

    //好友申请通过者id
    private var mUserID=-1
    override fun showContactList(contactList: List<ContactUser>) {
    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {
    }

    /**
     * Along with filling the views it records the applicant's user_id; if accept is answered
     * before this runs, mUserID stays -1 and no profile is opened.
     */
    override fun updateFriendApplyDetail(contactApply: ContactApply) {
        val user_icon=contactApply.user_icon
        GlideUtils.loadImage(this,user_icon,mUserHeardIcon)
        mUserNameTV.text=contactApply.user.nick_name
        mUserID=contactApply.user_id
        mEditContentEv.text=contactApply.note
        // With no company the row is hidden; otherwise it shows company_name.
        if (contactApply.user.company==null){
            mUserCompanyTV.visibility=View.GONE
        }else{
            mUserCompanyTV.text=contactApply.user.company.company_name
        }
        // Only a flag of exactly 1 shows the tag, and any other value hides it; both branches set
        // visibility, so the result does not depend on the layout's default.
        if (contactApply.user.group!=1){
            mGroupTV.visibility=View.GONE
        }else{
            mGroupTV.visibility=View.VISIBLE
        }
        if (contactApply.user.construction_manager!=1){
            mWorkManagerTV.visibility=View.GONE
        }else{
            mWorkManagerTV.visibility=View.VISIBLE
        }

    }

    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {
    }

    override fun deleteFriendApply(adapterPosition: Int) {
    }


    override fun agreeFriendApply() {
        // Opens the accepted user's profile once it is known, then closes this screen so back does not return here.
        if (mUserID != -1) startActivity<UserInfoActivity>("user_id" to mUserID)
        onBackPressedSupport()
    }

    // 好友申请发送完成
    override fun sendAddFriendSuc() {

    }

    // 好友申请发送失败
    override fun sendAddFriendFail() {

    }

    override fun sendInviteMessageSuc() {
    }

    override fun updateContactRecomment(contactList: List<LoginUser>) {
    }

    override fun updateContactFinish() {
    }
}
