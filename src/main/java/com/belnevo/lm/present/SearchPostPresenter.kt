/*
 * Searches topics on the server and keeps a local keyword history through DataManager, pushing
 * each outcome to the view. History edits run inside Observable.create blocks composed with
 * RxUtils.rxSchedulerHelper, and the view is updated in the subscriber; the topic search uses the
 * same scheduler helper plus RxUtils.handleResult and a BaseObserver. getSearchHistory is the
 * exception, reading the stored history directly on the calling thread.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SearchPostContract
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.history.SearchPostHistoryData
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SearchPostPresenter @Inject() constructor(private val mDataManager: DataManager)
    : BasePresenter<SearchPostContract.View>(mDataManager), SearchPostContract.Presenter {

    override fun deleteItemHistory(id: Long, position: Int) {
        // The emitted empty list carries no data; it only signals that deletePostHistoryData has
        // finished, after which the view drops the row at position.
        addSubscribe(Observable.create(ObservableOnSubscribe<ArrayList<SearchPostHistoryData>> {
            mDataManager.deletePostHistoryData(id)
            it.onNext(ArrayList())
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(Consumer<List<SearchPostHistoryData>> {
                    mView.deleteHistorySuc(position)
                }))
    }

    override fun deleteAllHistory() {
        addSubscribe(Observable.create(ObservableOnSubscribe<ArrayList<SearchPostHistoryData>> {
            mDataManager.clearPostHistoryData()
            it.onNext(ArrayList())
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(Consumer<List<SearchPostHistoryData>> {
                    // The list emitted above is always empty, so after clearPostHistoryData the
                    // view is shown an empty history.
                    mView.showSearchTopicHistoryList(it)
                }))
    }

    override fun searchTopicList(mSearchKeyWord: String) {
        addSubscribe(mDataManager
            .getSearchTopicList(authorization, mSearchKeyWord, 1)
            .compose(RxUtils.rxSchedulerHelper())
            .compose<List<TopicBean>>(RxUtils.handleResult<List<TopicBean>>())
            .subscribeWith(object : BaseObserver<List<TopicBean>>(mView) {
                override fun onNext(topicBeans: List<TopicBean>) {
                    mView.updateTopicSearchResult(topicBeans)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.updateTopicSearchResult(ArrayList())
                }
            }))
    }

    override fun getSearchHistory() {
        mView.showSearchTopicHistoryList(mDataManager.loadAllPostHistoryData())
    }

    override fun addHistoryData(keyword: String) {
        addSubscribe(Observable.create(ObservableOnSubscribe<List<SearchPostHistoryData>> {
            // Whatever list addPostHistoryData returns is emitted and shown as the new history, so
            // the view does not reload it separately.
            it.onNext(mDataManager.addPostHistoryData(keyword))
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(Consumer <List<SearchPostHistoryData>> {
                    mView.showSearchTopicHistoryList(it)
                }))
    }
}
