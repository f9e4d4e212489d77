/*
 * Presenter for a job-listing screen: it passes two RxBus events on to its view and runs three
 * DataManager requests whose results go back to the view. Each request sends the page number as a
 * string along with the authorization held by BasePresenter. It then applies
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult, in that order, and registers the observer
 * through addSubscribe. Both list requests report to the same view method, updateRecruitJobList,
 * so that callback alone does not tell the view whether a result came from a filtered listing or a
 * keyword search.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindJobContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import io.reactivex.functions.Consumer

import javax.inject.Inject

class FindJobPresenter @Inject constructor(
        private val mDataManager: DataManager
) : BasePresenter<FindJobContract.View>(mDataManager), FindJobContract.Presenter {

    /**
     * The bus subscriptions are made in the constructor, so they exist from the moment the
     * presenter is created, and each event calls whatever mView holds when the event arrives.
     */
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


    override fun getRecruitJobList(mPage: Int, mType: String?, mEmployType: String?, mAreaCode: String?, mWorkType: String?, keyword: String?, mSort: String?) {
        // An empty currentAreaCode is turned into null, so "" and null reach the request in the
        // same way.
        val areaCode = if (currentAreaCode.isNullOrEmpty()) null else currentAreaCode
        // Arguments are positional. keyword is passed before mWorkType, the reverse of this
        // method's own parameter order, so swapping them here would put each value in the other's
        // slot.
        addSubscribe(mDataManager.getRecruitJobList(
                authorization,
                mPage.toString(),
                null,
                latitude,
                longitude,
                mType,
                mEmployType,
                areaCode,
                keyword,
                mWorkType,
                null,
                mSort
        )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<JobItemBean>>(mView) {
                    override fun onNext(jobItemBeanList: List<JobItemBean>) {
                        mView.updateRecruitJobList(jobItemBeanList)
                    }

                    // After the base handling, the view is still given an empty list, so a failed
                    // page arrives through the same callback as a successful one.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitJobList(ArrayList())
                    }
                }))
    }

    override fun getUserMobile(userId: Int) {
        // There is no onError override here, so on failure only BaseObserver's handling runs and
        // showMobileResult is not called.
        addSubscribe(mDataManager.getUserMobile(
                authorization,
                userId.toString()
        )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                }))
    }

    /**
     * Keyword search sends only the keyword and the page, with no area, location or sort; for
     * example, page 3 is sent as "3".
     */
    override fun getSearchJobList(mPage: Int, mSearchKeyWord: String) {
        addSubscribe(mDataManager.searchRecruitJobList(
                authorization,
                mSearchKeyWord,
                mPage.toString()
        )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<JobItemBean>>(mView) {
                    override fun onNext(jobItemBeanList: List<JobItemBean>) {
                        mView.updateRecruitJobList(jobItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitJobList(ArrayList())
                    }
                }))
    }

}
