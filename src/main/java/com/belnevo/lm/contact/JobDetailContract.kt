/*
 * Declares the presenter and view for a job posting's detail screen. The presenter loads the
 * detail by a String ID, while every action on the posting takes the Int mRecruitID. Each action
 * has its own success callback on the view, and none has a failure callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.data.model.UserMobileBean

interface JobDetailContract {


    interface Presenter : IPresenter<View> {

        fun getJobDetail(recruit_id: String)

        fun comment(mRecruitID: Int, mSelectID: Int)

        fun collectWork(mRecruitID: Int)

        /**
         * userId is a String here, but MainSearchContract and MyReleaseContract declare
         * getUserMobile with an Int.
         */
        fun getUserMobile(userId: String)

        fun deleteCollectWork(mRecruitID: Int)

        fun closeRecruitment(mRecruitID: Int)

        fun releaseRecruitment(mRecruitID: Int)
        /**
         * Takes a message-type string alongside the Int ID, the same shape as connect in
         * ObjectDetailContract.
         */
        fun connect(messageTypeWorker: String, id: Int)

        fun shield(userId: String)
    }

    interface View : IBaseView {
        fun updateJobDetail(jobDetailBean: JobDetailBean)
        fun commentSuc()
        fun collectSuc()
        fun deleteCollectSuc()
        fun closeSuc()
        fun openSuc()
        fun showMobileResult(mobileBean: UserMobileBean)
        fun shieldSuc()
    }
}
