/*
 * Turns the post square's view requests into DataManager calls and passes each answer back to the
 * bound view: post pages, the user's own posts, keyword search, a notice count, recommended
 * friends, and like, collect and delete actions on single posts. Every request takes the same
 * route. DataManager builds the stream, RxUtils.rxSchedulerHelper sets its threads,
 * RxUtils.handleResult unpacks the response, and a BaseObserver built with mView receives it,
 * while addSubscribe keeps the subscription in the base presenter. Each call sends the inherited
 * authorization value, and results go through mView?., so nothing is delivered while no view is
 * attached.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PostListContract
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.data.model.post.NoticeNumBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 *  描述：帖子广场
 */
class PostListPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<PostListContract.View>(mDataManager), PostListContract.Presenter {

    // Asks for the unread notice count and passes its count field to updateNotice.
    override fun getPostNotice() {
        addSubscribe(mDataManager.getNewNotice(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<NoticeNumBean>(mView) {
                    override fun onNext(noticeCount: NoticeNumBean) {
                        mView?.updateNotice(noticeCount.count)
                    }

                    // super.onError runs first so BaseObserver does its own error handling, then
                    // the count is set to 0 so the view still gets a number after a failed
                    // request.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView?.updateNotice(0)
                    }
                })
        )
    }


    // Loads one page of posts for the given user with no sort value, so page 2 and user 17 reach
    // getPostListWithTopicID as "2", null, "17".
    override fun getPostList(mCurrentPage: Int, mUserID: Int) = addSubscribe(mDataManager.getPostListWithTopicID(authorization, mCurrentPage.toString(), null, mUserID.toString())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<PostBean>>(mView) {
                override fun onNext(postList: List<PostBean>) {
                    mView?.updatePostList(postList)
                }

                // A failed load reaches the view as an empty list, the same as a page with no
                // posts, rather than as no call at all.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView?.updatePostList(ArrayList())
                }
            })
    )

    /**
     * 获取推荐好友列表
     *
     */
    override fun getContactRecommend() = addSubscribe(mDataManager.getRecommendFriendList(authorization)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<RecommendFriendBean>>(mView) {
                override fun onNext(contactList: List<RecommendFriendBean>) {
                    mView?.updateContactRecomment(contactList)
                }

                // A failed request clears the recommendation list by passing an empty list.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView?.updateContactRecomment(ArrayList())
                }
            })
    )


    // like is the post's current state, so true sends deletePostLike and reports cancelLikeSuc,
    // and false sends postLike and reports likeSuc; upPost(true, "42", 5) removes the like on post
    // 42 and calls cancelLikeSuc(5). position is only carried through to the callback, and neither
    // observer overrides onError, so a failed request sends neither callback.
    override fun upPost(like: Boolean, mPostID: String, position: Int) {
        if (like)
            addSubscribe(mDataManager.deletePostLike(authorization, mPostID)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView?.cancelLikeSuc(position)
                        }
                    })
            )
        else addSubscribe(mDataManager.postLike(authorization, mPostID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView?.likeSuc(position)
                    }
                })
        )
    }


    // Loads the user's own posts by page and feeds the same updatePostList as the other list
    // loaders, with an empty list on failure.
    override fun getMyPostList(mCurrentPage: Int) = addSubscribe(mDataManager.getMyPostList(authorization, mCurrentPage.toString())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<PostBean>>(mView) {
                override fun onNext(postList: List<PostBean>) {
                    mView?.updatePostList(postList)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView?.updatePostList(ArrayList())
                }
            })
    )

    // The search word is passed as given, and the page number is turned into a string.
    override fun getPostListWithKeyWord(mSearchKeyWord: String, mCurrentPage: Int) = addSubscribe(mDataManager.getPostListWithKeyWord(authorization, mSearchKeyWord, mCurrentPage.toString())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<PostBean>>(mView) {
                override fun onNext(postList: List<PostBean>) {
                    mView?.updatePostList(postList)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView?.updatePostList(ArrayList())
                }
            })
    )

    // Sends the post's post_id as a string together with the fixed third argument "3", the same
    // arguments collectPost sends, and calls deleteCollectSuc with the list position only on
    // success.
    override fun cancelCollectPost(postBean: PostBean, position: Int) {
        addSubscribe(mDataManager.deleteCollection(authorization, postBean.post_id.toString(), "3")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView?.deleteCollectSuc(position)
                    }
                })
        )
    }

    // Mirrors cancelCollectPost, using collection with the same arguments and then calling
    // collectSuc(position).
    override fun collectPost(postBean: PostBean, position: Int) {
        addSubscribe(mDataManager.collection(authorization, postBean.post_id.toString(), "3")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView?.collectSuc(position)
                    }
                })
        )
    }


    // Sends the numeric ID as it is, while the collection calls send post_id as a string, and
    // calls deletePostSuc with the given position.
    override fun deletePost(postID: Int, position: Int) {
        addSubscribe(mDataManager.deletePost(authorization, postID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView?.deletePostSuc(position)
                    }
                })
        )
    }

    // Uses the same endpoint as getPostList(Int, Int), but adds a sort value and puts the
    // inherited loginUserID in the user slot, so the list is fetched for the logged-in user rather
    // than a chosen one.
    override fun getPostListWithID(sort: String, mCurrentPage: Int) {
        addSubscribe(mDataManager.getPostListWithTopicID(authorization,
                mCurrentPage.toString(), sort, loginUserID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<PostBean>>(mView) {
                    override fun onNext(postList: List<PostBean>) {
                        mView?.updatePostList(postList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView?.updatePostList(arrayListOf())
                    }
                })
        )
    }

    // Passes page, sort and user_id through unchanged, so a null sort or user_id reaches
    // getPostListWithTopicID as null.
    override fun getPostList(page: String, sort: String?, user_id: String?) {
        addSubscribe(mDataManager.getPostListWithTopicID(authorization, page, sort, user_id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<PostBean>>(mView) {
                    override fun onNext(postList: List<PostBean>) {
                        mView?.updatePostList(postList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView?.updatePostList(arrayListOf())
                    }
                })
        )
    }
}
