/*
 * Signs the user out on the server through DataManager.loginOut and, once that succeeds, resets
 * the stored credentials before telling the view.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SettingContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class SettingPresenter @Inject constructor(private val mDataManage: DataManager)
    : BasePresenter<SettingContract.View>(mDataManage), SettingContract.Presenter {

    override fun loginOut() {
        addSubscribe(mDataManage.loginOut(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object:BaseObserver<Any>(mView){
                    override fun onNext(any: Any) {
                        // Both the authorization and the setRongImToken value are reset before
                        // clearLoginInfo, so the view acts after they are gone; on error neither
                        // is touched and loginOutFail is called instead.
                        setAuthorization("")
                        setRongImToken("")
                        mView.clearLoginInfo()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.loginOutFail()
                    }
                }))
    }
}
