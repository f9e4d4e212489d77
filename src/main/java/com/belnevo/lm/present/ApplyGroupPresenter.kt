/*
 * Sends group create, load, delete and update requests through DataManager, each carrying the
 * presenter's authorization, and hands each successful result to one view callback. Every method
 * builds the same chain: a DataManager call, RxUtils.rxSchedulerHelper, RxUtils.handleResult, then
 * a BaseObserver bound to mView, registered through addSubscribe. No method overrides onError, so
 * failures go to BaseObserver's own handling. The presenter keeps no state between calls.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ApplyGroupContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ApplyGroupPresenter  @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<ApplyGroupContract.View>(mDataManager), ApplyGroupContract.Presenter {
   override fun createGroup(name: String, mMoreWorkTypeList: ArrayList<String>, areacode: String) {
        // The work type list is converted to an array here, and the last two arguments are passed
        // as null.
        addSubscribe(mDataManager.createGroup(authorization,name,areacode,mMoreWorkTypeList.toTypedArray(), null, null )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupBean>(mView) {
                    override fun onNext(group: GroupBean) {
                        mView.createSuc(group)
                    }
                })
        )
    }

    override fun getGroupInfoGroupID(mGroupID: String) {
        // The loaded GroupBean is handed unchanged to updateGroupDetailBean.
        addSubscribe(mDataManager.getGroupInfoForUpdate(authorization,mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupBean>(mView) {
                    override fun onNext(group: GroupBean) {
                        mView.updateGroupDetailBean(group)
                    }
                })
        )
    }

    override fun cancelCreateGroup(mGroupID: String) {
        addSubscribe(mDataManager.deleteGroup(authorization,mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(group: Any) {
                        // The response body is typed as Any and forwarded untouched to the view.
                        mView.deleteGroupSuc(group)
                    }
                })
        )
    }

    override fun updateGroupInfo(groupId: String, nema: String, mMoreWorkTypeList: ArrayList<String>, mAreaCode: String) {
        // Unlike createGroup, the work type list is passed as the ArrayList itself, and the three
        // trailing arguments are null.
        addSubscribe(mDataManager.updateGroupInfo(authorization, groupId, nema, mMoreWorkTypeList, mAreaCode, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(t: Any) {
                        // The response value is ignored; only the success signal reaches the view.
                        mView.updateGroupSuc()
                    }
                })
        )
    }
}
