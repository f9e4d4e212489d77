/*
 * Shows the review sheet for a contact and maps its choices. Review reopens UserInfoActivity for
 * the logged-in user in review mode, code opens the personal code share screen, and share hands
 * the contact to ShareUtils.
 */
package com.belnevo.lm.ui.user

import android.content.Intent
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.ui.setting.view.PersonalCodeShareActivity
import com.belnevo.lm.util.ShareUtils
import org.jetbrains.anko.startActivity

/**
 * ShowUserReviewDialog
 *
 * @Description: 显示评论弹框
 */
fun UserInfoActivity.showUserReviewDialog(context: UserInfoActivity, contract: ContactUser) {
    val dialog = UserReviewDialog(object : UserReviewDialog.SelectCallBack {
        override fun review() {
            // The ID passed here comes from the presenter's logged-in user, not from mUserID. The
            // "is_review" flag is set to true.
            startActivity<UserInfoActivity>(
                "user_id" to mPresenter.loginUserID,
                "is_review" to true
            )
        }

        override fun code() {
            // The name and icon come from the contact argument, while the ID comes from the
            // presenter's logged-in user and is sent as a string.
            val intent = Intent(context, PersonalCodeShareActivity::class.java)
            intent.putExtra("user_name", contract.nick_name)
            intent.putExtra("user_id", mPresenter.loginUserID.toString())
            intent.putExtra("user_icon", contract.user_icon)
            context.startActivity(intent)
        }

        override fun share() {
            ShareUtils.shareUserInfo(context, contract)
        }
    })
    dialog.show(this.supportFragmentManager, "mUserReviewDialog")
}
