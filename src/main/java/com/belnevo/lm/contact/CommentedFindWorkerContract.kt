/*
 * Couples two independent flows. One is a type-filtered, paged list of commented items delivered
 * as CollectJobBean; the other is a contact lookup by Int user id whose answer arrives as a
 * UserMobileBean through showMobileResult.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.data.model.UserMobileBean

interface CommentedFindWorkerContract {
	interface View : IBaseView {
		// 展示评论过的信息 信息/工程 列表
		fun showCommentedFindWorker(postList: List<CollectJobBean>)
		/*  通过id获取用户的联系方式*/
		fun showMobileResult(userMobileBean: UserMobileBean)

	}

	interface Presenter : IPresenter<View> {
		// 获取评论过的-个人信息/工程 列表
		fun getCommentedFindWorkerList(type:String,page: Int)
		/*  通过id获取用户的联系方式*/
		fun getUserMobile(userId: Int)
	}
}
