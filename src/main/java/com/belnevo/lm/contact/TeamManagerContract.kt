/*
 * Declares one parameterless request for managed teams, whose result reaches the view as a list of
 * MyTeamItemBean.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.MyTeamItemBean

interface TeamManagerContract {
    interface View : IBaseView {

        fun updateTeamList(list: List<MyTeamItemBean>)
    }

    interface Presenter : IPresenter<View> {

        fun getManagerTeamList()
    }
}
