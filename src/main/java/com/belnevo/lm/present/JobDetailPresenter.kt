/*
 * Drives a job-detail screen: it loads one recruitment and runs the actions taken on it, namely
 * closing or releasing it, collecting or removing the collection, shielding a user, connecting,
 * fetching a user's mobile, and commenting. Every method issues one DataManager call with the
 * presenter's authorization, runs it through RxUtils.rxSchedulerHelper and RxUtils.handleResult,
 * and registers the subscription with addSubscribe. Only onNext is overridden anywhere here, so
 * failures go to BaseObserver alone and no failure callback on the view is called from this class.
 * Int ids are turned into strings before the call, except the comment selection.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.JobDetailContract
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class JobDetailPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<JobDetailContract.View>(mDataManager),
        JobDetailContract.Presenter {


    // recruit_id is already a string and goes to the request unchanged; the whole JobDetailBean is
    // handed to the view.
    override fun getJobDetail(recruit_id: String) {
        addSubscribe(mDataManager.getJobDetail(authorization,recruit_id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<JobDetailBean>(mView) {
                    override fun onNext(jobDetailBean: JobDetailBean) {
                        mView.updateJobDetail(jobDetailBean)
                    }
                })
        )
    }

    // Sends status "2" for the recruitment. releaseRecruitment uses "1" on the same endpoint, so
    // the two differ only in that literal and in the view callback (closeSuc versus openSuc).
    override fun closeRecruitment(mRecruitID: Int) {
        addSubscribe(mDataManager.updateRecruitStatus(authorization,mRecruitID.toString(),"2")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(jobDetailBean: Any) {
                        mView.closeSuc()
                    }
                })
        )
    }

    override fun releaseRecruitment(mRecruitID: Int) {
        addSubscribe(mDataManager.updateRecruitStatus(authorization,mRecruitID.toString(),"1")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(jobDetailBean: Any) {
                        mView.openSuc()
                    }
                })
        )
    }

    // Both collection calls pass "1" as their third argument, here and in collectWork;
    // deleteCollectSuc fires only from onNext.
    override fun deleteCollectWork(mRecruitID: Int) {
        addSubscribe(
                mDataManager.deleteCollection(authorization, mRecruitID.toString(), "1")
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(any: Any) {
                                mView.deleteCollectSuc()
                            }
                        })
        )

    }

    override fun collectWork(mRecruitID: Int) {
        addSubscribe(mDataManager.collection(authorization, mRecruitID.toString(), "1")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.collectSuc()
                    }
                })
        )

    }

    // userId is passed as given, without conversion; a successful response triggers shieldSuc.
    override fun shield(userId: String) {
        addSubscribe(mDataManager.shield(authorization ,userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        mView.shieldSuc()
                    }
                })
        )
    }

    // The response is ignored, so on success the view gets no callback from this presenter.
    override fun connect(messageTypeWorker: String, id: Int) {
        addSubscribe(mDataManager.connect(authorization, messageTypeWorker,  id.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {

                    }
                })
        )
    }

    // Hands the whole UserMobileBean to showMobileResult, which decides which fields to use.
    override fun getUserMobile(userId: String) {
        addSubscribe(mDataManager.getUserMobile(authorization,userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                })
        )
    }

    // mSelectID is passed as an Int while the recruit id is sent as a string; for example, recruit
    // 42 with selection 3 goes out as "42" and 3.
    override fun comment(mRecruitID: Int, mSelectID: Int) {
        addSubscribe(mDataManager.commentRecruit(authorization, mRecruitID.toString(),mSelectID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(userMobileBean: Any) {
                        mView.commentSuc()
                    }
                })
        )

    }


}
