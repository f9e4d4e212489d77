/*
 * Declares the presenter and view for a project detail screen. The detail loads by Int ID, while
 * the mobile lookup and shield take String user IDs. Collecting, closing, releasing and shielding
 * each have their own success callback, and none has a failure callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectDetailBean

interface ObjectDetailContract {


    interface Presenter : IPresenter<View> {
        fun getObjectDetail(mRecruitID: Int)
        fun getUserMobile(userId: String)
        fun collectProject(id: Int)
        fun deleteCollectProject(id: Int)
        fun closeRecruitment(mRecruitID: Int)
        /**
         * Takes a message-type string with an Int ID, matching connect in JobDetailContract.
         */
        fun connect(messageTypeProject: String, id: Int)
        fun shield(mUserID: String)
        fun releaseRecruitment(mRecruitID: Int)
    }

    interface View : IBaseView {
        fun updateObjectDetail(objectDetailBean: ObjectDetailBean)
        fun showMobileResult(mobileBean: UserMobileBean)
        fun collectSuc()
        fun shieldSuc()
        fun deleteCollectSuc()
        fun openSuc()
        fun closeSuc()
    }
}
