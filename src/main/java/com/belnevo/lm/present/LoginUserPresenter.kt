/*
 * Loads the signed-in user's profile by sending the stored authorization value to DataManager and
 * showing the returned LoginUser.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.LoginUserContact
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class LoginUserPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<LoginUserContact.View>(mDataManager), LoginUserContact.Presenter {

    override fun getLoginUserInfo() {
        // Reads the authorization property directly, and showLoginInfoView runs only on success
        // because there is no onError override.
        addSubscribe(mDataManager.getLoginUserInfo(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<LoginUser>(mView) {
                    override fun onNext(loginUserBaseInfo: LoginUser) {
                        mView.showLoginInfoView(loginUserBaseInfo)
                    }
                }))
    }

}
