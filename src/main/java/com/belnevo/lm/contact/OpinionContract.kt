/*
 * isOpinion returns Unit, so its Boolean answer can arrive only through View.getOpinion, the one
 * member here that carries a Boolean.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface OpinionContract {

    interface Presenter : IPresenter<View> {
        fun isOpinion()
    }
    interface View : IBaseView {
        fun getOpinion(opinion: Boolean)
    }
}
