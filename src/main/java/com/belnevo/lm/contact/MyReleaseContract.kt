/*
 * Declares the contract for lists of released jobs and projects. Each type is loaded either for
 * the current user, filtered by a release-status String, or for another user, by Int user ID, and
 * all four loads are paged.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean

interface MyReleaseContract {


    interface Presenter : IPresenter<View> {

        fun getMyReleaseJobList(mReleaseStatus: String, mPage: Int)

        fun getUserReleaseJobList(mUserID: Int, mPage: Int)

        fun getMyReleaseProjectList(mReleaseStatus: String, mPage: Int)

        fun getUserReleaseProjectList(mUserID: Int, mPage: Int)

        /**
         * Lists of both types use the same mobile lookup, whose result arrives through
         * showMobileResult.
         */
        fun getUserMobile(userId: Int)
    }

    interface View : IBaseView {
        fun updateJobList(likes: List<JobItemBean>)

        fun updateProjectList(projectList: List<ObjectItemBean>)

        fun showMobileResult(userMobileBean: UserMobileBean)

    }
}
