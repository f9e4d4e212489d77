/*
 * Pairs a presenter and a view that fetch one `BePrefectListBean` and hand it to the view.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.team.BePrefectListBean

interface BePrefectListContract {
    interface View : IBaseView {
        fun getBeprofectInfo(bean: BePrefectListBean)
    }

    interface Presenter : IPresenter<View> {
        fun getBeprofectList()
    }
}
