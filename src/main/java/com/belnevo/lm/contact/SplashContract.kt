/*
 * Declares a version fetch whose result reaches the view as a nullable AppVersionBean, so the view
 * must handle null.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.AppVersionBean

interface SplashContract {

    interface View : IBaseView {
        fun updateVersion(appVersion: AppVersionBean?)
    }

    interface Presenter : IPresenter<View> {
        fun getVersion()
    }
}
