/*
 * Builds and shows the settings sheet for a user who is already a friend and routes its three
 * choices. Report opens the report screen with the user ID as a string, remove asks for
 * confirmation before the presenter deletes the friend, and shield opens a confirmation dialog
 * with the blocking warning.
 */
package com.belnevo.lm.ui.user

import com.belnevo.lm.ui.message.ReportConversationActivity
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog
import org.jetbrains.anko.startActivity

/**
 * ShowFriendSettingDialog
 *
 * @Description: 显示好友界面，设置评论弹框
 */
fun UserInfoActivity.showFriendSettingDialog(context: UserInfoActivity) {
    // The trailing true argument marks the friend variant of the sheet, while the non-friend
    // version passes false.
    val dialog = UserSettingDialog(object : UserSettingDialog.SelectCallBack {
        override fun report() {
            startActivity<ReportConversationActivity>("user_id" to mUserID.toString())
        }

        override fun remove() {
            val dialog2 = TitleContentConfirmCancelDialog(
                "确定要解除好友关系吗？",
                "解除好友关系会同时删除与该联系人的聊天记录",
                object : TitleContentConfirmCancelDialog.DialogCallBack {
                    override fun confirm() {
                        // The friend is deleted only from this confirm callback, after the warning
                        // that the chat history is removed too.
                        mPresenter.deleteFriend(mUserID)
                    }
                })
            dialog2.show(context.supportFragmentManager, "ConfirmCancelDialog")
        }

        override fun shield() {
            val confirmCancelDialog = ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息", context)
            confirmCancelDialog.show(context.supportFragmentManager, "ConfirmCancelDialog")
        }
    }, true)
    dialog.show(context.supportFragmentManager, "mUserReviewDialog")
}
