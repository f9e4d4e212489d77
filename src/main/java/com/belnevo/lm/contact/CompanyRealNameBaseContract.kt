/*
 * A marker contract with no members; its Presenter and View add nothing to IPresenter and
 * IBaseView.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

/**
 * 功能描述: 公司实名认证接口
 */
interface CompanyRealNameBaseContract {

	interface Presenter : IPresenter<View>
	interface View : IBaseView
}
