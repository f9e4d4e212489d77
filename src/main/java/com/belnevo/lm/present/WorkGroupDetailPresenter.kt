/*
 * Drives a work-group detail screen by turning each view action into one DataManager request that
 * carries the inherited authorization value. Every request takes the same path: the RxUtils
 * scheduler transformer, then the RxUtils result transformer, then a BaseObserver bound to mView,
 * and the resulting subscription is handed to addSubscribe. A successful result is forwarded to a
 * matching view callback, while methods without an onNext override leave all handling to
 * BaseObserver. The methods share no state beyond mView and authorization, so they can be called
 * in any order and each call starts its own request.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.WorkGroupDetailContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class WorkGroupDetailPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<WorkGroupDetailContract.View>(mDataManager), WorkGroupDetailContract.Presenter {

    /**
     * Loads the group and hands the GroupBean to updateGroupDetail, after the base observer's
     * onNext has run.
     */
    override fun getWorkGroupInfo(mGroupID: String) {
        addSubscribe(mDataManager.getWorkGroupInfo(authorization, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupBean>(mView) {
                    override fun onNext(groupBean: GroupBean) {
                        super.onNext(groupBean)
                        mView.updateGroupDetail(groupBean)
                    }
                }))
    }

    /**
     * Uses the separate getGroupInfoForUpdate request but reports through the same
     * updateGroupDetail callback as getWorkGroupInfo, so the view cannot tell which request
     * produced the data.
     */
    override fun getGroupInfoForUpdate(mGroupID: String) {
        addSubscribe(mDataManager.getGroupInfoForUpdate(authorization, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupBean>(mView) {
                    override fun onNext(groupBean: GroupBean) {
                        super.onNext(groupBean)
                        mView.updateGroupDetail(groupBean)
                    }
                }))
    }


    /**
     * Sends the fixed type argument "2", null in the fourth position and the apply text last. The
     * observer overrides nothing, so the view gets no dedicated success callback from this
     * presenter.
     */
    override fun applyJoinGroup(mGroupID: String, mApplyContent: String, mIMReceiveID: Int) {
        addSubscribe(mDataManager.applyAndInViteGroup(authorization, mGroupID, "2", null, mApplyContent)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ApplyGroupBean>(mView) {

                }))
    }

    /**
     * On success the payload is ignored and only leaveGroupSuc is signalled, after the base
     * onNext.
     */
    override fun leaveGroup(mGroupID: String) {
        addSubscribe(mDataManager.leaveGroup(authorization, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        super.onNext(any)
                        mView.leaveGroupSuc()
                    }
                }))
    }

    /**
     * Same shape as leaveGroup: deleteGroupSuc runs only after super.onNext.
     */
    override fun deleteGroup(mGroupID: String) {
        addSubscribe(mDataManager.deleteGroup(authorization, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        super.onNext(any)
                        mView.deleteGroupSuc()
                    }
                }))
    }

    /**
     * Removes the group from the collection with the type argument "5", where the team presenter
     * passes "6" to the same DataManager method.
     */
    override fun deleteCollectGroup(mGroupID: String) {
        addSubscribe(mDataManager.deleteCollection(authorization, mGroupID, "5")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // Does not call super.onNext, so only deleteCollectSuc runs on success.
                    override fun onNext(any: Any) {
                        mView.deleteCollectSuc()
                    }
                }))
    }

    /**
     * Counterpart of deleteCollectGroup with the same "5" argument; collectSuc is called without
     * super.onNext.
     */
    override fun collectGroup(mGroupID: String) {
        addSubscribe(mDataManager.collection(authorization, mGroupID, "5")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.collectSuc()
                    }
                }))
    }

    /**
     * Shields the given user; the response body is not used, only shieldSuc is signalled.
     */
    override fun shield(mUserID: String) {
        addSubscribe(mDataManager.shield(authorization, mUserID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        super.onNext(user)
                        mView.shieldSuc()
                    }
                }))
    }

    /**
     * Issues the same getWorkGroupInfo request with the same updateGroupDetail callback as
     * getWorkGroupInfo.
     */
    override fun getGroupBaseInfo(mGroupID: String) {
        addSubscribe(mDataManager.getWorkGroupInfo(authorization, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupBean>(mView) {
                    override fun onNext(groupBean: GroupBean) {
                        super.onNext(groupBean)
                        mView.updateGroupDetail(groupBean)
                    }
                }))
    }

    /**
     * Only the name is sent; the five trailing fields are null. With no onNext override, success
     * is left to BaseObserver and the view gets no explicit confirmation.
     */
    override fun updateGroupName(id: String, name: String) {
        addSubscribe(mDataManager.updateGroupInfo(authorization, id, name, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                }))
    }

    /**
     * connectTypeGroup is forwarded unchanged as the connect type.
     */
    override fun connect(connectTypeGroup: String, mUserID: String) {
        addSubscribe(mDataManager.connect(authorization, connectTypeGroup, mUserID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // Empty override: a successful connect causes no view update and skips the
                    // base onNext.
                    override fun onNext(any: Any) {
                    }
                }))
    }

    override fun getUserMobile(userId: String) {
        addSubscribe(mDataManager.getUserMobile(authorization, userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                    // Passes the UserMobileBean straight to showMobileResult, without
                    // super.onNext.
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                }))
    }
}
