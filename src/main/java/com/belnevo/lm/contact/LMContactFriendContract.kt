/*
 * Defines the contract for the friend and contact screens. The presenter covers the friend list,
 * invitations to device contacts, friend applications (listing, detail, agreeing, deleting),
 * adding friends and recommendations. Device contacts arrive as Contact objects, while friends are
 * ContactUser and recommendations LoginUser. Adding a friend has separate success and failure
 * callbacks.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.ui.mine.apply.Contact

import java.util.ArrayList
import java.util.UUID

interface LMContactFriendContract {

    interface Presenter : IPresenter<View> {
        fun getContactFriendList()

        fun messageInviteContact(contact: Contact)

        /**
         * Takes a java.util.ArrayList of every contact together with a UUID, so callers must build
         * an ArrayList and supply a UUID on each call.
         */
        fun updateContactList(
            mAllContactsList: ArrayList<Contact>,
            uuid: UUID
        )


        fun agreeFriendApply(applyID: Int, showNote: Int)
        fun getFriendApplyList(page: Int)
        fun getFriendApplyDetail(applyID: Int)
        fun addFriend(userID: Int, note: String, show_post: Int)
        fun getContactRecommend()
        fun getInLmContactList()
        /**
         * adapterPosition is an Int here and in View.deleteFriendApply, so the same list position
         * can be carried from this request to that callback.
         */
        fun deleteApply(applyId: Int, adapterPosition: Int)

    }

    interface View : IBaseView {

        fun showContactList(contactList: List<ContactUser>)
        fun updateContactFriendList(contactList: List<ContactUser>)
        fun updateFriendApplyList(contactApllyList: List<ContactApply>)
        fun updateFriendApplyDetail(contactApply: ContactApply)
        fun updateContactRecomment(contactList: List<LoginUser>)
        fun updateContactFinish()
        fun agreeFriendApply()
        fun sendInviteMessageSuc()
        fun sendAddFriendSuc()
        fun sendAddFriendFail()
        fun deleteFriendApply(adapterPosition: Int)

    }
}
