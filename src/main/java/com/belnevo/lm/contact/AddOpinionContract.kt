/*
 * Pairs a presenter and a view for submitting feedback: a description plus uploaded images. The
 * view is told the opinion flag and each upload's outcome.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import java.util.LinkedHashMap

/**
 * Describe:  接口
 */
interface AddOpinionContract {

    interface View : IBaseView {
        fun getOpinion(opinion: Boolean)
        fun addfail()
        fun addsuc()

        /**
         * Receives each uploaded picture together with its resulting url.
         */
        fun uploadsuc(media: LocalMedia, url: String)
        fun uploadfail()
    }

    interface Presenter : IPresenter<View> {
        fun setOpinion(opinion: Boolean)
        fun isOpinion()
        fun updatePhoto(selectPics: List<LocalMedia>)
        fun addopinipn(dec: String, imgs: java.util.LinkedHashMap<String, String>)
        fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>)
    }
}
