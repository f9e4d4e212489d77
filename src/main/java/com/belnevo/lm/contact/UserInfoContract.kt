/*
 * Declares loading another user's info by integer ID, editing the relationship through note name,
 * post visibility, deletion and shielding, and updating one's own background image and
 * description.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.contact.ContactUser

interface UserInfoContract {

    interface View : IBaseView {

        fun updateUserInfoView(contract: ContactUser)
        fun deleteFriendSuc()

        fun shieldSuc()
    }

    interface Presenter : IPresenter<View> {
        /**
         * @param userId 用户ID
         */
        fun getUserInfo(userId: Int)

        /**
         * @param mUserID  用户ID
         * @param noteName 备注
         */
        fun updateFriendNote(mUserID: Int, noteName: String)

        /**
         * 更新朋友圈是否可见
         *
         * @param mUserID 用户ID
         * @param showPost  是否可见
         */
        fun updateFriendPostShow(mUserID: Int, showPost: Int)

        /**
         * Takes an image path String; this update, along with the note, visibility and description
         * updates, has no dedicated view callback.
         */
        fun updateUserBackground(mImgPath: String)

        fun deleteFriend(mUserID: Int)

        fun shield(mUserID: Int)

        fun updateUserDes(des: String)
    }
}
