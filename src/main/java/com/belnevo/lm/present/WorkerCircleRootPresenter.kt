/*
 * Fetches the count of new post notices and shows it on the worker circle root view, falling back
 * to zero when the request fails.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.WorkerCircleRootContract
import com.belnevo.lm.data.model.post.NoticeNumBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class WorkerCircleRootPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<WorkerCircleRootContract.View>(mDataManager), WorkerCircleRootContract.Presenter {


    override fun getPostNotice() {
        addSubscribe(mDataManager.getNewNotice(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<NoticeNumBean>(mView) {
                    // Only the count field of NoticeNumBean reaches the view.
                    override fun onNext(noticeCount: NoticeNumBean) {
                        mView.upDateNotice(noticeCount.count)
                    }

                    // After the base error handling runs, the view is set to 0, so a failed
                    // request shows no notices rather than leaving an earlier count.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.upDateNotice(0)
                    }
                })
        )
    }
}
