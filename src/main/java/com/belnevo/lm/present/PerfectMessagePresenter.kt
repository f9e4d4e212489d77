/*
 * Loads and saves card details for a PerfectMessageContact view. getCardDetailForEdit fetches a
 * WorkerDetailBean to fill the view. The two save methods each send a field map plus a work_type
 * array and report back through the same pair of callbacks. Every request carries the
 * authorization value, passes the two RxUtils transformers and is registered with addSubscribe.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PerfectMessageContact
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 * 个人信息
 */
class PerfectMessagePresenter @Inject
/**
 * Unlike the other presenters, this one holds the DataManager as a public val, so code outside the
 * class can reach it.
 */
constructor(val dataManager: DataManager) : BasePresenter<PerfectMessageContact.View>(dataManager), PerfectMessageContact.Presenter {

    override fun getCardDetailForEdit() {
        addSubscribe(dataManager.getCardDetailForEdit(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<WorkerDetailBean>(mView) {
                    override fun onNext(workerDetailBean: WorkerDetailBean) {
                        mView?.updateWorkerDetail(workerDetailBean)
                    }
                }))
    }

    // Field values travel in contentMap, while work types go separately as an array. The response
    // body is ignored, so the view learns only success or failure.
    override fun updateNameCardForFindJob(contentMap: HashMap<String, String>, work_type: Array<String>) {
        addSubscribe(dataManager.updateNameCardForFindJob(getAuthorization(), contentMap, work_type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(a: Any) {
                        mView?.saveCardDetailSuccess()
                    }

                    // Base error handling runs first, then saveCardDetailFailed, so the view gets
                    // its own failure callback on top of whatever BaseObserver does.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView?.saveCardDetailFailed()
                    }
                }))
    }

    // Takes the same inputs and fires the same success and failure callbacks as
    // updateNameCardForFindJob; only the DataManager call differs. As a result, the view cannot
    // tell which of the two saves finished.
    override fun completeUserMessage(contentMap: HashMap<String, String>, work_type: Array<String>) {
        addSubscribe(dataManager.completeUserMessage(getAuthorization(), contentMap, work_type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(a: Any) {
                        mView?.saveCardDetailSuccess()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView?.saveCardDetailFailed()
                    }
                }))
    }
}
