/*
 * Pairs posting a company ID, department and job, all as Strings, with a result callback that
 * takes no arguments.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface PersonalMessageContact {
    interface Presenter : IPresenter<View> {
        fun postCompanyInfo(company_id: String, department: String, job: String)
    }
    interface View : IBaseView {
        fun getPostResult()
    }
}
