package com.belnevo.lm.ui.user

import android.view.View
import com.belnevo.lm.data.model.contact.ContactUser
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers for the settings icon of UserInfoActivity: one's own page opens the review
 * dialog, a stranger's page the non-friend menu, a friend's page the friend menu.
 */
fun settingClick(activity: UserInfoActivity, contract: ContactUser): suspend CoroutineScope.(View?) -> Unit =
    { activity.showUserReviewDialog(activity, contract) }

fun addFriendSettingClick(activity: UserInfoActivity): suspend CoroutineScope.(View?) -> Unit =
    { activity.showNonFriendSettingDialog(activity) }

fun friendSettingClick(activity: UserInfoActivity): suspend CoroutineScope.(View?) -> Unit =
    { activity.showFriendSettingDialog(activity) }
