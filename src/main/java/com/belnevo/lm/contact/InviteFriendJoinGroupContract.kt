/*
 * Pairs a presenter that loads the contact list and sends invitations with a view that receives
 * that list. The presenter invites the chosen ContactUser items into one group ID, and the view
 * has a callback for the invitation's success.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.contact.ContactUser

interface InviteFriendJoinGroupContract {

    interface Presenter : IPresenter<View> {

        fun getContactFriendList()
        fun inviteJoinGroup(list: List<ContactUser>, mGroupID: String)

    }

    interface View : IBaseView {
        fun updateContactFriendList(contactList: List<ContactUser>)
        fun inviteFriendJoinGroupSuc()
    }
}
