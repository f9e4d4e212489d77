/*
 * Declares one request for project types, which the view receives as a list of ProjectType.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.ProjectType

interface SelectProjectContract {

    interface View : IBaseView {

        fun showProjectList(list: List<ProjectType>)
    }

    interface Presenter : IPresenter<View> {
        fun getProjectTypes()
    }

}
