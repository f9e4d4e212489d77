/*
 * Requests commented workers by type and page and receives them through showCommentedFindWorker as
 * CollectWorkerBean items, the same bean CollectWorkerListContract uses for collected workers.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CollectWorkerBean

interface CommentedWorkerContract {
	interface View : IBaseView {
		// 展示我的评论过的人员
		fun showCommentedFindWorker(workerList: List<CollectWorkerBean>)
	}

	interface Presenter : IPresenter<View> {
		// 获取评论过的人员列表
		fun getCommentedWorkerList(type: String, page: Int)
	}
}
