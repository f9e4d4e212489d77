/*
 * An empty Presenter/View pair that adds no calls to the base IPresenter and IBaseView types.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface CommonContract {

	interface Presenter : IPresenter<View> {
	}

	interface View : IBaseView {

	}
}
