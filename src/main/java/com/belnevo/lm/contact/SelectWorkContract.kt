/*
 * Declares one request for work types, which the view receives as a list of ProjectType items.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.ProjectType

interface SelectWorkContract {

    interface View : IBaseView {

        fun showWorkList(list: List<ProjectType>)
    }

    interface Presenter : IPresenter<View> {
        fun getWorkTypes()
    }
}
