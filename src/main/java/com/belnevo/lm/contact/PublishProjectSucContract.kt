/*
 * Declares a paged request filtered by an integer class ID, answered through the view callback
 * with ObjectItemBean items.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.`object`.ObjectItemBean

interface PublishProjectSucContract {

    interface View : IBaseView {

        fun updateRecruitObjectList(objectList: List<ObjectItemBean>)
    }


    interface Presenter : IPresenter<View> {

        fun getRecruitProjectList(mPage: Int, mClassID: Int)

    }
}
