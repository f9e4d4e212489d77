/*
 * Drives a commented find-worker screen: it loads a page of commented job entries by type and can
 * look up a user's mobile record by id. Both calls go through the authorized DataManager, the
 * scheduler helper and handleResult, and register their subscription with addSubscribe. Each
 * outcome goes back to the view through mView.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CommentedFindWorkerContract
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils.handleResult
import com.belnevo.lm.data.remote.RxUtils.rxSchedulerHelper

import java.util.ArrayList

import javax.inject.Inject

class CommentedJobListPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CommentedFindWorkerContract.View>(mDataManager),CommentedFindWorkerContract.Presenter {

    override fun getCommentedFindWorkerList(type: String, mCurrentPage: Int) {
        addSubscribe(mDataManager.getCommentedListForFindWork(authorization,type,mCurrentPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectJobBean>>(mView){
                    override fun onNext(list: List<CollectJobBean>) {
                        mView.showCommentedFindWorker(list)
                    }

                    // Failure is reported to the view as an empty list after the base observer's
                    // own error handling.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showCommentedFindWorker(ArrayList())
                    }
                })
        )
    }

    /**
     * The numeric user id is sent as a string. A failed lookup has no override here and gets only
     * BaseObserver's default error handling.
     */
    override fun getUserMobile(userId: Int) {
        addSubscribe(mDataManager.getUserMobile(authorization,userId.toString())
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView){
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                }))
    }


}
