/*
 * Pairs paging through post messages with clearing them all. The view gets each page as a List of
 * PostMessageBean, and clearing has a success callback that takes no arguments.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PostMessageBean

interface PostMessageContract {


    interface Presenter : IPresenter<View> {

        fun getPostMessageList(mCurrentPage: Int)
        fun clearPostMessage()

    }

    interface View : IBaseView {
        fun updatePostMessageList(postList: List<PostMessageBean>)
        fun clearMessageSuc()
    }
}
