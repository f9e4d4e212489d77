/*
 * Declares a logout request; only failure has a view callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface SettingContract {

    interface View : IBaseView {

        fun loginOutFail()
    }

    interface Presenter : IPresenter<View> {

        fun loginOut()
    }
}
