/*
 * Fetches two things for a collected-jobs screen and pushes them to its view: a page of saved job
 * entries of a given type, and a user's mobile record. Both requests follow one pattern. A
 * DataManager call carries the inherited authorization value and is composed through the scheduler
 * helper, then handleResult. It is subscribed with a BaseObserver whose subscription is registered
 * through addSubscribe. Results reach the view only through mView callbacks.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.FindWorkerCollectContract
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils.handleResult
import com.belnevo.lm.data.remote.RxUtils.rxSchedulerHelper

import javax.inject.Inject

class CollectJobListPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<FindWorkerCollectContract.View>(mDataManager),FindWorkerCollectContract.Presenter{

    override fun getCollectFindWorkerList(type: String,mCurrentPage:Int) {
        addSubscribe(mDataManager.getCollectListForWorker(authorization,type,mCurrentPage)
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<List<CollectJobBean>>(mView){
                    override fun onNext(postList: List<CollectJobBean>) {
                        mView.showCollectFindWorker(postList)

                    }

                    // On failure the base observer's error handling runs first, and then the view
                    // gets a dedicated no-list callback instead of an empty list.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.nogetCollectFindWorkerlist()
                    }

                }))
    }

    override fun getUserMobile(userId: Int) {
        addSubscribe(mDataManager.getUserMobile(authorization,userId.toString())
                .compose(rxSchedulerHelper())
                .compose(handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView){
                    // There is no onError override here, so a failed mobile lookup gets only
                    // BaseObserver's default handling and no view callback of its own.
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                }))

    }
    }
