/*
 * Handles post-message requests for the bound view: one clears all post messages and the other
 * loads them page by page. Each goes through the same scheduler, result-handling and BaseObserver
 * chain, is kept by addSubscribe and sends the inherited authorization value.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PostMessageContract
import com.belnevo.lm.data.model.PostMessageBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 *  描述：帖子消息
 */
class PostMessagePresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<PostMessageContract.View>(mDataManager), PostMessageContract.Presenter {

    override fun clearPostMessage() {
        addSubscribe(mDataManager.clearPostMessage(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // clearMessageSuc is called only on success, because onError is not overridden
                    // here and a failure goes only to BaseObserver.
                    override fun onNext(result: Any) {
                        mView?.clearMessageSuc()
                    }
                })
        )
    }


    override fun getPostMessageList(mCurrentPage: Int) =  addSubscribe(mDataManager.getPostMessageList(authorization, mCurrentPage.toString())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<PostMessageBean>>(mView) {
                override fun onNext(postList: List<PostMessageBean>) {
                    mView?.updatePostMessageList(postList)
                }
                // After BaseObserver's own error handling, an empty list is passed so that a
                // failed page load still reaches the view as a list.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView?.updatePostMessageList(ArrayList())

                }
            })
    )

}
