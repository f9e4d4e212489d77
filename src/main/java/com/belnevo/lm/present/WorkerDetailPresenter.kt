/*
 * Turns worker-detail screen actions into network calls and routes each reply back to the view.
 * Every method builds an observable from DataManager with the inherited authorization value. It
 * applies RxUtils.rxSchedulerHelper and then RxUtils.handleResult, subscribes a BaseObserver bound
 * to mView, and hands the subscription to addSubscribe. Only onNext is overridden in this file, so
 * failures are left to BaseObserver's own handling. The calls are independent of each other, and
 * the presenter keeps no state of its own besides the DataManager.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.WorkerDetailContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

/**
 * Receives the DataManager by injection and also passes it up to BasePresenter, which supplies
 * authorization, mView and addSubscribe.
 */
class WorkerDetailPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<WorkerDetailContract.View>(mDataManager), WorkerDetailContract.Presenter {

    override fun collectWork(cardId: Int) {
        addSubscribe(
                mDataManager.collection(authorization, cardId.toString(), "2")
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(any: Any) {
                                // collectSuc runs only when a result gets through handleResult and
                                // reaches onNext.
                                mView.collectSuc()
                            }

                        })
        )
    }

    override fun shield(mUserID: String) {
        addSubscribe(
                mDataManager.shield(authorization, mUserID)
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(user: Any) {
                                mView.shieldSuc()
                            }

                        })
        )
    }

    override fun connect(messageTypeWorker: String, cardId: Int) {
        addSubscribe(
                mDataManager.connect(authorization, messageTypeWorker, cardId.toString())
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            // A successful connect is not reported to the view; this override only
                            // consumes the result.
                            override fun onNext(any: Any) {
                            }
                        })
        )
    }

    override fun inviteJoinGroup(mUserID: String, groupId: Int) {
        addSubscribe(
                mDataManager.applyAndInViteGroup(authorization, groupId.toString(), "1", mUserID,
                        null)
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<ApplyGroupBean>(mView) {
                            override fun onNext(mApplyGroupBean: ApplyGroupBean) {
                                // Unlike the other callbacks here, this one runs BaseObserver's
                                // own onNext before passing the ApplyGroupBean to the view to send
                                // the invite message.
                                super.onNext(mApplyGroupBean)
                                mView.sendInviteJoinGroupMessage(mApplyGroupBean)
                            }
                        })
        )
    }

    override fun deleteCollectWork(cardId: Int) {
        addSubscribe(
                mDataManager.deleteCollection(authorization, cardId.toString(), "2")
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(any: Any) {
                                mView.deleteCollectSuc()
                            }

                        })
        )
    }

    override fun getWorkerDetail(cardID: String) {
        addSubscribe(
                mDataManager.getWorkerDetail(authorization, cardID)
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<WorkerDetailBean>(mView) {
                            override fun onNext(workerDetailBean: WorkerDetailBean) {
                                mView.updateWorkerDetail(workerDetailBean)
                            }
                        })
        )
    }

    override fun getUserMobile(userId: String) {
        addSubscribe(
                mDataManager.getUserMobile(authorization, userId)
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                            override fun onNext(userMobileBean: UserMobileBean) {
                                // The mobile result goes to the view unchanged; what is shown is
                                // decided there.
                                mView.showMobileResult(userMobileBean)
                            }

                        })
        )
    }
}
