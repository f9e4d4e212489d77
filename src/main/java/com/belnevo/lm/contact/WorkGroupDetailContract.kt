/*
 * Connects a work group detail screen to its presenter. Most presenter calls take a string group
 * ID, and the rest take user IDs or names. Results come back through the view's callbacks, one per
 * operation, such as updateGroupDetail, leaveGroupSuc or showMobileResult.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.model.group.GroupBean

interface WorkGroupDetailContract {
    interface View : IBaseView {
        fun updateGroupDetail(groupBean: GroupBean)
        fun sendApplyJoinGroupMessage(mApplyGroupBean: ApplyGroupBean)
        fun leaveGroupSuc()
        fun deleteGroupSuc()
        fun collectSuc()
        fun deleteCollectSuc()
        fun showMobileResult(mobileBean: UserMobileBean)

        fun shieldSuc()
    }

    interface Presenter : IPresenter<View> {
        fun getWorkGroupInfo(mGroupID: String)
        /**
         * Unlike the other calls, this one takes an Int IM receiver ID next to the string group ID
         * and the request text.
         */
        fun applyJoinGroup(mGroupID: String, mApplyContent: String, mIMReceiveID: Int)
        fun leaveGroup(mGroupID: String)
        fun getGroupInfoForUpdate(mGroupID: String)
        fun deleteGroup(mGroupID: String)
        fun collectGroup(mGroupID: String)
        fun deleteCollectGroup(mGroupID: String)
        fun getUserMobile(userId: String)
        fun connect(connectTypeGroup: String, mUserID: String)
        fun updateGroupName(text: String, name1: String)
        fun shield(mUserID: String)
        fun getGroupBaseInfo(mGroupID: String)
    }
}
