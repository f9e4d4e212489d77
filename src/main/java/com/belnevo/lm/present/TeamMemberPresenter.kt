/*
 * Drives the team member screen: loading a team's members, removing selected members, listing
 * manager types, paging through groups and workers that could be invited, and sending invitations.
 * Each action is one DataManager request with the stored authorization, the RxUtils scheduler and
 * result transformers, and a BaseObserver that forwards the result to a matching view method. The
 * group and worker list loaders answer the view with an empty ArrayList when the request fails, so
 * each page request produces an update either way. Both invite methods hit the same
 * inviteMemberListJoinTeam endpoint and are told apart by the fixed second argument.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class TeamMemberPresenter @Inject constructor(private val mDataManager: DataManager):BasePresenter<TeamMemberContract.View>(mDataManager),TeamMemberContract.Presenter {
    override fun getTeamMember(mTeamID: String) {
        addSubscribe(mDataManager.getTeamMemberList(getAuthorization(),mTeamID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<TeamMemberRootBean>(mView) {
                    override fun onNext(mTeamMemberRootBean: TeamMemberRootBean) {
                        // Calls the base onNext before updating the view, as removeTeamMember
                        // does; the other handlers in this class skip it.
                        super.onNext(mTeamMemberRootBean)
                        mView.updateTeamMember(mTeamMemberRootBean)
                    }

                }))

    }

    override fun removeTeamMember(teamID: String, data: List<MemberBean>) {

        // Collects member_id values as strings, in the order given. For members with ids 5 and 9,
        // the request carries ["5", "9"]. An empty selection still sends a request, with an empty
        // list.
        val memberIDList=ArrayList<String>()
        data.map { item->
            memberIDList.add(item.member_id.toString())
        }

        addSubscribe(mDataManager.removeMemberFromTeam(getAuthorization(),teamID,memberIDList)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        super.onNext(any)
                        mView.removeMemberSuc()
                    }

                    // A failed removal reports removeMemberFail after the base error handling, so
                    // the view hears back on both paths.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.removeMemberFail()
                    }

                }))

    }

    override fun getManagerUniList() {
        addSubscribe(mDataManager.getManagerTypeList(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ManagerTypeListBean>>(mView) {
                    override fun onNext(managerTypeListBeanList: List<ManagerTypeListBean>) {
                        this@TeamMemberPresenter.mView.showManagerUniList(managerTypeListBeanList)
                    }

                }))

    }

    /**
     * mPage is sent as text, so page 2 becomes "2". Work type, city code, mark and search key fill
     * the fifth, ninth, tenth and eleventh positions, and every other filter is null.
     */
    override fun getGroupListForTeam(mPage: Int, mMark: String?, mSearchKey: String?, mCityCode: String?, mWorkTypeID: String?) {
        addSubscribe(mDataManager.getGroupList(getAuthorization(),mPage.toString(),null,
                null,mWorkTypeID,null,
                null,null,mCityCode,mMark,
                mSearchKey)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<GroupBean>>(mView){
                    override fun onNext(groupItemBeanList: List<GroupBean>) {
                        mView.updateRecruitGroupList(groupItemBeanList)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.updateRecruitGroupList(ArrayList())
                    }

                }))
    }

    override fun getWorkerListForTeam(mPage: Int, mMark: String?, mSearchKey: String?, mCityCode: String?, mManagerType: String?) {
        // City code goes third and the fixed "1" goes ninth, followed by manager type, mark and
        // search key in positions ten to twelve. The remaining filters are null.
        addSubscribe(mDataManager.getNormalWorkerList(getAuthorization(),mPage.toString(),
                mCityCode,null,null,
                null,null,null,
                "1",mManagerType,mMark,
                mSearchKey,null,null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<WorkerItemBean>>(mView) {
                    override fun onNext(jobItemBeanList: List<WorkerItemBean>) {
                        this@TeamMemberPresenter.mView.updateRecruitWorkerList(jobItemBeanList)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.updateRecruitWorkerList(ArrayList())
                    }

                }))

    }

    /**
     * Sends the selected resume ids with the fixed type "3" and the chosen manager type. There is
     * no onError override, so a failure calls no view method from this class.
     */
    override fun inviteManagerIntoTeam(resumeId: ArrayList<String>, mManagerType: String) {
        addSubscribe(mDataManager.inviteMemberListJoinTeam(getAuthorization(),"3",
                mManagerType,resumeId
                )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.inviteJoinTeamSuc()
                    }

                }))

    }

    override fun inviteGroupListJoinTeam(mSelectID: ArrayList<String>) {
        // Uses the same endpoint as inviteManagerIntoTeam, but with type "2" and no manager type.
        // Success also ends in inviteJoinTeamSuc, so the callback alone does not tell the view
        // which invite finished.
        addSubscribe(mDataManager.inviteMemberListJoinTeam(getAuthorization(),"2",
                null,mSelectID
        )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.inviteJoinTeamSuc()
                    }

                }))
    }
}
