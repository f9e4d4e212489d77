/*
 * Drives a work-team detail screen with the same request pattern as the group presenter. Each
 * method sends one DataManager call with the inherited authorization, applies the RxUtils
 * scheduler and result transformers in that order, and subscribes a BaseObserver tied to mView
 * through addSubscribe. On success most methods call a single view callback, and only
 * getWorkTeamInfo runs super.onNext before doing so. The methods share only mView and
 * authorization and can be called in any order.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.WorkTeamDetailContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class WorkTeamDetailPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<WorkTeamDetailContract.View>(mDataManager), WorkTeamDetailContract.Presenter {

    /**
     * Fetches the team through getTeamDetail and hands the WorkTeamBean to updateTeamDetail.
     */
    override fun getWorkTeamInfo(mTeamID: String) {
        addSubscribe(mDataManager.getTeamDetail(authorization, mTeamID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<WorkTeamBean>(mView) {
                    override fun onNext(teamBean: WorkTeamBean) {
                        super.onNext(teamBean)
                        mView.updateTeamDetail(teamBean)
                    }
                }))
    }

    override fun shield(mUserID: String) {
        addSubscribe(mDataManager.shield(authorization, mUserID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // Unlike the group presenter's shield, this skips super.onNext and goes
                    // straight to shieldSuc.
                    override fun onNext(user: Any) {
                        mView.shieldSuc()
                    }
                }))
    }

    /**
     * Removes the team from the collection with the type argument "6", where the group presenter
     * passes "5" to the same DataManager method.
     */
    override fun deleteCollectGroup(mTeamID: String) {
        addSubscribe(mDataManager.deleteCollection(authorization, mTeamID, "6")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.deleteCollectSuc()
                    }
                }))
    }

    /**
     * Adds the team to the collection with "6" and reports through collectSuc.
     */
    override fun collectGroup(mTeamID: String) {
        addSubscribe(mDataManager.collection(authorization, mTeamID, "6")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.collectSuc()
                    }
                }))
    }

    /**
     * connectTypeTeam is forwarded unchanged as the connect type.
     */
    override fun connect(connectTypeTeam: String, mUserID: String) {
        addSubscribe(mDataManager.connect(authorization, connectTypeTeam, mUserID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // Empty override: a successful connect changes nothing on the view.
                    override fun onNext(any: Any) {
                    }
                }))
    }

    /**
     * Identical to the group presenter's getUserMobile: the bean goes straight to
     * showMobileResult.
     */
    override fun getUserMobile(userId: String) {
        addSubscribe(mDataManager.getUserMobile(authorization, userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                }))
    }

    /**
     * Calls DataManager.quiteTeam and reports leaveTeamSuc on success, ignoring the response body.
     */
    override fun quietTeam(teamID: String) {
        addSubscribe(mDataManager.quiteTeam(authorization, teamID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.leaveTeamSuc()
                    }
                }))
    }

    override fun deleteTeam(mTeamID: String) {
        addSubscribe(mDataManager.deleteTeam(authorization, mTeamID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // The response is not inspected; any successful emission leads only to
                    // deleteTeamSuc.
                    override fun onNext(managerTypeListBeanList: Any) {
                        mView.deleteTeamSuc()
                    }

                }))
    }
}
