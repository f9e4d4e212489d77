/*
 * Backs a chat screen. The Presenter looks up the other party and the conversation record, reports
 * or blocks a user, and reviews join applications for groups and teams, with results arriving
 * through View methods. updateConversationInfo accepts null, so the View must handle a missing
 * record. The View also declares joinGroupApply and requestJoinTeam with the same applyId and
 * agree arguments as the Presenter's review calls.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.ConversationInfo

/**
 * 功能描述:会话信息界面
 */
interface ConversationContract {

	interface Presenter : IPresenter<View> {
		// 获取极光类型为个人IM的用户信息
		fun getUserInfoByID(targetId: String)

		// 获取通过平台生成的会话信息
		fun getConversationInfo(mTargetID: String)

		// 举报用户
		fun report(type: Int, des: String, userID: String)

		// 屏蔽用户
		fun shield(targetId: String)

		// 审核加入作业组申请
		fun joinGroupApply(applyId: Int, agree: Int)

		// 审核加入团队申请
		fun requestJoinTeam(applyId: Int, agree: Int)

		/**
		 * 获取申请过的作业组请求信息
		 * 区分是被邀请还是申请
		 */
		fun getApplyGroupDetail(mApplyID: String)

	}

	interface View : IBaseView {

		// 更新用户信息
		fun updateUserInfo(user: ContactUser)

		// 举报成功
		fun complainSuc()

		// 屏蔽成功
		fun shieldSuc()

		// 获取 极光id 对应的用户id
		fun updateConversationInfo(conversationInfo: ConversationInfo?)

		// 审核清除入团申请记录
		fun joinGroupApply(applyId: Int, agree: Int)

		fun sendJoinGroupApply()

		fun sendRequestJoinTeam()

		fun requestJoinTeam(applyId: Int, agree: Int)

	}
}
