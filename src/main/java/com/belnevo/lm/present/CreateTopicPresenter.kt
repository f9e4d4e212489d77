/*
 * Backs topic selection. It keeps a topic search history through DataManager's tag-history methods
 * and queries the server for topic search results and recommended subjects. History changes are
 * wrapped in Observable.create, so the DataManager call runs at subscription time, and the
 * resulting list goes to showSearchKeyWordHistoryList. Reading the history is synchronous. Server
 * calls use the same RxUtils chain and BaseObserver as the other presenters.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CreateTopicContract
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.post.RecommendSubject
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import io.reactivex.Observable
import javax.inject.Inject

class CreateTopicPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<CreateTopicContract.View>(mDataManager), CreateTopicContract.Presenter {

    /**
     * The view receives whatever list addTagHistoryData returns after adding the entry. This chain
     * has no handleResult step, and the emitter never calls onComplete.
     */
    override fun addHistoryData(history: String) {
        addSubscribe(
            Observable.create<List<TopicBean>> { it.onNext(mDataManager.addTagHistoryData(history)) }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe { mView.showSearchKeyWordHistoryList(it) }
        )
    }

    override fun deleteHistory() {
        addSubscribe(
            Observable.create<List<TopicBean>> {
                // The history is cleared before the empty list is emitted, so the view is emptied
                // without reading the history back.
                mDataManager.clearTagHistoryData()
                it.onNext(arrayListOf())
            }.compose(RxUtils.rxSchedulerHelper())
                .subscribe { mView.showSearchKeyWordHistoryList(it) }
        )
    }

    override fun getSearchHistory() {
        // Runs directly on the calling thread with no subscription, so the caller waits for
        // loadTagHistoryData to return.
        mView.showSearchKeyWordHistoryList(mDataManager.loadTagHistoryData())
    }

    override fun getTopicSearchList(keyword: String, page: Int) {
        addSubscribe(
            mDataManager.getSearchTopicList(authorization, keyword, page)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<TopicBean>>(mView) {
                    override fun onNext(topicBeans: List<TopicBean>) {
                        mView.updateTopicSearchResult(topicBeans)
                    }

                    override fun onError(throwable: Throwable) {
                        // Calls super first so BaseObserver's error handling still runs. The view
                        // then gets an empty result list instead of no callback, so a failed
                        // search still updates the results.
                        super.onError(throwable)
                        mView.updateTopicSearchResult(arrayListOf())
                    }
                })
        )
    }

    override fun getRecommendSubject() {
        addSubscribe(
            mDataManager.getRecommendSubject(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<RecommendSubject>>(mView) {
                    override fun onNext(subjectList: ArrayList<RecommendSubject>) {
                       mView.updateTabView(subjectList)
                    }
                })
        )
    }
}
