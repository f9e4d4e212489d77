/*
 * Declares the contract for a post's detail screen: the post itself, paged likes and comments,
 * collecting, commenting, shielding a user and deleting. Post IDs are Strings for most calls, but
 * deletePost takes an Int.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PostLikeBean

interface PostDetailContract {


    interface Presenter : IPresenter<View> {
        fun getPostDetail(mPostID: String)

        /**
         * A single method covers both liking and unliking through the Boolean, and the view has
         * separate callbacks, likeSuc and cancelLikeSuc.
         */
        fun upPost(like: Boolean, mPostID: String)

        fun getPostLikeList(mPostID: String, mCurrentPage: Int)

        fun collectPost(mPostID: String)

        fun deleteCollectPost(mPostID: String)

        /**
         * Takes a commentID Int alongside the post ID, so a comment can be tied to an existing
         * comment ID.
         */
        fun comment(commentContent: String, commentID: Int, post_id: String)

        fun updateCommentList(mCurrentPage: Int, mPostID: String)

        fun shield(mUserID: String)

        fun deletePost(postID: Int)
    }

    interface View : IBaseView {
        fun updatePostDetail(mPostDetailBean: PostBean)
        fun updateLikeList(likes: List<PostLikeBean>)
        fun likeSuc()
        fun updateCommentList(commentList: List<PostBean.Comment>)
        fun collectSuc()
        fun deleteCollectSuc()
        /**
         * The argument is typed Any, so the view must check or cast it before use.
         */
        fun commentSuc(commentBean: Any)
        fun cancelLikeSuc()
        fun shieldSuc()
        fun deletePostSuc()
    }
}
