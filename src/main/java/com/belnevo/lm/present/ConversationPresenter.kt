/*
 * Forwards the conversation screen's actions to DataManager and sends the results back to the
 * view. Each method builds one authorized request and composes RxUtils.rxSchedulerHelper and
 * RxUtils.handleResult onto it. It then subscribes a BaseObserver bound to mView and registers
 * that observer through addSubscribe. On success, a matching mView callback runs;
 * getConversationInfo also turns a failure into a null update. The class holds no fields of its
 * own beyond mDataManager, and no method here depends on another having run first.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ConversationContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.ConversationInfo
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class ConversationPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<ConversationContract.View>(mDataManager), ConversationContract.Presenter {

    /**
     * Files a complaint about userID with the caller's type and description. The second argument
     * to complain is fixed at 1 whatever the caller passes. The response body is discarded, and
     * only complainSuc reaches the view.
     */
    override fun report(type: Int, des: String, userID: String) {
        addSubscribe(
            mDataManager.complain(authorization, 1, userID, type, des)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        mView.complainSuc()
                    }
                })
        )
    }

    /**
     * The response value is ignored; the view learns only that the call succeeded, through
     * shieldSuc.
     */
    override fun shield(targetId: String) {
        addSubscribe(
            mDataManager.shield(authorization, targetId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        mView.shieldSuc()
                    }
                })
        )
    }

    override fun getApplyGroupDetail(mApplyID: String) {
        addSubscribe(
                mDataManager.getGroupApplyDetail(authorization, mApplyID)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<ApplyGroupBean>(mView) {
                            override fun onNext(mApplyGroupBean: ApplyGroupBean) {
                            }
                        })
        )
    }

    /**
     * Both ints travel as decimal strings, so applyId 42 and agree 1 are sent as "42" and "1".
     * Success is reported through sendJoinGroupApply with no payload.
     */
    override fun joinGroupApply(applyId: Int, agree: Int) {
        addSubscribe(
            mDataManager.setGroupApply(authorization, applyId.toString(), agree.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(mApplyGroupBean: Any) {
                        mView.sendJoinGroupApply()
                    }
                })
        )
    }

    /**
     * Follows the same pattern as joinGroupApply but against requestTeamApply, with status
     * stringified the same way and success reported through sendRequestJoinTeam.
     */
    override fun requestJoinTeam(applyId: Int, status: Int) {
        addSubscribe(
            mDataManager.requestTeamApply(authorization, applyId.toString(), status.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(mApplyGroupBean: Any) {
                        mView.sendRequestJoinTeam()
                    }
                })
        )
    }

    override fun getConversationInfo(mTargetID: String) {
        addSubscribe(
            mDataManager.getConversationInfo(authorization, mTargetID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ConversationInfo>(mView) {
                    override fun onNext(conversationInfo: ConversationInfo) {
                        mView.updateConversationInfo(conversationInfo)
                    }

                    // Overrides onError without calling super, so BaseObserver's own error
                    // handling is skipped. The view receives null instead, which
                    // updateConversationInfo has to accept as the failure case.
                    override fun onError(throwable: Throwable) {
                        mView.updateConversationInfo(null)
                    }
                })
        )
    }

    /**
     * Errors are not overridden here, so they go to BaseObserver's inherited onError and
     * updateUserInfo is never called for them.
     */
    override fun getUserInfoByID(targetId: String) {
        addSubscribe(
            mDataManager.getUserInfo(authorization, targetId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ContactUser>(mView) {
                    override fun onNext(contract: ContactUser) {
                        mView.updateUserInfo(contract)
                    }
                })
        )
    }


}
