/*
 * Loads pages of company verification entries. The View is given a CompanyListBean list, a
 * no-argument noList signal, or a Throwable through error, and must handle all three.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CompanyListBean

/**
 * 功能描述: 公司实名认证验证通过页面接口
 */
interface CompanyRealNameContract {
	interface Presenter : IPresenter<View> {
		//获取企业认证列表
		fun getCompantList(page: Int)

	}

	interface View : IBaseView {
		//认证公司信息
		fun showListInfo(list: List<CompanyListBean>)
		fun noList()
		fun error(throwable: Throwable)
	}
}
