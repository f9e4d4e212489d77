/*
 * Pairs a presenter and a view for a paged post list with collect, like and delete actions. Each
 * action takes a list position, and the view's success callbacks take a position so the matching
 * row can be updated.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CollectCircleBean
import com.belnevo.lm.data.model.PostBean

interface CircleCollectContract {
    interface View : IBaseView {
        fun updatePostList(topicBeans: List<CollectCircleBean>)
        fun collectSuc(position:Int)
        fun cancelLikeSuc(position: Int)
        fun likeSuc(position: Int)
        fun deleteCollectSuc(position: Int)
        fun deletePostSuc(position:Int)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Loads by topic id or by type, with the page number given by the caller.
         */
        fun getPostListWithID(mTopicID: String, mCurrentPage: Int)
        fun getPostListWithKeyWord( type: String, mCurrentPage: Int)
        fun collectPost(postBean: PostBean,position:Int)
        fun cancelCollectPost(postBean: PostBean,position:Int)
        /**
         * `like` chooses between liking and cancelling a like; the view has a separate success
         * call for each.
         */
        fun upPost(like: Boolean, mPostID: String, position: Int)
        fun deletePost(postID: Int, position: Int)
    }
}
