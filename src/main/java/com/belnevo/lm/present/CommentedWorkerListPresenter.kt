/*
 * Loads a page of commented workers for a given type and shows it through the view's
 * showCommentedFindWorker callback. That callback is used on both the success and failure paths.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CommentedWorkerContract
import com.belnevo.lm.data.model.CollectWorkerBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils.handleResult
import com.belnevo.lm.data.remote.RxUtils.rxSchedulerHelper

import java.util.ArrayList

import javax.inject.Inject

class CommentedWorkerListPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CommentedWorkerContract.View>(mDataManager), CommentedWorkerContract.Presenter{
    override fun getCommentedWorkerList(type: String, mCurrentPage: Int) {
        addSubscribe(mDataManager.getCommentedListForWorker(authorization,type,mCurrentPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectWorkerBean>>(mView){
                    override fun onNext(list: List<CollectWorkerBean>) {
                        mView.showCommentedFindWorker(list)
                    }

                    // When the request fails, the base observer handles the error first. The view
                    // then receives an empty ArrayList, so the screen is updated the same way as
                    // for a page with no entries.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showCommentedFindWorker(ArrayList())
                    }
                })
        )
    }
    }
