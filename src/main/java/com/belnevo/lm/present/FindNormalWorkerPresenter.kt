/*
 * Presenter for a worker-listing screen: it relays the same two RxBus events as the job presenter
 * and loads one page of workers through DataManager.getNormalWorkerList. The request passes
 * through RxUtils.rxSchedulerHelper and then RxUtils.handleResult. Success and failure both end in
 * updateRecruitWorkerList, so the view is given a list either way.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindNormalWorkerContract
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import io.reactivex.functions.Consumer

import javax.inject.Inject

class FindNormalWorkerPresenter @Inject constructor(
    private val mDataManager: DataManager
) : BasePresenter<FindNormalWorkerContract.View>(mDataManager), FindNormalWorkerContract.Presenter {


    init {

        addSubscribe(RxBus.get().toObservable(ScrollToTopEventEvent::class.java).subscribe(object : Consumer<ScrollToTopEventEvent> {
            override fun accept(event: ScrollToTopEventEvent) {
                mView.toTop(event.isTop)
            }
        })
        )

        addSubscribe(RxBus.get().toObservable(UpdateAreaRefreshEvent::class.java).subscribe(object : Consumer<UpdateAreaRefreshEvent> {
            override fun accept(event: UpdateAreaRefreshEvent) {
                mView.updateAreaRefreshEvent()
            }
        })
        )

    }


    override fun getRecruitWorkerList(
        mPage: Int,
        mWorkType: String?,
        mSort: String?,
        mProficiency: String?,
        mManager: String?
    ) {
       // An empty currentAreaCode becomes null, so "" and null are sent alike.
       val areaCode = if(currentAreaCode.isNullOrEmpty())null else currentAreaCode
        // The call takes fourteen positional arguments. Besides authorization, only page, area,
        // work type, sort, proficiency and manager carry values, and the rest are fixed to null,
        // so any change to the DataManager signature needs this call lined up slot by slot.
        addSubscribe(mDataManager.getNormalWorkerList(
            authorization, mPage.toString(), areaCode, mWorkType, mSort,
            null, mProficiency, null, mManager,
            null, null, null
            , null, null)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<WorkerItemBean>>(mView) {
                override fun onNext(jobItemBeanList: List<WorkerItemBean>) {
                    mView.updateRecruitWorkerList(jobItemBeanList)
                }

                // On failure the view gets an empty list after the base handling, the same
                // callback it gets on success.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.updateRecruitWorkerList(java.util.ArrayList())
                }
            }))
    }
}
