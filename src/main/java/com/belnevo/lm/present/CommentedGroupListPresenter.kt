/*
 * Loads pages of two commented lists, groups and teams, filtered by a type string, and feeds each
 * to its own view callback. The two methods are independent and share only the view and the
 * request pattern. That pattern is an authorized DataManager call, the scheduler helper,
 * handleResult, and a BaseObserver registered through addSubscribe. Either method can be called
 * while the other's request is still in flight.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CommentedGroupContract
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils.handleResult
import com.belnevo.lm.data.remote.RxUtils.rxSchedulerHelper

import java.util.ArrayList

import javax.inject.Inject

class CommentedGroupListPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CommentedGroupContract.View>(mDataManager), CommentedGroupContract.Presenter{
    override fun getCommentedGroupList(type: String, mCurrentPage: Int) {
        addSubscribe(mDataManager.getCommentedListForGroup(authorization,type,mCurrentPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectGroupBean>>(mView){
                    override fun onNext(groupList: List<CollectGroupBean>) {
                        mView.showCommentedGroup(groupList)
                    }

                    // A failed group request still ends in showCommentedGroup, with an empty list,
                    // after the base observer has handled the error.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showCommentedGroup(ArrayList())
                    }
                }))
    }

    override fun getCommentedTeamList(type: String, mPage: Int) {
        addSubscribe(mDataManager.getCommentedListForTeam(authorization,type,mPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectTeamBean>>(mView){
                    // The parameter is named groupList but holds CollectTeamBean items from the
                    // team request.
                    override fun onNext(groupList: List<CollectTeamBean>) {
                        mView.showCommentedTeam(groupList)
                    }

                    // Team failures mirror the group case: base handling runs first, then
                    // showCommentedTeam receives an empty list.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showCommentedTeam(ArrayList())
                    }
                }))
    }


}
