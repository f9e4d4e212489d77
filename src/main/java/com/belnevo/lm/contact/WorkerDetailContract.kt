/*
 * Binds a worker detail screen to its presenter. Fetching by card ID, collecting, inviting to a
 * group, phone lookup and shielding each end in a view callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.model.group.ApplyGroupBean

interface WorkerDetailContract {
    interface View : IBaseView {
        fun updateWorkerDetail(workerDetailBean: WorkerDetailBean)
        fun collectSuc()
        fun showMobileResult(mobileBean: UserMobileBean)
        fun deleteCollectSuc()
        fun sendInviteJoinGroupMessage(mApplyGroupBean: ApplyGroupBean)
        fun shieldSuc()
    }

    interface Presenter : IPresenter<View> {
        fun getWorkerDetail(cardID: String)
        /**
         * Collect and connect use an Int card ID, while getWorkerDetail takes the card ID as a
         * String.
         */
        fun collectWork(cardId: Int)
        fun deleteCollectWork(mRecruitID: Int)
        fun inviteJoinGroup(mUserID: String, groupId: Int)
        fun getUserMobile(userId: String)
        fun shield(mUserID: String)
        fun connect(messageTypeWorker: String, cardId: Int)
    }
}
