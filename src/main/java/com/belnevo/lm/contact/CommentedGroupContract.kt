/*
 * Splits commented entries into groups and teams. Each Presenter method takes a type string plus a
 * page Int, and its result returns through the View method of the same kind, as CollectGroupBean
 * or CollectTeamBean items.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean

/**
 * 功能描述:我的评论-团队/工建团队 View布局
 */
interface CommentedGroupContract {

	interface Presenter : IPresenter<View> {
		// 获取作业组列表
		fun getCommentedGroupList(type: String, page: Int)

		fun getCommentedTeamList(type: String, mPage: Int)

	}

	interface View : IBaseView {

		// 展示评论过的作业组列表
		fun showCommentedGroup(postList: List<CollectGroupBean>)

		// 展示评论过的工建队列表
		fun showCommentedTeam(groupList: List<CollectTeamBean>)

	}
}
