/*
 * Runs the group-member screen: listing members, removing a selection, searching workers to add,
 * and inviting them. Each method sends one authorized DataManager request through the RxUtils
 * scheduler and result transformers. Success and failure go back to mView as separate callbacks.
 * The methods keep no state between calls, and the group id is passed in each time.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.GroupMemberContract
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

/**
 * desc   : 班组成员
 */
class GroupMemberPresenter @Inject constructor(private val mDataManager: DataManager)
    : BasePresenter<GroupMemberContract.View>(mDataManager), GroupMemberContract.Presenter {

    override fun getGroupMember(mGroupID: String) {
        addSubscribe(mDataManager.getGroupMemberList(authorization, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<MemberBean>>(mView) {
                    // The base observer's onNext runs before the member list is handed to the
                    // view.
                    override fun onNext(mMemberList: List<MemberBean>) {
                        super.onNext(mMemberList)
                        mView.updateGroupMember(mMemberList)
                    }
                }))
    }

    /**
     * Builds the id list from the given members and asks for their removal from the group.
     */
    override fun removeMember(groupID: String, memberList: List<MemberBean>) {
        val list = ArrayList<String>()
        // Each member's user_id becomes a string and is added to list in input order. An empty
        // memberList sends an empty list.
        memberList.map { it.user_id.toString()?.let { it1 -> list.add(it1) } }

        // groupID.toInt() runs before any request is made, so text that is not an integer throws
        // NumberFormatException right here.
        addSubscribe(mDataManager.removeMemberFromGroup(authorization, groupID.toInt(), list)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(mMemberList: Any) {
                        super.onNext(mMemberList)
                        mView.removeMemberSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.removeMemberFail()
                    }
                }))
    }

    /**
     * Asks for one page of the general worker list with only the page, city, work type, mark,
     * search key and group id set.
     */
    override fun getWorkerListForGroup(
            mPage: Int,
            mMark: String?,
            mSearchKey: String?,
            mCityCode: String?,
            mWorkTypeID: String?,
            mGroupID: String?
    ) {
        // The page is sent as text, so page 3 becomes "3". Every filter this screen does not use
        // is passed as null.
        addSubscribe(mDataManager.getNormalWorkerList(authorization, "$mPage", mCityCode,
                mWorkTypeID, null, null, null, null,
                null, null, mMark, mSearchKey, null, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<WorkerItemBean>>(mView) {

                    override fun onNext(jobItemBeanList: List<WorkerItemBean>) {
                        mView.updateRecruitWorkerList(jobItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitWorkerList(ArrayList())
                    }
                }))
    }

    /**
     * Sends the chosen ids as they are. Only success calls back to the view, because no error
     * override is defined.
     */
    override fun inviteJoinGroup(mSelectID: ArrayList<String>, mGroupID: String) {
        addSubscribe(mDataManager.inviteFriendJoinGroup(authorization, mGroupID, mSelectID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {

                    override fun onNext(contactList: Any) {
                        super.onNext(contactList)
                        mView.inviteFriendJoinGroupSuc()
                    }
                }))

    }

}
