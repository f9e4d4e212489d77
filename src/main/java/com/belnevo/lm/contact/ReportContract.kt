/*
 * Declares a single report request carrying two integer type codes, a description and a user ID,
 * acknowledged by complainSuc.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface ReportContract {

    interface View : IBaseView {

        fun complainSuc()

    }

    interface Presenter : IPresenter<View> {

        fun report(type: Int, des: String, userID: Int, reportType: Int)
    }
}
