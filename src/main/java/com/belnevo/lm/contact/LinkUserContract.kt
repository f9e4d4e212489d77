/*
 * Defines linking and unlinking an account. linkUser takes an openid and an access token,
 * deleteLinkUser takes no arguments, and each has success and failure callbacks on the view.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface LinkUserContract {


    interface Presenter : IPresenter<View> {

        fun linkUser(openid: String, accessToken: String)

        fun deleteLinkUser()
    }

    interface View : IBaseView {
        fun linkUserSuc()
        fun linkUserFail()
        fun deletdLinkUserSuc()
        fun deletdLinkUserFail()
    }
}
