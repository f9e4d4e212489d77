/*
 * Loads the signed-in user's recommendation data and hands it to the share view. The request
 * carries the stored authorization and passes through the two RxUtils transformers. Only a
 * successful emission reaches the view, through update().
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ShareContract
import com.belnevo.lm.data.model.login.UserRecommend
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class SharePresenter @Inject constructor(private val mDataManager: DataManager) :
        BasePresenter<ShareContract.View>(mDataManager), ShareContract.Presenter {

    override fun getUserRecommend() {
        // subscribeWith returns the observer it was given, so addSubscribe receives this
        // BaseObserver instance.
        addSubscribe(mDataManager.getUserRecommend(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserRecommend>(mView) {
                    override fun onNext(info: UserRecommend) {
                        mView.update(info)
                    }
                })
        )
    }

    override fun getQRView(mQRLinkUrl: String) {}
}
