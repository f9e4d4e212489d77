/*
 * Requests a page of collected worker business cards and passes the list to the view. If the
 * request fails, it falls back to an empty list.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CollectWorkerListContract
import com.belnevo.lm.data.model.CollectWorkerBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils.handleResult
import com.belnevo.lm.data.remote.RxUtils.rxSchedulerHelper

import java.util.ArrayList

import javax.inject.Inject

class CollectWorkerListPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CollectWorkerListContract.View>(mDataManager), CollectWorkerListContract.Presenter {

    override fun getCollectWorkerList(mPage: Int) {
        // The type argument is fixed at "2" here instead of coming from the caller, so only the
        // page number varies between calls.
        addSubscribe(mDataManager.getCollectListBusinessCard(authorization,"2",mPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectWorkerBean>>(mView){
                    override fun onNext(postList: List<CollectWorkerBean>) {
                        mView.showCollectWorkerList(postList)
                    }

                    // This override does not call BaseObserver's onError, so that handling is
                    // skipped and the view just receives an empty list.
                    override fun onError(throwable: Throwable) {
                        mView.showCollectWorkerList(ArrayList())
                    }
                }))

    }

}
