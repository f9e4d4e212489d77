/*
 * Declares fetching a team's WorkTeamBean by ID for editing, uploading selected pictures with
 * per-picture callbacks, and submitting the edited team fields.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.group.WorkTeamBean

interface UpdateTeamContract {

    interface View : IBaseView {
        fun updateTeamInfoSuc()

        fun updatePicFail()
        /**
         * 更新团队信息
         */
        fun updateTeamInfo(mWorkTeamBean: WorkTeamBean)

        /**
         * 单个图片上传成功
         */
        fun updateOnePicSuc(localMedia: LocalMedia, key: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * 获取团队信息
         */
        fun getTeamInfoForUpdate(mTeamID: String)

        /**
         * Only name and the project type list may be null; des and the PublishReviewBean image
         * list are required, and mWorkTime is an Int.
         */
        fun updateTeamInfo(mTeamID: String, mWorkTime: Int,
                           name: String?, mMoreProjectTypeList: ArrayList<String>?,
                           des: String, data: List<PublishReviewBean>)

        fun updatePhoto(selectPics: List<LocalMedia>)
    }
}
