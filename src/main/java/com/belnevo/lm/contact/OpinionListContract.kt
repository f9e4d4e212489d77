/*
 * Adds paged loading of opinions to the isOpinion check. The view gets the opinion Boolean, a list
 * of opinions, and a noList callback that takes no arguments and stands apart from showOpinion.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.OpinionListBean

interface OpinionListContract {

    interface Presenter : IPresenter<View> {
        fun isOpinion()
        fun getOpinionList(page: Int)
    }

    interface View : IBaseView {
        fun getOpinion(opinion: Boolean)
        fun showOpinion(list: List<OpinionListBean>)
        fun noList()
    }
}
