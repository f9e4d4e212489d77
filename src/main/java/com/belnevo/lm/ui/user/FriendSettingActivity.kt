/*
 * Settings screen for one chat contact, keyed by the user ID passed in the launching intent. The
 * presenter loads the contact's info, and updateUserInfoView fills the note label and the post
 * switch. Shield and delete each ask first in a ConfirmCancelDialog and then call the presenter.
 * Successful deletion clears the local private conversation and closes the screen.
 */
package com.belnevo.lm.ui.user

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.UserInfoContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.UserInfoPresenter
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.message.ReportConversationActivity
import com.belnevo.lm.ui.message.ShieldReportSelectCallBack
import com.belnevo.lm.ui.widget.ConfirmCancelDialog

import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.activity_friend_set.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Function:聊天设置界面
 */
class FriendSettingActivity : BaseAbstractMVPCompatActivity<UserInfoPresenter>(), UserInfoContract.View, ShieldReportSelectCallBack, ConfirmCancelDialog.DialogCallBack, UserNoteNameSetDialog.CallBack {

    /**
     * Every presenter call and the report screen use this; it is -1 if the intent lacks "user_id".
     */
    private var mUserID: Int = 0

    override fun shield() {
    }

    override fun report() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_set
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mUserID = intent.getIntExtra("user_id", -1)
        mPresenter.getUserInfo(mUserID)

        // Checked sends show value 0 and unchecked sends 1. Setting isChecked in code, as
        // updateUserInfoView does, also fires this listener when the state changes.
        mSwitchCircle.setOnCheckedChangeListener { _, isChecked ->
            run {
                if (isChecked) {
                    mPresenter.updateFriendPostShow(mUserID, 0)
                } else {
                    mPresenter.updateFriendPostShow(mUserID, 1)
                }
            }
        }

        reportView.onClick {
            startActivity<ReportConversationActivity>("user_id" to mUserID.toString())
        }

        // The activity is this dialog's callback, so confirming runs confirm() below, which
        // shields the user.
        mShieldView.onClick {
            ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息", this@FriendSettingActivity)
                    .show(supportFragmentManager, "ConfirmCancelDialog")
        }

        mDeleteFriendView.onClick {
            // An anonymous callback routes this dialog's confirm to deleteFriend instead of the
            // activity's own confirm().
            ConfirmCancelDialog("确定删除此好友吗？删除后聊天内容也会被删除", object : ConfirmCancelDialog.DialogCallBack {
                override fun confirm() {
                    mPresenter.deleteFriend(mUserID)
                }
            })
                    .show(supportFragmentManager, "ConfirmCancelDialog")
        }
    }

    override fun updateUserInfoView(contract: ContactUser) {
        mNoteNameTV.text = contract.note_name
        // The click handler is installed only once info has loaded; the new name returns through
        // getContent.
        mNoteView.onClick {
            UserNoteNameSetDialog(this@FriendSettingActivity, contract.note_name).show(supportFragmentManager, "")
        }
        mSwitchCircle.isChecked = contract.show_post != 1
    }

    override fun shieldSuc() {
        showToast("已屏蔽")
    }

    /**
     * 删除好友成功
     */
    override fun deleteFriendSuc() {
        showToast("删除成功")
        // The conversation is keyed by the user ID as a string.
        IMManager.getInstance().clearConversationAndMessage(mUserID.toString(), Conversation.ConversationType.PRIVATE)
        onBackPressedSupport()
    }

    override fun confirm() {
        mPresenter.shield(mUserID)
    }

    override fun getContent(noteName: String) {
        mPresenter.updateFriendNote(mUserID,noteName)
        // The label updates right away, without waiting for the presenter's result.
        mNoteNameTV.text = noteName
    }
}
