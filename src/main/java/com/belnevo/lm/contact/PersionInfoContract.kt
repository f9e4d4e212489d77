/*
 * Defines the contract for editing personal info. The presenter updates the icon key, nickname,
 * gender, birthday or a whole LoginUser, and it uploads LocalMedia pictures. The view gets general
 * success and failure callbacks and picture callbacks.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.LoginUser

interface PersionInfoContract {


    interface Presenter : IPresenter<View> {

        fun updateUserIcon(key: String)
        fun updateUserInfo(mNickName: String)
        fun updateGender(mGender: String)
        fun updateinfo(mUserInfo: LoginUser)
        fun updatePhoto(selectPics: List<LocalMedia>)
        /**
         * Takes a list of LocalMedia, as updatePhoto does.
         */
        fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>)
        fun updateBirthday(birthday: String)

    }

    interface View : IBaseView {

        fun updateSuc()
        fun updateFail()
        fun updatePicFail()
        /**
         * key is a non-null String here, while the updateOnePicSuc callbacks in PostContract and
         * LawHelpContract take String?.
         */
        fun updateOnePicSuc(localMediaList: LocalMedia, key: String)
    }
}
