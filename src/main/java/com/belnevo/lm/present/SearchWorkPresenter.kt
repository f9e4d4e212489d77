/*
 * Manages a local keyword history through DataManager and reflects each change in the view.
 * Deletes, clears and additions run inside Observable.create blocks composed with
 * RxUtils.rxSchedulerHelper, and the Disposable from each subscribe goes to addSubscribe;
 * getSearchHistory alone reads the stored list directly on the calling thread. No server request
 * is made here.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SearchWorkContract
import com.belnevo.lm.data.model.history.SearchWorkHistoryData
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SearchWorkPresenter @Inject() constructor(private val mDataManager: DataManager)
    : BasePresenter<SearchWorkContract.View>(mDataManager), SearchWorkContract.Presenter {

    override fun deleteItemHistory(id: Long, position: Int) {
        // The empty list emitted after deleteWorkHistoryData is only a completion signal; the view
        // is told which position to remove.
        addSubscribe(Observable.create(ObservableOnSubscribe<ArrayList<SearchWorkHistoryData>> {
            mDataManager.deleteWorkHistoryData(id)
            it.onNext(ArrayList())
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(Consumer <List<SearchWorkHistoryData>> {
                    mView.deleteHistorySuc(position)
                }))
    }

    override fun deleteAllHistory() {
        addSubscribe(Observable.create(ObservableOnSubscribe<ArrayList<SearchWorkHistoryData>> {
            mDataManager.clearWorkHistoryData()
            it.onNext(ArrayList())
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(Consumer <List<SearchWorkHistoryData>> {
                    mView.showSearchKeyWordHistoryList(it)
                }))
    }

    override fun getSearchHistory() {
        mView.showSearchKeyWordHistoryList(mDataManager.loadAllWorkHistoryData())
    }

    override fun addHistoryData(keyword: String) {
        addSubscribe(Observable.create(ObservableOnSubscribe<List<SearchWorkHistoryData>> {
            // The return value of addWorkHistoryData is emitted as the full history to display
            // after the insert.
            it.onNext(mDataManager.addWorkHistoryData(keyword))
        })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(Consumer <List<SearchWorkHistoryData>> {
                    mView.showSearchKeyWordHistoryList(it)
                }))
    }
}
