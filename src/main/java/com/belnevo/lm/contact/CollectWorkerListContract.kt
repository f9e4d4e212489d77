/*
 * One request and one callback: the Presenter is asked for a page of collected workers, and the
 * View receives them as a CollectWorkerBean list.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CollectWorkerBean

/**
 * 功能描述:我的收藏（个人信息） 小组信息详情
 */
interface CollectWorkerListContract {
	interface Presenter : IPresenter<View> {

		fun getCollectWorkerList(mPage: Int)
	}

	interface View : IBaseView {
		fun showCollectWorkerList(postList: List<CollectWorkerBean>)
	}
}
