/*
 * Pairs a presenter and a view that load work types as `ChooseTypeBean` entries for the view to
 * show.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.ChooseTypeBean
import java.util.ArrayList

interface ChooseWorkTypeContact {
    interface View : IBaseView {
        fun showWorkType(list: ArrayList<ChooseTypeBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getWorkType()
    }
}
