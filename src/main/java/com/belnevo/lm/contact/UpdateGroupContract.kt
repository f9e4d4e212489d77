/*
 * Declares fetching a group's GroupBean by ID for editing, uploading selected pictures with
 * per-picture success or failure callbacks, and submitting the edited group fields.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.group.GroupBean

interface UpdateGroupContract {

    interface View : IBaseView {
        fun updatePicFail()

        fun updateGroupSuc()
        /**
         * 更新团队信息
         */
        fun updateGroupInfo(mGroupBean: GroupBean)

        /**
         * 单个图片上传成功
         */
        fun updateOnePicSuc(localMedia: LocalMedia, key: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * 获取团队信息
         */
        fun getGroupInfoForUpdate(mGroupID: String)


        /**
         * Every field but name is nullable; work types arrive both as one String and as a String
         * list, and images arrive as PublishReviewBean items.
         */
        fun updateGroupInfo(name: String, mMoreWorkTypeList1: String?,
                            mMoreWorkTypeList: ArrayList<String>?,
                            mHopeAddressTVCode: String?, mWorkerStatusID: Int?,
                            des: String?,
                            images:List<PublishReviewBean>?)

        /**
         * Takes LocalMedia items, and updateOnePicSuc reports each uploaded picture with a key.
         */
        fun updatePhoto(selectPics: List<LocalMedia>)
    }
}
