/*
 * Lets the user pick friends from their contacts and invite them into a group. The contact list is
 * loaded first and shown. The ContactUser objects the user picks are then turned into user ids and
 * sent in one authorized invite request. Both requests pass through the RxUtils scheduler and
 * result helpers before reaching mView.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.InviteFriendJoinGroupContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

/**
 * desc   : 邀请好友加入班组
 */
class InviteFriendJoinGroupPresenter @Inject constructor(private val mDataManager: DataManager)
    : BasePresenter<InviteFriendJoinGroupContract.View>(mDataManager), InviteFriendJoinGroupContract.Presenter {

    override fun getContactFriendList() {
        addSubscribe(mDataManager.getFriendContact(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ContactUser>>(mView) {

                    override fun onNext(contactList: List<ContactUser>) {
                        mView.updateContactFriendList(contactList)
                    }

                    // The view is given an empty list on failure, after the base observer has
                    // handled the error.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateContactFriendList(ArrayList())
                    }
                }))
    }

    /**
     * Builds the id list from the chosen contacts and sends a single invite to the group.
     */
    override fun inviteJoinGroup(list: List<ContactUser>, mGroupID: String) {
        val idList = ArrayList<String>()
        // Each contact's user_id becomes a string, in selection order. If nothing is selected, the
        // list sent is empty.
        list.map { it.user_id.toString()?.let { it1 -> idList.add(it1) } }
        addSubscribe(mDataManager.inviteFriendJoinGroup(authorization, mGroupID, idList)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {

                    // The base onNext runs first and then the view hears of success. Failures get
                    // only the base observer's handling.
                    override fun onNext(contactList: Any) {
                        super.onNext(contactList)
                        mView.inviteFriendJoinGroupSuc()
                    }


                }))
    }
}
