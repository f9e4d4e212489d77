/*
 * Links the signed-in account to an external login given by an openid and access token, and
 * removes that link. Both requests carry the presenter's authorization and pass through
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult. Each method has one success and one failure
 * callback on the view.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.LinkUserContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class LinkUserPresenter@Inject
constructor(private val mDataManager: DataManager) : BasePresenter<LinkUserContract.View>(mDataManager),
        LinkUserContract.Presenter {
    override fun linkUser(openid: String, accessToken: String) {
        addSubscribe(mDataManager.linkUser(authorization,openid,accessToken)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView){
                    override fun onNext(any: Any) {
                        mView.linkUserSuc()
                    }

                    // The base observer's error handling runs before linkUserFail, so the view
                    // also gets its own failure signal.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.linkUserFail()
                    }
                })
        )
    }

    // Sends only the authorization and no identifiers; the outcome goes to deletdLinkUserSuc or,
    // after the base error handling, deletdLinkUserFail.
    override fun deleteLinkUser() {
        addSubscribe(mDataManager.deleteLinkUser(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object :BaseObserver<Any>(mView){
                    override fun onNext(any: Any) {
                        mView.deletdLinkUserSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.deletdLinkUserFail()
                    }

                })
        )
    }



}
