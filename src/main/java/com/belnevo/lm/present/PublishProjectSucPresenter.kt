/*
 * Requests one page of the recruit object list and hands it to the view. A failed request still
 * gives the view an update, with an empty list, after BaseObserver's own error handling.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PublishProjectSucContract
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class PublishProjectSucPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<PublishProjectSucContract.View>(mDataManager), PublishProjectSucContract.Presenter {

    override fun getRecruitProjectList(mPage: Int, mClassID: Int) {
        // Only the page number is sent; every filter argument after it is null.
        addSubscribe(mDataManager.getRecruitObjectList(authorization, mPage.toString(), null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult<List<ObjectItemBean>>())
                .subscribeWith(object : BaseObserver<List<ObjectItemBean>>(mView) {
                    override fun onNext(objectList: List<ObjectItemBean>) {
                        mView.updateRecruitObjectList(objectList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // The view gets the same call it would get for a page with no results.
                        mView.updateRecruitObjectList(arrayListOf())
                    }
                }))
    }
}
