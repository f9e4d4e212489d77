/*
 * Fetches data for a NoticeContract view through DataManager: the number of new notices and a list
 * of recommended subjects. Each request carries the authorization value from BasePresenter, passes
 * through the two RxUtils transformers and is registered with addSubscribe. Results reach the view
 * only while mView is non-null, since every callback uses a safe call.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.NoticeContract
import com.belnevo.lm.data.model.post.NoticeNumBean
import com.belnevo.lm.data.model.post.RecommendSubject
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class NoticePresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<NoticeContract.View>(mDataManager), NoticeContract.Presenter {

    // The view always ends up with a number: the count from the bean on success, or 0 on failure.
    override fun getPostNotice() {
        addSubscribe(mDataManager.getNewNotice(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<NoticeNumBean>(mView) {
                    override fun onNext(noticeCount: NoticeNumBean) {
                        mView?.updateNotice(noticeCount.count)
                    }

                    // super.onError runs first, then 0 is passed in place of a count, so a failed
                    // request still leaves the view with a number to show.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView?.updateNotice(0)
                    }
                }))
    }

    // The list is handed to updateTabView unchanged; with no onError override, failures get only
    // BaseObserver's handling.
    override fun getRecommendSubject() {
        addSubscribe(mDataManager.getRecommendSubject(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<RecommendSubject>>(mView) {
                    override fun onNext(subjectList: ArrayList<RecommendSubject>) {
                        mView?.updateTabView(subjectList)
                    }
                }))
    }
}
