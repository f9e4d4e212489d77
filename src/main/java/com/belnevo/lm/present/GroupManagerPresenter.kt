/*
 * Feeds a team-management screen from two separate authorized requests: team counts for the tabs
 * and the list of teams. Each request runs through RxUtils.rxSchedulerHelper() and handleResult()
 * before its observer updates mView. The two calls share no state, so either may finish first.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.GroupManagerContract
import com.belnevo.lm.data.model.group.MyTeamItemBean
import com.belnevo.lm.data.model.login.UserCountBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class GroupManagerPresenter @Inject constructor(private val mDataManager: DataManager)
    : BasePresenter<GroupManagerContract.View>(mDataManager), GroupManagerContract.Presenter {

    /**
     * The count object goes straight to the tab view. No error override is defined here, so a
     * failure only gets the base observer's handling.
     */
    override fun getUserTeamCount() {
        addSubscribe(mDataManager.getTeamListCount(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserCountBean>(mView) {
                    override fun onNext(countBean: UserCountBean) {
                        mView.updateTabView(countBean)
                    }

                }))
    }

    /**
     * Loads the user's teams for the list view, using the same authorization value as the count
     * request.
     */
    override fun getManagerTeamList() {
        addSubscribe(mDataManager.getMyTeamList(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<MyTeamItemBean>>(mView) {
                    override fun onNext(list: List<MyTeamItemBean>) {
                        mView.updateTeamList(list)
                    }

                    // After the base error handling, an empty list is sent so the view still gets
                    // an update when the request fails.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateTeamList(ArrayList())
                    }
                }))
    }

}
