/*
 * Binds one Presenter request for collected projects, keyed by a type string and a page Int, to
 * one View callback that receives the resulting CollectProjectBean list.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.project.CollectProjectBean

/**
 * 功能描述:我的收藏-项目 View布局
 */
interface CollectProjectContract {

	interface Presenter : IPresenter<View> {
		// 获取收藏-项目列表
		fun getCollectProjectList(type: String, mPage: Int)
	}

	interface View : IBaseView {
		// 展示我的收藏-信息/工程 列表
		fun showCollectProject(postList: List<CollectProjectBean>)
	}
}
