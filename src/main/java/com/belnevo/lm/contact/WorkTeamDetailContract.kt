/*
 * Mirrors the work group contract for a work team. The presenter fetches, deletes, collects and
 * shields by string team or user ID, and the view receives a callback for each success.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.WorkTeamBean

interface WorkTeamDetailContract {
    interface View : IBaseView {
        fun updateTeamDetail(teamBean: WorkTeamBean)

        fun deleteTeamSuc()

        fun leaveTeamSuc()

        fun collectSuc()

        fun deleteCollectSuc()

        fun showMobileResult(mobileBean: UserMobileBean)

        fun shieldSuc()

    }

    interface Presenter : IPresenter<View> {
        fun getWorkTeamInfo(mTeamID: String)

        fun deleteTeam(mTeamID: String)

        /**
         * The collect calls keep the Group names but take a team ID.
         */
        fun deleteCollectGroup(mTeamID: String)

        fun collectGroup(mTeamID: String)

        fun quietTeam(teamID: String)

        fun getUserMobile(userId: String)

        fun connect(connectTypeTeam: String, mUserID: String)

        fun shield(mUserID: String)

    }


}
