/*
 * Fetches the current user's group-leader certification details and submits a certification
 * request. Both calls send the inherited authorization and follow the DataManager, RxUtils and
 * BaseObserver chain. The view is told only about success, through showGroupCertifiedInfo or
 * certifiedGroupLeaderSuc.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.GroupCertificationContract
import com.belnevo.lm.data.model.team.GroupCertifiedInfo
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class GroupCertificationPresenter @Inject
internal constructor(private val dataManager: DataManager) :
    BasePresenter<GroupCertificationContract.View>(dataManager), GroupCertificationContract.Presenter {

    override fun getGroupManagerInfo() {
        addSubscribe(
            dataManager.getGroupManagerInfo(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupCertifiedInfo>(mView) {
                    override fun onNext(bean: GroupCertifiedInfo) {
                        mView.showGroupCertifiedInfo(bean)
                    }
                })
        )
    }

    // certifiedGroupLeader receives mGroupNum before mAreaCode, the reverse of this method's
    // parameter order. Keep that order when changing either signature. mImageList may be null and
    // is passed through as is.
    override fun certifiGroup(
        name: String,
        mMoreWorkTypeList: ArrayList<String>,
        mAreaCode: String,
        mGroupNum: String,
        mGroupDes: String,
        mImageList: ArrayList<String>?
    ) {
        addSubscribe(
            dataManager.certifiedGroupLeader(
                authorization,
                name,
                mMoreWorkTypeList,
                mGroupNum,
                mAreaCode,
                mGroupDes,
                mImageList
            ).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // The response value is ignored. Only its arrival matters, as the signal that
                    // certification succeeded.
                    override fun onNext(workTeamList: Any) {
                        mView.certifiedGroupLeaderSuc()
                    }
                })
        )

    }
}
