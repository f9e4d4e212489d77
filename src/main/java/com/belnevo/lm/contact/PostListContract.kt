/*
 * Declares the contract for post lists. The presenter supports paging by user, by sort, by keyword
 * and for the current user, and it handles like, collect, uncollect and delete actions for a list
 * position. Recommendations and a notice count are also loaded here. Each action takes an Int
 * position, and its success callback gets back a position of the same type, so the row can be
 * identified in the list.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.RecommendFriendBean

interface PostListContract {


    interface Presenter : IPresenter<View> {
        /**
         * This overload takes two Ints. The String overload below has default nulls, so a call
         * such as getPostList("1") resolves there, with sort and user_id set to null.
         */
        fun getPostList(
            mCurrentPage: Int,
            mUserID: Int
        )

        fun upPost(like: Boolean, mPostID: String, position: Int)
        /**
         * Defaults declared on an interface method carry over to its implementations, which can't
         * redeclare them.
         */
        fun getPostList(
            page: String,
            sort: String? = null,
            user_id: String? = null
        )

        fun getMyPostList(mCurrentPage: Int)
        fun collectPost(postBean: PostBean, position: Int)
        fun deletePost(postID: Int, position: Int)
        fun cancelCollectPost(postBean: PostBean, position: Int)
        fun getPostListWithKeyWord(mSearchKeyWord: String, mCurrentPage: Int)
        fun getContactRecommend()

        fun getPostNotice()
        /**
         * sort is a String and the page an Int here, while the String overload takes the page as a
         * String.
         */
        fun getPostListWithID(sort:String,mCurrentPage: Int)
    }

    interface View : IBaseView {
        fun updatePostList(topicBeans: List<PostBean>)
        fun likeSuc(position: Int)

        fun collectSuc(position: Int)
        fun deletePostSuc(position: Int)
        fun deleteCollectSuc(position: Int)
        fun cancelLikeSuc(position: Int)
        fun updateContactRecomment(contactList: List<RecommendFriendBean>)
        fun updateNotice(noticeCount: Int)


    }
}
