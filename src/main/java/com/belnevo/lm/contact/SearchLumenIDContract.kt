/*
 * Declares two keyword searches with separate view callbacks: searchFriendWithKeyWord pairs with
 * updateSearchResult on ContactUser items, and searchMyFriendWithKeyWord pairs with
 * updateSearchMyfriendResult on InviteContactUser items.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.InviteContactUser

interface SearchLumenIDContract {

    interface View : IBaseView {

        fun updateSearchResult(contactUserList: List<ContactUser>)

        fun updateSearchMyfriendResult(contactUserList: List<InviteContactUser>)
    }


    interface Presenter : IPresenter<View> {

        fun searchFriendWithKeyWord(keyword: String)

        fun searchMyFriendWithKeyWord(keyword: String)
    }
}
