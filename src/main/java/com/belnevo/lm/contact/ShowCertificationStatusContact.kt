/*
 * Declares four parameterless presenter fetches, each paired with one view callback that delivers
 * its result bean.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo
import com.belnevo.lm.data.model.ManagerAuthorizationBean
import com.belnevo.lm.data.model.team.ConstructionManagerInfo
import com.belnevo.lm.data.model.team.GroupCertifiedInfo

interface ShowCertificationStatusContact {

    interface View : IBaseView {

        /**
         * Receives a GetRealNameProjectManagerInfo; it is named like a getter but is declared on
         * the view as a callback.
         */
        fun getRealProjectManagerInfo(projectBean: GetRealNameProjectManagerInfo)

        fun showConstructionManagerInfo(bean: ConstructionManagerInfo)

        fun showGroupCertifiedInfo(bean: GroupCertifiedInfo)

        fun showManagerAuthorization(managerAuthorizationBean: ManagerAuthorizationBean)

    }

    interface Presenter : IPresenter<View> {

        /**
         * These fetches take no arguments, so the caller does not choose what they look up.
         */
        fun getProjectManagerInfo()

        fun getConstractManagerInfo()

        fun getGroupManagerInfo()

        fun getManagerAuthorization()

    }
}
