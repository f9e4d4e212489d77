package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.ui.mine.apply.UpdateContact
import java.util.UUID

interface ConversationListContract {
	/**
	 * getUserInfo accepts a null userID, and updateContactList sends the whole contact list with
	 * one UUID.
	 */
	interface Presenter : IPresenter<View> {
		//获取用户信息
		fun getUserInfo(userID: String?)
		// a group's or a team's name and avatar, for the IM cache
		fun getGroupInfo(targetId: String)
		//更新通讯录好友列表
		fun updateContactList(
			mAllContactsList: ArrayList<UpdateContact>,
			uuid: UUID
		)

	}

	interface View : IBaseView {
		//更新通讯录好友列表成功
		fun updateContactSuc()
		//更新通讯录好友列表失败
		fun updateContactFail()
		// a partner's, group's or team's name arrived in the IM cache
		fun updateConversationTitles()

	}
}
