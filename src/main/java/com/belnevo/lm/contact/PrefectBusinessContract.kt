/*
 * Declares the view callbacks and the presenter call for submitting a selected list of LocalMedia
 * pictures.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

/**
 * 营业执照协议
 */
interface PrefectBusinessContract {
    interface View : IBaseView {
        /**
         * key is nullable, so implementations must handle a picture that is reported without a
         * key.
         */
        fun updateOnePicSuc(localMedia: LocalMedia, key: String?)

        fun updatePicFail()

        fun sendPostSuc()
    }

    interface Presenter : IPresenter<View> {

        fun updatePrefectBusinesslicense(selectPics: List<LocalMedia>)
    }

}
