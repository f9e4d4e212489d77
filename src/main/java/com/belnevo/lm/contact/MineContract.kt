/*
 * Declares the contract for the user's own profile page: user counts, a banner list, a record ID
 * and the user icon.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.data.model.login.UserCountBean

import java.util.ArrayList

interface MineContract {

    interface Presenter : IPresenter<View> {

        fun getUserCount()
        fun getBannerList()
        /**
         * Unlike the other methods, this one returns a String directly instead of answering
         * through a View callback.
         */
        fun getRecordID():String
        fun updateUserIcon(key:String?)
    }

    interface View : IBaseView {
        fun updateCountView(countBean: UserCountBean)
        /**
         * The banner list is a nullable java.util.ArrayList, so the view must accept null.
         */
        fun updateBanner(bannerList: ArrayList<SlideBannerBean>?)

    }
}
