/*
 * Loads the list of teams the current account manages and hands it to the view. The view always
 * receives a list: the server result on success, or an empty ArrayList after a failure, so it
 * needs no null check.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.TeamManagerContract
import com.belnevo.lm.data.model.group.MyTeamItemBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class TeamManagerPresenter @Inject constructor(private val mDataManager: DataManager):BasePresenter<TeamManagerContract.View>(mDataManager),TeamManagerContract.Presenter {
    override fun getManagerTeamList() {
       addSubscribe(mDataManager.getMyTeamList(getAuthorization())
               .compose(RxUtils.rxSchedulerHelper())
               .compose(RxUtils.handleResult())
               .subscribeWith(object : BaseObserver<List<MyTeamItemBean>>(mView) {
                   override fun onNext(list: List<MyTeamItemBean>) {
                       mView.updateTeamList(list)
                   }

                   override fun onError(e: Throwable) {
                       super.onError(e)
                       // Runs after the base error handling, so updateTeamList is called exactly
                       // once per request whether it succeeds or fails.
                       mView.updateTeamList(ArrayList())
                   }

               }))

    }
}
