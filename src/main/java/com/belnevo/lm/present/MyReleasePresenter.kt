/*
 * Loads paged lists of released jobs and projects, plus a phone-number lookup. The lists are
 * either the signed-in user's own releases, filtered by status, or another user's releases, looked
 * up by ID. Every method builds a DataManager request with authorization and runs it through
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult. Results pass to mView through a BaseObserver
 * registered with addSubscribe. The four list loaders share one failure rule: after BaseObserver's
 * error handling, the view gets an empty ArrayList, so updateJobList and updateProjectList never
 * receive null from here.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.MyReleaseContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class MyReleasePresenter @Inject constructor(
        private val mDataManager: DataManager
) : BasePresenter<MyReleaseContract.View>(mDataManager), MyReleaseContract.Presenter {

    /**
     * mPage is sent as a string, so page 3 goes as "3". mReleaseStatus is passed through unchanged
     * as the third argument.
     */
    override fun getMyReleaseJobList(mReleaseStatus: String, mPage: Int) {
        addSubscribe(mDataManager.getMyRecruitJobList(authorization, mPage.toString(), mReleaseStatus)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<JobItemBean>>(mView) {
                    override fun onNext(likes: List<JobItemBean>) {
                        mView.updateJobList(likes)
                    }

                    // An empty list, not null, marks failure, so the view gets the same shape as a
                    // page with no results.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateJobList(ArrayList())
                    }
                }))
    }

    /**
     * Same request shape as the job list, but against the project request, with results delivered
     * to updateProjectList.
     */
    override fun getMyReleaseProjectList(mReleaseStatus: String, mPage: Int) {
        addSubscribe(mDataManager.getMyRecruitProjectList(authorization, mPage.toString(), mReleaseStatus)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ObjectItemBean>>(mView) {
                    override fun onNext(likes: List<ObjectItemBean>) {
                        mView.updateProjectList(likes)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateProjectList(ArrayList())
                    }
                }))
    }

    override fun getUserReleaseProjectList(mUserID: Int, mPage: Int) {
        // mUserID is sent as a string in the third argument, and the six remaining filter
        // parameters are left null, so the request carries only the page and the user ID.
        addSubscribe(mDataManager.getRecruitObjectList(authorization, mPage.toString(), mUserID.toString(),
                null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ObjectItemBean>>(mView) {
                    override fun onNext(objectList: List<ObjectItemBean>) {
                        mView.updateProjectList(objectList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateProjectList(ArrayList())
                    }
                }))
    }

    override fun getUserReleaseJobList(mUserID: Int, mPage: Int) {
        // This job query has nine trailing parameters, all null; as with projects, only the page
        // and the user ID are filled.
        addSubscribe(mDataManager.getRecruitJobList(authorization, mPage.toString(), mUserID.toString(),
                null, null, null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<JobItemBean>>(mView) {
                    override fun onNext(jobItemBeanList: List<JobItemBean>) {
                        mView.updateJobList(jobItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateJobList(ArrayList())
                    }
                }))
    }

    /**
     * There is no onError override, so a failed lookup reaches only BaseObserver and
     * showMobileResult is not called.
     */
    override fun getUserMobile(userId: Int) {
        addSubscribe(mDataManager.getUserMobile(authorization, userId.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView.showMobileResult(userMobileBean)
                    }
                }))
    }
}
