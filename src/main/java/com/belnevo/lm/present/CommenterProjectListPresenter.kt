/*
 * Fetches a page of commented projects and forwards it to the view, substituting an empty list
 * when the request fails.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CommentedProjectContract
import com.belnevo.lm.data.model.project.CollectProjectBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils.handleResult
import com.belnevo.lm.data.remote.RxUtils.rxSchedulerHelper

import java.util.ArrayList

import javax.inject.Inject

class CommenterProjectListPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CommentedProjectContract.View>(mDataManager), CommentedProjectContract.Presenter {
    /**
     * sFour is passed through unchanged as the list type, alongside the page number and the
     * inherited authorization value.
     */
    override fun getCommentedListForProject(sFour: String, mPage: Int) {
        addSubscribe(mDataManager.getCommentedListForProject(authorization,sFour,mPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectProjectBean>>(mView){
                    override fun onNext(postList: List<CollectProjectBean>) {
                        mView.showCommentedFindProject(postList)
                    }

                    // Base error handling runs before the empty list is shown, so the view
                    // receives showCommentedFindProject on both outcomes.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showCommentedFindProject(ArrayList())
                    }
                })
        )
    }

    }
