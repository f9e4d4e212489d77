/*
 * Declares fetching the user's UserRecommend data for the view, plus a QR request that takes a
 * link URL and has no callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.login.UserRecommend

interface ShareContract {

    interface View : IBaseView {

        fun update(info: UserRecommend)
    }

    interface Presenter : IPresenter<View> {

        fun getQRView(mQRLinkUrl: String)

        fun getUserRecommend()
    }
}
