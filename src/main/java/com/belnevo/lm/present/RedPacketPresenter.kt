/*
 * Fetches the logged-in user for the red packet screen and sends a red packet, calling the view
 * once each request succeeds. Neither observer overrides onError, so failures are left entirely to
 * BaseObserver.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.RedPacketContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.rp.RedPacket
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class RedPacketPresenter  @Inject
constructor (private val mDataManager: DataManager) : BasePresenter<RedPacketContract.View>(mDataManager)
    , RedPacketContract.Presenter {


    override fun getLoginUserInfo() {
        addSubscribe(mDataManager.getLoginUserInfo(getAuthorization())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<LoginUser>(mView) {
                override fun onNext(loginUser: LoginUser) {
                    // The view is set up from the fetched user, so initView runs only after this
                    // request returns.
                    mView.initView(loginUser)
                }
            }))
    }

    // receive_user_id, amount and password go to sendRedpcket as given, followed by a fixed empty
    // string; the returned RedPacket is not passed to the view.
    override fun sendRedPacket(receive_user_id: String,amount: String,password: String) {
        addSubscribe(mDataManager.sendRedpcket(getAuthorization(), receive_user_id, amount, password, "")
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<RedPacket>(mView) {
                override fun onNext(redPacket: RedPacket) {
                    mView.sendRedPacketSuc()
                }
            }))
    }
}
