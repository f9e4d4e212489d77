/*
 * Loads the groups the current user manages and hands them to the view. The request carries the
 * inherited authorization value and passes through the scheduler and result helpers of RxUtils. On
 * an error the view gets an empty list, so it always gets some list.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.GroupListManagerContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class GroupListManagerPresenter @Inject constructor(private val mDataManager: DataManager)
    : BasePresenter<GroupListManagerContract.View>(mDataManager), GroupListManagerContract.Presenter {

    override fun getManagerGroupList() {
        addSubscribe(mDataManager.getMyGroupList(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<GroupBean>>(mView) {
                    override fun onNext(groupList: List<GroupBean>) {
                        mView.updateGroupList(groupList)
                    }

                    // The base observer handles the error first. The view is then cleared with an
                    // empty ArrayList instead of keeping stale groups.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateGroupList(ArrayList())
                    }
                }))
    }

}
