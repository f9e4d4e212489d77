/*
 * Drives a post's detail screen: it loads the post along with its comment and like lists, and it
 * sends actions on the post such as delete, shield, collect, like and comment. Every method builds
 * one DataManager request with the authorization value, composes it with the RxUtils transformers,
 * registers it through addSubscribe and calls a single view method from onNext. Page numbers and
 * comment ids are sent as strings. No state is kept here, so the view decides what to request and
 * with which flags.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PostDetailContract
import com.belnevo.lm.data.model.CommentBackInfo
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PostLikeBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class PostDetailPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<PostDetailContract.View>(mDataManager), PostDetailContract.Presenter {

    // The post is removed by its numeric id, and deletePostSuc is called only from onNext.
    override fun deletePost(postID: Int) {
        addSubscribe(mDataManager.deletePost(authorization, postID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.deletePostSuc()
                    }
                }))
    }

    // Sends mUserID to the shield endpoint; the response is ignored and shieldSuc gets no data.
    override fun shield(mUserID: String) {
        addSubscribe(mDataManager.shield(authorization, mUserID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        mView.shieldSuc()
                    }
                }))
    }

    override fun collectPost(mPostID: String) {
        // Collects with the type argument "3". deleteCollectPost passes the same "3", so the two
        // calls must stay in step if it changes.
        addSubscribe(mDataManager.collection(authorization, mPostID, "3")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.collectSuc()
                    }
                }))
    }

    override fun deleteCollectPost(mPostID: String) {
        addSubscribe(mDataManager.deleteCollection(authorization, mPostID, "3")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.deleteCollectSuc()
                    }
                }))
    }

    override fun getPostLikeList(mPostID: String, mCurrentPage: Int) {
        // The page number goes out as text, so page 2 is sent as "2", and each call delivers only
        // that page's likes to updateLikeList.
        addSubscribe(mDataManager.getPostLikeList(authorization, mPostID, mCurrentPage.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<PostLikeBean>>(mView) {
                    override fun onNext(likes: List<PostLikeBean>) {
                        mView.updateLikeList(likes)
                    }
                }))
    }

    // like is the current state, not the wanted one. Each branch reports through its own view
    // method, cancelLikeSuc or likeSuc, so the caller learns which request went through.
    override fun upPost(like: Boolean, mPostID: String) {
        if (like) {//点过赞，现在要变为未点赞状态
            addSubscribe(mDataManager.deletePostLike(authorization, mPostID)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.cancelLikeSuc()
                        }
                    }))
        } else {//没有点过赞，现在要变为点赞 状态
            addSubscribe(mDataManager.postLike(authorization, mPostID)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.likeSuc()
                        }
                    }))
        }

    }

    // Pages the same way as getPostLikeList. The parameters arrive page first, then post id, while
    // the request takes the post id first.
    override fun updateCommentList(mCurrentPage: Int, mPostID: String) {
        addSubscribe(mDataManager.getPostCommentList(authorization, mPostID, mCurrentPage.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<PostBean.Comment>>(mView) {
                    override fun onNext(commentList: List<PostBean.Comment>) {
                        mView.updateCommentList(commentList)
                    }
                }))
    }

    // A commentid of 0 sends null in the last position of commentPost. Any other value is sent
    // there as text, so 15 becomes "15". Both branches hand the returned CommentBackInfo to
    // commentSuc.
    override fun comment(commentContent: String, commentid: Int, postId: String) {
        if (commentid == 0) {
            addSubscribe(mDataManager.commentPost(authorization, commentContent, postId, null)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<CommentBackInfo>(mView) {
                        override fun onNext(any: CommentBackInfo) {
                            mView.commentSuc(any)
                        }
                    }))
        } else {
            addSubscribe(mDataManager.commentPost(authorization, commentContent, postId, commentid.toString())
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<CommentBackInfo>(mView) {
                        override fun onNext(any: CommentBackInfo) {
                            mView.commentSuc(any)
                        }
                    }))
        }
    }

    override fun getPostDetail(mPostID: String) {
        // Fetches the full post by id and passes the PostBean unchanged to updatePostDetail.
        addSubscribe(mDataManager.getPostDeatail(authorization, mPostID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<PostBean>(mView) {
                    override fun onNext(post: PostBean) {
                        mView.updatePostDetail(post)
                    }
                }))
    }
}
