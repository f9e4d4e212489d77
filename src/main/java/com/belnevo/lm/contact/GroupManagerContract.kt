/*
 * Loads the managed teams and the user's related counts in separate calls, delivered through
 * updateTeamList and updateTabView. UserCountBean is the same type EditCardForWokerContract uses
 * for its tab counts.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.MyTeamItemBean
import com.belnevo.lm.data.model.login.UserCountBean

/**
 * 功能描述:获取可管理团队列表接口
 */
interface GroupManagerContract {
	interface Presenter : IPresenter<View> {
		//获取管理团队列表
		fun getManagerTeamList()

		//更新相关内容数量
		fun getUserTeamCount()
	}

	interface View : IBaseView {
		// 更新团队列表
		fun updateTeamList(list: List<MyTeamItemBean>)

		// 更新TabView
		fun updateTabView(countBean: UserCountBean)
	}
}
