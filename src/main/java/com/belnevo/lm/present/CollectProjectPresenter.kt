/*
 * Loads one page of collected project entries for a given type and hands it to the view. A failed
 * request is shown as an empty list, so both outcomes end in the same view call. The request uses
 * the inherited authorization value, the scheduler helper and handleResult, and addSubscribe
 * registers the subscription.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CollectProjectContract
import com.belnevo.lm.data.model.project.CollectProjectBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils.handleResult
import com.belnevo.lm.data.remote.RxUtils.rxSchedulerHelper

import java.util.ArrayList

import javax.inject.Inject

class CollectProjectPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CollectProjectContract.View>(mDataManager), CollectProjectContract.Presenter {
    override fun getCollectProjectList(type: String,mPage:Int) {
        addSubscribe(mDataManager.getCollectListForProject(authorization,type,mPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectProjectBean>>(mView) {
                    override fun onNext(postList: List<CollectProjectBean>) {
                        mView.showCollectProject(postList)
                    }

                    // After the base observer's error handling, an empty ArrayList is passed so
                    // the view treats a failure the same way as a page with no results.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showCollectProject(ArrayList())
                    }
                }))
    }

}
