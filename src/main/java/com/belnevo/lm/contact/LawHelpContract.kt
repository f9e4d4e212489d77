/*
 * Declares the contract for the law-help screen. The presenter pages through LawHelpBean entries,
 * uploads selected LocalMedia pictures, and submits a title, content and a list of
 * PublishReviewBean images. The view gets the page list, a callback for each uploaded picture with
 * its key, a picture failure callback and a save success callback.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PublishReviewBean

interface LawHelpContract {


    interface Presenter : IPresenter<View> {

        fun getLawHelpList(mPage: Int)
        fun updatePhoto(selectPics: List<LocalMedia>)
        fun updateLawHelp(title: String, content: String, images: List<PublishReviewBean>)
    }

    interface View : IBaseView {
        fun updateLawHelpList(list: List<LawHelpBean>)

        /**
         * key is nullable, so the view has to handle a picture that reports success with no key.
         */
        fun updateOnePicSuc(localMedia: LocalMedia, key: String?)

        fun updatePicFail()

        fun saveSuc()

    }
}
