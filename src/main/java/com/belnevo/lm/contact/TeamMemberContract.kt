/*
 * Declares team member management: loading a team's members, paging group and worker candidates
 * with optional filters, inviting groups or managers, removing members and loading a manager type
 * list, with view callbacks for the outcomes.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean

interface TeamMemberContract {

    interface View : IBaseView {

        fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean)

        fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>)

        fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>)

        fun inviteJoinTeamSuc()

        fun removeMemberSuc()

        fun removeMemberFail()
        /**
         * 展示联合信息
         */
        fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>)
    }

    interface Presenter : IPresenter<View> {

        /**
         * The team ID is a String, and the whole result arrives at once as a single
         * TeamMemberRootBean through updateTeamMember.
         */
        fun getTeamMember(mTeamID: String)

        /**
         * @param mPage           页码
         * @param mMark           团队标记
         * @param mSearchKey      输入的查询关键字
         * @param mCityCode       所在地点code
         * @param mWorkTypeID     工种ID
         */
        fun getGroupListForTeam(
                mPage: Int, mMark: String?, mSearchKey: String?,
                mCityCode: String?, mWorkTypeID: String?
        )

        /**
         * @param mPage           页码
         * @param mMark           团队标记
         * @param mSearchKey      输入的查询关键字
         * @param mCityCode       所在地点code
         * @param mWorkTypeID     工种ID
         */
        fun getWorkerListForTeam(
                mPage: Int, mMark: String?, mSearchKey: String?,
                mCityCode: String?, mWorkTypeID: String?
        )

        /**
         * Invites by a list of selected ID strings; inviteJoinTeamSuc is the only invite callback,
         * and there is no failure counterpart.
         */
        fun inviteGroupListJoinTeam(mSelectID: ArrayList<String>)

        /**
         * Takes a String and a MemberBean list; the outcome is reported through removeMemberSuc or
         * removeMemberFail.
         */
        fun removeTeamMember(data1: String, data: List<MemberBean>)

        /**
         * The result arrives through showManagerUniList as ManagerTypeListBean items.
         */
        fun getManagerUniList()

        fun inviteManagerIntoTeam(resumeId: ArrayList<String>, mManagerType: String)
    }
}
