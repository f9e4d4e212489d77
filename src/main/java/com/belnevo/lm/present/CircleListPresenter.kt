/*
 * Drives the user's collected-posts list and the actions on each post: like, unlike, collect,
 * uncollect and delete. Each action sends one authorized request through the same scheduler and
 * result transformers and registers the subscription with the base presenter. On success it tells
 * the view which list position changed. The position is only echoed back and never checked here,
 * so the view must keep it meaningful until the reply arrives.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CircleCollectContract
import com.belnevo.lm.data.model.CollectCircleBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class CircleListPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CircleCollectContract.View>(mDataManager), CircleCollectContract.Presenter {

  override fun getPostListWithID(mTopicID: String, mCurrentPage: Int) {

  }

  /**
   * 获取我的收藏数据
   */
  override fun getPostListWithKeyWord(type: String, mCurrentPage: Int) {
    // The type argument and the page number go straight to getCollectListForCircle.
    addSubscribe(
      mDataManager.getCollectListForCircle(getAuthorization(), type, mCurrentPage)
        .compose(RxUtils.rxSchedulerHelper())
        .compose(RxUtils.handleResult())
        .subscribeWith(object : BaseObserver<List<CollectCircleBean>>(mView) {
          override fun onNext(postList: List<CollectCircleBean>) {
            mView.updatePostList(postList)
          }

          // After the base handler runs, an empty list is pushed, so a failed load still reaches
          // updatePostList, with no items.
          override fun onError(throwable: Throwable) {
            super.onError(throwable)
            mView.updatePostList(ArrayList())
          }
        })
    )
  }

  /**
   * 点赞
   * @param like true 取消
   */
  override fun upPost(like: Boolean, mPostID: String, position: Int) {
    // When like is true, the existing like is deleted and cancelLikeSuc is reported. When it is
    // false, a like is posted and likeSuc is reported.
    if (like) {
      addSubscribe(
        mDataManager.deletePostLike(getAuthorization(), mPostID)
          .compose(RxUtils.rxSchedulerHelper())
          .compose(RxUtils.handleResult())
          .subscribeWith(object : BaseObserver<Any>(mView) {
            override fun onNext(any: Any) {
              mView.cancelLikeSuc(position)
            }
          })
      )
    } else {
      addSubscribe(
        mDataManager.postLike(getAuthorization(), mPostID.toString())
          .compose(RxUtils.rxSchedulerHelper())
          .compose(RxUtils.handleResult())
          .subscribeWith(object : BaseObserver<Any>(mView) {
            override fun onNext(any: Any) {
              mView.likeSuc(position)
            }
          })
      )
    }
  }

  /**
   * 取消收藏
   */
  override fun collectPost(postBean: PostBean, position: Int) {
    // This removes the post from the collection using the fixed type value "3", then reports
    // deleteCollectSuc for the position.
    addSubscribe(
      mDataManager.deleteCollection(getAuthorization(), postBean.id.toString(), "3")
        .compose(RxUtils.rxSchedulerHelper())
        .compose(RxUtils.handleResult())
        .subscribeWith(object : BaseObserver<Any>(mView) {
          override fun onNext(any: Any) {
            mView.deleteCollectSuc(position)
          }
        })
    )
  }

  /**
   * 收藏帖子
   */

  override fun cancelCollectPost(postBean: PostBean, position: Int) {
    // This adds the post to the collection with the same "3" type value used in collectPost, and
    // reports collectSuc.
    addSubscribe(
      mDataManager.collection(getAuthorization(), postBean.id.toString(), "3")
        .compose(RxUtils.rxSchedulerHelper())
        .compose(RxUtils.handleResult())
        .subscribeWith(object : BaseObserver<Any>(mView) {
          override fun onNext(any: Any) {
            mView.collectSuc(position)
          }
        })
    )
  }

  /**
   * The post is deleted by its numeric ID rather than by a PostBean, and the position is passed
   * back through deletePostSuc.
   */
  override fun deletePost(postID: Int, position: Int) {
    addSubscribe(
      mDataManager.deletePost(getAuthorization(), postID)
        .compose(RxUtils.rxSchedulerHelper())
        .compose(RxUtils.handleResult())
        .subscribeWith(object : BaseObserver<Any>(mView) {
          override fun onNext(any: Any) {
            mView.deletePostSuc(position)
          }
        })
    )
  }
}
