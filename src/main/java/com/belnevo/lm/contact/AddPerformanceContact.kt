/*
 * Pairs a presenter and a view for editing a work-experience record with pictures. The presenter
 * uploads pictures, saves the record with its image keys, or deletes it by id, and the view gets
 * each result.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PostWorkBean

interface AddPerformanceContact {
    interface View : IBaseView {
        fun updateOnePicSuc(localMedia: LocalMedia, key: String)
        fun updatePicFail()
        fun upExperienceSuccess(bean: PostWorkBean)
        fun deleteExSuc()
    }


    interface Presenter : IPresenter<View> {
        fun updatePhoto(selectPics: List<LocalMedia>)
        fun updateExperience(
            experience_id: String,
            project_name: String,
            complete_time: String,
            city_code: String,
            desc: String,
            images: Array<String>
        )
        /**
         * Takes an `Int` id, while `updateExperience` takes the id as a `String`.
         */
        fun deleteExperience(experience_id: Int)
    }
}
