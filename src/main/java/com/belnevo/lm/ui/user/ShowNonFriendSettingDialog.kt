/*
 * Shows the same settings sheet for a user who is not a friend and passes false to mark that
 * state. Report and shield behave as on the friend sheet, and the remove callback is left empty.
 */
package com.belnevo.lm.ui.user

import com.belnevo.lm.ui.message.ReportConversationActivity
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import org.jetbrains.anko.startActivity

/**
 * ShowNonFriendSettingDialog
 *
 * @Description: 显示非好友界面，设置评论弹框
 */
fun UserInfoActivity.showNonFriendSettingDialog(context: UserInfoActivity) {
    val dialog = UserSettingDialog(object : UserSettingDialog.SelectCallBack {
        override fun report() {
            // Sends the ID as a string under "user_id", the same key and type the friend sheet
            // uses.
            startActivity<ReportConversationActivity>("user_id" to mUserID.toString())
        }

        override fun remove() {

        }

        override fun shield() {
            val confirmCancelDialog = ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息", context)
            confirmCancelDialog.show(context.supportFragmentManager, "ConfirmCancelDialog")
        }
    }, false)
    dialog.show(context.supportFragmentManager, "mUserReviewDialog")
}
