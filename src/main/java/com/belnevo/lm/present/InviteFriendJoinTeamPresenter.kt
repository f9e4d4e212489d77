/*
 * Loads the contacts a user can invite into a team and sends team invitations, either for a
 * contact group or for a manager. Each method builds one DataManager request with the presenter's
 * authorization. It passes that request through RxUtils.rxSchedulerHelper and
 * RxUtils.handleResult, subscribes a BaseObserver bound to mView, and hands the subscription to
 * addSubscribe. Both list loads report to the same updateContactFriendList callback, and both
 * invite methods report to inviteGroupIntoTeamSuc.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.InviteFriendJoinTeamContract
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

/**
 * 邀请联系人进群
 */
class InviteFriendJoinTeamPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<InviteFriendJoinTeamContract.View>(mDataManager),
        InviteFriendJoinTeamContract.Presenter {


    // Requests the invite list with type "group" and a null manager type; that null third argument
    // is what separates this call from getContactManagerFriendList.
    override fun getContactGroupFriendList() {
        addSubscribe(mDataManager.getInviteTeamFriendList(authorization,"group",null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<InviteContactUser>>(mView) {
                    override fun onNext(contactList: List<InviteContactUser>) {
                        mView.updateContactFriendList(contactList)
                    }
                    // On failure the base observer's handling runs first, then the view gets an
                    // empty list, so updateContactFriendList is called on both success and error.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateContactFriendList(ArrayList<InviteContactUser>())
                    }
                })
        )
    }

    // Invites a whole group: the literal 2 goes as the invite kind, the manager type slot is null,
    // and groupid is sent as a string in the last slot. Only onNext is overridden, so errors are
    // left to BaseObserver.
    override fun inviteGroupIntoTeam(mTeamID: String, groupid: Int) {
        addSubscribe(mDataManager.inviteJoinTeam(authorization,mTeamID,2.toString(),null,groupid.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(contactList: Any) {
                        mView.inviteGroupIntoTeamSuc()
                    }
                })
        )
    }

    // Same list request as getContactGroupFriendList but with type "manager" and the caller's
    // managerType, and the same empty-list fallback on error.
    override fun getContactManagerFriendList(managerType: String) {
        addSubscribe(mDataManager.getInviteTeamFriendList(authorization,"manager",managerType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<InviteContactUser>>(mView) {
                    override fun onNext(contactList: List<InviteContactUser>) {
                        mView.updateContactFriendList(contactList)
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateContactFriendList(ArrayList<InviteContactUser>())
                    }
                })
        )
    }

    // Same endpoint as inviteGroupIntoTeam, but with kind 3, the given managerType, and the target
    // user id as a string in the last slot; success reports through the same
    // inviteGroupIntoTeamSuc callback.
    override fun inviteManagerIntoTeam(mTeamID: String, oppoUserId: Int,managerType:String) {
        addSubscribe(mDataManager.inviteJoinTeam(authorization,mTeamID,3.toString(),managerType,oppoUserId.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(contactList: Any) {
                        mView.inviteGroupIntoTeamSuc()
                    }
                })
        )
    }


}
