/*
 * Backs the post-publishing screen's view. Each method starts a DataManager request or a local
 * tag-history operation, passes it through the RxUtils composers, and hands the outcome to a
 * matching mView callback, with each subscription registered through addSubscribe. Image upload
 * has two stages: updatePhoto obtains an upload token and caches it in mImageToken, then
 * updatePhotos2Qiniu sends each picture with that token. sendPost later collects the upload keys
 * that the image beans carry. A DeleteTopicEvent posted on RxBus is forwarded to the view from
 * construction onward.
 */
package com.belnevo.lm.present

import android.util.Log

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.DeleteTopicEvent
import com.belnevo.lm.contact.PostContract
import com.belnevo.lm.data.model.CompanyBaseBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class PostPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<PostContract.View>(mDataManager), PostContract.Presenter {

    /**
     * Upload token cached after the first successful fetch. While it is non-empty, updatePhoto
     * skips the token request and uploads directly. It is only ever assigned, never cleared, so
     * every later batch reuses the same token.
     */
    var mImageToken: String? = null

    /**
     * Subscribed at construction, so topic deletions posted anywhere on RxBus reach the view, with
     * the event's content passed through unchanged.
     */
    init {
        addSubscribe(RxBus.get().toObservable(DeleteTopicEvent::class.java)
            .subscribe(object : Consumer<DeleteTopicEvent> {
                override fun accept(t: DeleteTopicEvent) {
                    mView.deleteTopicEvent(t.content)
                }
            }))
    }

    /**
     * 添加历史数据
     */
    override fun addHistoryData(history: String) {
        addSubscribe(
            Observable.create<List<TopicBean>> {
                // Emits whatever list addTagHistoryData returns after storing the entry, so the
                // view redraws from the store's result rather than patching its own copy.
                it.onNext(mDataManager.addTagHistoryData(history))
            }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe { searchHistoryBeans ->
                    mView.showSearchKeyWordHistoryList(searchHistoryBeans)
                }
        )
    }

    /**
     * 获取历史数据
     */
    override fun getSearchHistory() {
        // Unlike adding and deleting, this reads the store directly on the calling thread and
        // updates the view at once, without an Observable or rxSchedulerHelper.
        val historyList = mDataManager.loadTagHistoryData()
        mView.showSearchKeyWordHistoryList(historyList)
    }

    /**
     * 删除历史数据
     */
    override fun deleteHistory() {
        addSubscribe(
            Observable.create<List<TopicBean>> {
                mDataManager.clearTagHistoryData()
                // Emits an empty list after clearing, so the view empties its history display
                // without reading the store again.
                it.onNext(ArrayList())
            }
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe { searchHistoryBeans ->
                    mView.showSearchKeyWordHistoryList(searchHistoryBeans)
                }
        )
    }

    /**
     * 搜索公司
     */
    override fun searchCompany(keyWord: String) {
        addSubscribe(mDataManager.getCompanySearchList(getAuthorization(), keyWord)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<CompanyColumnBean>>(mView) {
                /**
                 * 获取成功
                 */
                override fun onNext(t: List<CompanyColumnBean>) {
                    super.onNext(t)
                    mView.showSearchResult(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the view gets an empty list so earlier matches are cleared, and
                    // the error message is only logged under the tag "search".
                    mView.showSearchResult(ArrayList())
                    Log.i("search", "onError: ${e.message}")
                }
            })
        )
    }

    /**
     * 获取公司百科
     */
    override fun getCompanyBase(companyId: String) {
        addSubscribe(mDataManager.getCompanyBaseMessage(getAuthorization(), companyId)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<CompanyBaseBean>(mView) {

                /**
                 * 解析完成
                 */
                override fun onNext(t: CompanyBaseBean) {
                    super.onNext(t)
                    mView.showCompanyBase(t)
                }
            })
        )
    }

    /**
     * 获取公司详情页
     */
    override fun getCompanyMessage(companyId: String) {
        addSubscribe(mDataManager.getCompanyMessage(getAuthorization(), companyId)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<CompanyDetailsBean>(mView) {

                /**
                 * 解析完成
                 */
                override fun onNext(t: CompanyDetailsBean) {
                    super.onNext(t)
                    mView.showCompanyDetailBean(t)
                }
            })
        )
    }

    /**
     * 收藏公司
     */
    override fun collectCompany(companyId: String) {
        // The company ID goes to the shared collection endpoint together with a fixed "7" type
        // argument, and delCollectCompany passes the same pair to undo it.
        addSubscribe(mDataManager.collection(getAuthorization(), companyId, "7")
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    mView.collectSuccess()
                }
            })
        )
    }

    /**
     * 取消收藏公司
     */
    override fun delCollectCompany(companyId: String) {
         addSubscribe(mDataManager.deleteCollection(getAuthorization(), companyId, "7")
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    mView.delCollectSuccess()
                }
            })
        )
    }

    /**
     * 获取动态基本信息
     * @param mPostID Int
     */
    override fun getPostBaseInfo(mPostID: Int) {
        addSubscribe(
            mDataManager
                .getPostBaseDetail(getAuthorization(), mPostID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<PostBean>(mView){
                    override fun onNext(postBean: PostBean) {
                        mView.updatePostBaseInfo(postBean)
                    }
                })
        )
    }

    /**
     * 发布新动态
     * @param editContent String
     * @param mTopicList List<TopicBean>
     * @param mImageList List<PublishReviewBean>
     */
    override fun sendPost(
        editContent: String,
        mTopicList: List<TopicBean>,
        mImageList: List<PublishReviewBean>,
        lat: String,
        lng: String,
        location: String
    ) {
        // Tags keep only non-null, non-empty topic content. For example, topics with contents "a",
        // "" and null yield the tags ["a"], in list order.
        val tags = ArrayList<String>()
        for (bean in mTopicList) {
            if (!bean.content.isNullOrEmpty()) {
                tags.add(bean.content)
            }
        }

        val images = ArrayList<String>()
        for (bean in mImageList) {
            // Images whose uploadKey is null or empty are left out, and the remaining keys keep
            // the order of mImageList.
            if (!bean.uploadKey.isNullOrEmpty()) {
                images.add(bean.uploadKey!!)
            }
        }
        addSubscribe(
            mDataManager
                .sendPost(
                    getAuthorization(), tags.toTypedArray(),
                    editContent, images.toTypedArray(), lat, lng, location
                )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(t: Any) {
                        mView.sendPostSuc()
                    }
                })
        )
    }

    /**
     * 编辑动态
     * @param editContent String
     * @param mTopicList List<TopicBean>
     * @param mImageList List<PublishReviewBean>
     */
    override fun editPost(
        postID: Int,
        editContent: String,
        mTopicList: List<TopicBean>,
        mImageList: List<PublishReviewBean>
    ) {

    }
    /**
     * 上传图片
     */
    override fun updatePhoto(selectPics: List<LocalMedia>) {

        // A cached token lets the upload start at once. Otherwise a token is fetched first and the
        // upload resumes from its onNext.
        if (!mImageToken.isNullOrEmpty()) {
            updatePhotos2Qiniu(selectPics)
            return
        }

        addSubscribe(
            mDataManager
                .getQiniuImageTokenFromNet(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                    override fun onNext(qiniuToken: QiniuToken) {
                        // A null or empty token is neither cached nor used, and no upload starts
                        // for this batch.
                        if (qiniuToken.images_token?.isNotEmpty() == true) {
                            mImageToken = qiniuToken.images_token
                            updatePhotos2Qiniu(selectPics)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed token request is reported through the same updatePicFail
                        // callback that a failed single upload uses.
                        mView.updatePicFail()
                    }
                })
        )
    }

    fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        // Each picture is put as its own request, so results come back per picture. One failure
        // does not stop the others, and updatePicFail can fire once for each failed picture.
        for (i in localMediaList.indices) {
            val mPictureBean = localMediaList[i]
            mUploadManager
                .put(
                    mPictureBean.path,
                    ImageLoader.generateFileName(),
                    mImageToken,
                    UpCompletionHandler { key, info, _ ->
                        if (info.isOK) {
                            mView.updateOnePicSuc(mPictureBean, key)
                        } else {
                            mView.updatePicFail()
                        }
                    }, null
                )
        }
    }

    /**
     * 发布动态搜索动态 请求服务器
     * @param keyword String
     * @param page Int
     */
    override fun getTopicSearchList(keyword: String, page: Int) {
        addSubscribe(mDataManager
            .getSearchTopicList(getAuthorization(), keyword, page)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<List<TopicBean>>(mView) {
                override fun onNext(t: List<TopicBean>) {
                    mView.updateTopicSearchResult(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed topic search clears the result list in the view, the same way
                    // searchCompany does.
                    mView.updateTopicSearchResult(ArrayList())
                }
            })
        )
    }



}
