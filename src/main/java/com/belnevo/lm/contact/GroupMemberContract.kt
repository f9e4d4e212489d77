/*
 * Declares the contract between a group-member screen and its presenter. The presenter takes
 * requests keyed by group ID strings: loading members, removing one, loading candidate workers and
 * inviting them. Every presenter method returns Unit, so results have no path back in this
 * interface except the View callbacks. Removal reports success and failure through separate
 * callbacks.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.MemberBean

import java.util.ArrayList

interface GroupMemberContract {


    interface Presenter : IPresenter<View> {

        fun getGroupMember(mGroupID: String)

        fun removeMember(id: String, data: List<MemberBean>)


        /**
         * The parameter is a java.util.ArrayList, not a List, so a read-only list must be copied
         * into an ArrayList before this call.
         */
        fun inviteJoinGroup(mSelectID: ArrayList<String>, mGroupID: String)
        /**
         * Only the page number is required. Each of the five filters after it is nullable, so
         * callers can pass null for any filter they don't apply.
         */
        fun getWorkerListForGroup(
            mPage: Int,
            mMark: String?,
            mSearchKey: String?,
            mCityCode: String?,
            mWorkTypeID: String?,
            mGroupID: String?
        )
    }

    interface View : IBaseView {
        fun updateGroupMember(memberList: List<MemberBean>)

        fun removeMemberSuc()

        fun removeMemberFail()
        fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>)
        fun inviteFriendJoinGroupSuc()
    }
}
