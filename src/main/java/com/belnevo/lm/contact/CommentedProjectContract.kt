/*
 * A single request for commented projects, filtered by the string passed as sFour and a page Int;
 * the CollectProjectBean list comes back through showCommentedFindProject.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.project.CollectProjectBean

interface CommentedProjectContract {

	interface Presenter : IPresenter<View> {
		// 获取评论的个人信息/工程 列表
		fun getCommentedListForProject(sFour: String, mPage: Int)
	}

	interface View : IBaseView {
		// 展示评论过的信息 信息/工程 列表
		fun showCommentedFindProject(postList: List<CollectProjectBean>)
	}
}
