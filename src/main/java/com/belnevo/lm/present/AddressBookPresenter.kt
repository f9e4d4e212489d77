/*
 * Handles the address book's invite actions: listing contacts who are already friends, inviting
 * one of them into a group by user id, and inviting a phone contact into a group by text message.
 * Each method wraps one dataManager request in the shared scheduler and result transforms,
 * registers it with addSubscribe and reports success to the view.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.AddressBookContact
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.ui.mine.apply.Contact

import javax.inject.Inject

class AddressBookPresenter @Inject constructor(
    private val mDataManager: DataManager
) : BasePresenter<AddressBookContact.View>(mDataManager), AddressBookContact.Presenter {

    override fun messageInviteContact(contact: Contact, mGroupID: String) {
        // Every space is removed from the number, for example "12 34 56" becomes "123456", while
        // the name is only trimmed at its ends.
        addSubscribe(
            mDataManager.inviteJoinGroupByMessage(getAuthorization(), mGroupID, contact.number.replace(" ", ""), contact.name.trim())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(t: Any) {
                        mView.inviteJoinGroupByMessageSuc()
                    }

                })
        )
    }

    override fun getContactFriendList() {
        addSubscribe(
            mDataManager.getFriendContact(
                getAuthorization()
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // The result is typed Any, so it is cast to a contact list and sent to the
                    // overload below.
                    override fun onNext(contactList: Any) {
                        onNext(contactList as MutableList<ContactUser>)

                    }

                    fun onNext(contactList: MutableList<ContactUser>) {
                        mView.updateContactFriendList(contactList)
                    }

                    // On failure the view still gets an empty list, so it can clear or settle its
                    // display.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateContactFriendList(mutableListOf())
                    }
                })
        )
    }

    override fun inviteJoinGroup(userId: Int, mGroupID: String) {
        val userIds = mutableListOf<String>()
        // The API takes a list of id strings, so the single id is wrapped; 42 becomes ["42"].
        userIds.add(userId.toString())
        addSubscribe(mDataManager.inviteFriendJoinGroup(getAuthorization(), mGroupID, userIds)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(contactList: Any) {
                    super.onNext(contactList)
                    mView.inviteFriendJoinGroupSuc()
                }
            })
        )
    }
}
