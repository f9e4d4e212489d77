/*
 * Declares a presenter lookup by an integer push ID, and the view callback that receives the
 * resulting ProjectPushBean.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.`object`.ProjectPushBean

interface ProjectPushContract {

    interface View : IBaseView {

        fun updateProjectInfo(mProjectPushBean: ProjectPushBean)
    }

    interface Presenter : IPresenter<View> {

        fun getPushProjectInfo(pushID: Int)
    }
}
