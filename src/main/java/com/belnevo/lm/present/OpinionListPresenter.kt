/*
 * Loads one page of opinion entries for an OpinionListContract view. It also reads a value from
 * DataManager.getOpinion synchronously. The page request follows the shared pattern:
 * authorization, the two RxUtils transformers, then addSubscribe.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.OpinionListContract
import com.belnevo.lm.data.model.OpinionListBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 * 留言列表
 */
class OpinionListPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<OpinionListContract.View>(mDataManager), OpinionListContract.Presenter {


    // The page number is passed straight to DataManager, and the list arrives at showOpinion
    // unchanged.
    override fun getOpinionList(page: Int) {
        addSubscribe(mDataManager.getOpinionList(getAuthorization(), page)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<OpinionListBean>>(mView) {
                    override fun onNext(list: List<OpinionListBean>) {
                        mView?.showOpinion(list)
                    }

                    // After the base handling, a failure is reported as noList. mView must be
                    // attached here, because !! throws if it is null.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView!!.noList()
                    }
                }))
    }

    // Makes no request and no subscription: the value from getOpinion goes straight to the view,
    // which must be attached.
    override fun isOpinion() {
        mView!!.getOpinion(mDataManager.getOpinion())
    }
}
