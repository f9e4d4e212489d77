/*
 * Switches the account's current identity on the server and handles logout. updateCurrentID sends
 * the new id through updateUserInfo and reports it back on success. loginOut clears the locally
 * stored session and the RongIM connection only after the server confirms, and it tells the view
 * on either outcome.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SwitchIDContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import io.rong.imkit.RongIM
import javax.inject.Inject

class SwitchIDPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<SwitchIDContract.View>(mDataManager), SwitchIDContract.Presenter {
    override fun updateCurrentID(id: String) {
        // Only the fifteenth argument, the new id, carries a value. The thirteen nulls between it
        // and the authorization pass null for every other parameter.
        addSubscribe(mDataManager.updateUserInfo(getAuthorization(),null,null,null,null,null,null,
                null,null,null,null,null,null,null,id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        super.onNext(any)
                        // The view gets the id that was requested, not a value read from the
                        // response.
                        mView.setIDSuc(id)
                    }

                }))

    }

    override fun loginOut() {
        addSubscribe(mDataManager.loginOut(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        // The local session is reset only inside onNext, so a failed logout leaves
                        // the stored authorization, user id and IM token in place.
                        mDataManager.authorization = ""
                        mDataManager.loginUserID = 0
                        mDataManager.rongImToken = ""
                        RongIM.getInstance().logout()
                        this@SwitchIDPresenter.mView.loginOutSuc()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.loginOutFail()
                    }

                }))

    }

}
