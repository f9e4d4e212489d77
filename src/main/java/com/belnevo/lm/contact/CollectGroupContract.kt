/*
 * Pairs a Presenter that loads two kinds of collected lists, groups and teams, with a View that
 * shows each. Presenter calls return nothing, so every result must come back through the matching
 * View method.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean

/**
 * 功能描述:我的收藏-团队/工建团队 View布局
 */
interface CollectGroupContract {

	interface Presenter : IPresenter<View> {
		// 获取作业组列表
		fun getCollectGroupList(mPage: Int)

		// 获取工建队列表
		fun getCollectTeamList(mPage: Int)
	}

	interface View : IBaseView {

		// 展示收藏作业组列表
		fun showCollectGroupList(groupList: List<CollectGroupBean>)

		// 展示收藏工建队列表
		fun showCollectTeamList(teamList: List<CollectTeamBean>)
	}
}
