/*
 * Defines the contract for inviting contacts into a team. One path lists groups and invites a
 * group by its Int ID. The other lists managers of a given managerType and invites one user by Int
 * ID. Both lists reach the view through the same updateContactFriendList callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.contact.InviteContactUser

interface InviteFriendJoinTeamContract {

    interface Presenter : IPresenter<View> {

        fun getContactGroupFriendList()

        fun inviteGroupIntoTeam(mTeamID: String, groupid: Int)

        fun getContactManagerFriendList(managerType: String)

        /**
         * managerType is a String here, the same type getContactManagerFriendList takes, so one
         * value can feed both calls.
         */
        fun inviteManagerIntoTeam(mTeamID: String, oppoUserId: Int, managerType: String)

    }

    interface View : IBaseView {
        fun updateContactFriendList(contactList: List<InviteContactUser>)
        fun inviteGroupIntoTeamSuc()
    }
}
