/*
 * Declares loading the logged-in user, which the view receives through initView, and sending an
 * amount to a receiver together with a payment password.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.LoginUser

interface RedPacketContract {
    interface View : IBaseView {

        fun initView(loginUser: LoginUser)
        /**
         * Only sending success has a view callback.
         */
        fun sendRedPacketSuc()
    }

    interface Presenter : IPresenter<View> {

        fun getLoginUserInfo()

        /**
         * @param receive_user_id 收红包用户ID
         * @param amount          红包金额
         * @param password        支付密码
         */
        fun sendRedPacket(receive_user_id: String, amount: String, password: String)
    }
}
