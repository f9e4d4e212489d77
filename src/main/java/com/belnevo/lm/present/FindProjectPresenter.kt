/*
 * Presenter for a project-listing screen: it relays the same two RxBus events as the other finder
 * presenters and loads pages of ObjectItemBean from DataManager. Two loaders, getNoRuleProjectList
 * and getRecruitProjectList, call the same getRecruitObjectList method but fill different argument
 * slots, while searchProjectList uses a separate search request. Every request passes through
 * RxUtils.rxSchedulerHelper and then RxUtils.handleResult. Every result, including the empty list
 * given on failure, goes to updateRecruitObjectList.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindProjectContract
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import io.reactivex.functions.Consumer

import javax.inject.Inject

class FindProjectPresenter @Inject constructor(
    private val mDataManager: DataManager
) : BasePresenter<FindProjectContract.View>(mDataManager), FindProjectContract.Presenter {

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


    /**
     * The city filter here is the mCityCode argument, placed in the fourth slot where
     * getRecruitProjectList puts currentAreaCode, and it is passed on without turning "" into
     * null. Every other filter is null.
     */
    override fun getNoRuleProjectList(mPage: Int, mCityCode: String?) {
        addSubscribe(mDataManager.getRecruitObjectList(
            authorization,
            mPage.toString(),
            null,
            mCityCode, null,
            null,
            null, null,
            null)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<ObjectItemBean>>(mView) {
                override fun onNext(objectList: List<ObjectItemBean>) {
                    mView.updateRecruitObjectList(objectList)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.updateRecruitObjectList(java.util.ArrayList())
                }
            }))
    }

        /**
         * Search sends only the keyword and the page, and its results reach the same
         * updateRecruitObjectList callback as the filtered lists.
         */
        override fun searchProjectList(mPage: Int, mSearchKeyWord: String) {
        addSubscribe(mDataManager.searchRecruitProjectList(
            authorization, mSearchKeyWord, mPage.toString()
        )
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<ObjectItemBean>>(mView) {
                override fun onNext(objectList: List<ObjectItemBean>) {
                    mView.updateRecruitObjectList(objectList)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.updateRecruitObjectList(java.util.ArrayList())
                }
            }))
    }

    override fun getRecruitProjectList(mPage: Int, mProjectType: String?, mProjectStep: ArrayList<String>?, mSort: String?) {
        // A null or empty step list becomes null; otherwise it is copied into an array, so
        // arrayListOf("1","2") gives arrayOf("1","2").
        val mStep = if(mProjectStep==null || mProjectStep.isEmpty()) null else mProjectStep.toTypedArray()
        // Type maps to an array: null or "" gives null, "5" gives ["4","0"], and any other value v
        // gives ["0", v], so "2" gives ["0","2"].
        val mType = if(mProjectType.isNullOrEmpty())null else if(mProjectType=="5")arrayOf("4","0") else arrayOf("0",mProjectType)
        val areaCode = if(currentAreaCode.isNullOrEmpty())null else currentAreaCode

        // Positional slots: area is fourth, steps fifth, types sixth and sort ninth, the same
        // layout getNoRuleProjectList relies on.
        addSubscribe(mDataManager.getRecruitObjectList(
                authorization,
                mPage.toString(),
                null,
                areaCode,
               mStep ,
                mType,
                null, null,
                mSort)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ObjectItemBean>>(mView) {
                    override fun onNext(objectList: List<ObjectItemBean>) {
                        mView.updateRecruitObjectList(objectList)
                    }

                    // On failure the list is replaced with an empty one after the base handling.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitObjectList(java.util.ArrayList())
                    }
                }))
    }
}
