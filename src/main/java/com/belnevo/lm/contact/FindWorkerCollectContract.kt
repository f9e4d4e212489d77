/*
 * Loads collected personal or project entries by type and page, and looks up a user's phone by an
 * Int id. An empty list has its own callback, nogetCollectFindWorkerlist, apart from
 * showCollectFindWorker, so the View has to handle both paths.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.data.model.UserMobileBean

/**
 * 功能描述:我的收藏 个人信息 工程 置顶
 */
interface FindWorkerCollectContract {
	interface Presenter : IPresenter<View> {
		// 获取收藏-个人信息/工程 列表
		fun getCollectFindWorkerList(type:String,page: Int)
		/*  通过id获取用户的电话号码*/
		fun getUserMobile(userId: Int)
	}

	interface View : IBaseView {
		// 展示我的收藏-个人信息/工程 列表
		fun showCollectFindWorker(postList: List<CollectJobBean>)
		//列表为空
		fun nogetCollectFindWorkerlist()
		/*  通过id获取用户的联系方式*/
		fun showMobileResult(userMobileBean: UserMobileBean)

	}
}
