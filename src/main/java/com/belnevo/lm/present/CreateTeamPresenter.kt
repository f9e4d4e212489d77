/*
 * Drives team creation, editing, deletion, leaving and detail loading by turning each view request
 * into one DataManager call. Every method follows the same chain: an authorized request, then
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult, then a BaseObserver tied to mView whose
 * onNext invokes a view callback. The subscription is handed to addSubscribe. Loading a team for
 * display and loading it for editing both end in updateTeamBaseInfo, so the view handles one
 * callback for either source. Creating and updating take the same form fields but pass them to
 * DataManager in different shapes and argument orders.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CreateTeamContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class CreateTeamPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<CreateTeamContract.View>(mDataManager), CreateTeamContract.Presenter {


    /**
     * Needs both the team id and mMixID. The returned WorkTeamBean is passed to the view
     * unchanged.
     */
    override fun getTeamBaseInfo(mTeamID: String, mMixID: String) {
        addSubscribe(
            mDataManager.getTeamBaseInfo(authorization, mTeamID,mMixID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<WorkTeamBean>(mView) {
                    override fun onNext(mWorkTeamBean: WorkTeamBean) {
                        mView.updateTeamBaseInfo(mWorkTeamBean)
                    }
                })
        )
    }


    /**
     * Passes the fetched manager type list to showManagerUniList exactly as the observer receives
     * it.
     */
    override fun getManagerUniList() {
        addSubscribe(
                mDataManager.getManagerTypeList(authorization)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<List<ManagerTypeListBean>>(mView) {
                            override fun onNext(managerTypeListBeanList:List<ManagerTypeListBean>) {
                                mView.showManagerUniList(managerTypeListBeanList)
                            }
                        })
        )
    }

    override fun deleteTeam(mTeamID: String) {
        addSubscribe(
            mDataManager.deleteTeam(authorization, mTeamID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(managerTypeListBeanList: Any) {
                        mView.deleteTeamSuc()
                    }
                })
        )
    }

    /**
     * Leaves the team: teamId is sent as its decimal string (7 becomes "7") together with mMixID,
     * and leaveTeamSuc fires on success.
     */
    override fun quietTeam(teamId: Int, mMixID: String) {
        addSubscribe(
                mDataManager.leaveTeam(authorization,teamId.toString(),mMixID)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(any: Any) {
                                mView.leaveTeamSuc()
                            }
                        })
        )
    }

    /**
     * The project types are converted with toTypedArray, so a list of "a" and "b" is sent as a
     * two-element array. Null is passed for the two parameters after mWorkTime, and the area code
     * goes last.
     */
    override fun createTeam(name: String, mMoreProjectTypeList: ArrayList<String>, mWorkTime: Int, mAreaCode: String) {
        addSubscribe(
                mDataManager.createTeam(authorization,name, mMoreProjectTypeList.toTypedArray(), mWorkTime,null,null,mAreaCode)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<WorkTeamBean>(mView) {
                            override fun onNext(team: WorkTeamBean) {
                                // Only team_id from the created WorkTeamBean is forwarded, so the
                                // view learns the new team's id but none of the other returned
                                // fields.
                                mView.createSuc(team.team_id)
                            }
                        })
        )
    }

    /**
     * Reads the team through getTeamDetail rather than getTeamBaseInfo, yet reports through the
     * same updateTeamBaseInfo callback that getTeamBaseInfo uses.
     */
    override fun getTeamInfoForUpdate(mTeamID: String) {
        addSubscribe(
                mDataManager.getTeamDetail(authorization,mTeamID)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<WorkTeamBean>(mView) {
                            override fun onNext(teamBean: WorkTeamBean) {
                                // Runs BaseObserver's onNext first, so whatever it does with a
                                // value happens before the view is updated.
                                super.onNext(teamBean)
                                mView.updateTeamBaseInfo(teamBean)
                            }
                        })
        )
    }

    /**
     * Unlike createTeam, the ArrayList is passed as is, and mAreaCode comes right after name,
     * ahead of the type list. Null is passed for the two trailing parameters, as createTeam does
     * for its two.
     */
    override fun updateTeam(mTeamID: String, name: String, mMoreProjectTypeList: ArrayList<String>, mWorkTime: Int, mAreaCode: String) {
        addSubscribe(
                mDataManager.updateTeamInfo(authorization, mTeamID, name, mAreaCode, mMoreProjectTypeList, mWorkTime,null,null)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(any: Any) {
                                mView.updateTeamInfoSuc()
                            }
                        })
        )
    }

    override fun connect(connectTypeTeam: String, mTeamID: String) {
        addSubscribe(
            mDataManager.connect(authorization,connectTypeTeam,mTeamID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {

                    }
                })
        )
    }


}
