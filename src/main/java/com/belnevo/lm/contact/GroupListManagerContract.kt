/*
 * One call and one answer: the Presenter fetches the manageable groups, and the View receives them
 * as a GroupBean list.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.GroupBean

/**
 * 功能描述:获取可管理作业组列表接口
 */
interface GroupListManagerContract {
	interface Presenter : IPresenter<View> {
		//获取可管理作业组列表
		fun getManagerGroupList()

	}

	interface View : IBaseView {
		// 更新作业组列表
		fun updateGroupList(groupList: List<GroupBean>)
	}
}
