/*
 * Backs the feedback screen: it stores and reads an opinion flag through DataManager, uploads
 * chosen photos to Qiniu and submits the feedback text with image references. Photo upload follows
 * a fetch-then-cache flow. updatePhoto obtains a Qiniu token once and keeps it in mImageToken,
 * then passes the list to updatePhotos2Qiniu, which uploads each photo and reports per-photo
 * results. addopinipn is a separate request that sends the description and image map to the
 * server.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.AddOpinionContract
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import java.util.LinkedHashMap
import javax.inject.Inject

class AddOpinionPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<AddOpinionContract.View>(mDataManager), AddOpinionContract.Presenter {
    override fun setOpinion(boolean: Boolean) {
        // The flag is kept in DataManager rather than in this presenter, so any holder of the same
        // DataManager sees it.
        mDataManager.opinion=boolean
    }

    override fun isOpinion() {
        // The value is pushed to the view through getOpinion instead of being returned.
        mView.getOpinion(mDataManager.opinion)
    }

    /*
         七牛图片token
     */
    private var mImageToken: String? = null
    /*
           添加意见
    */
    override fun addopinipn(dec: String, imgs: LinkedHashMap<String, String>) {
        // On success the view gets addsuc. On an error, the base observer handles it first and
        // then addfail is called.
        addSubscribe(
                mDataManager
                        .addaddfeedback(authorization,dec,imgs)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(any: Any) {
                                mView.addsuc()
                            }

                            override fun onError(throwable: Throwable) {
                                super.onError(throwable)
                                mView.addfail()
                            }
                        })
        )

    }

    /*
        没有七牛图片token时先获取，再上传照片
     */
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(
                    mDataManager
                            .getQiniuImageTokenFromNet(authorization)
                            .compose(RxUtils.rxSchedulerHelper())
                            .compose(RxUtils.handleResult())
                            .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                                override fun onNext(qiniuToken: QiniuToken) {
                                    // Only a non-empty token is cached and leads on to the
                                    // uploads.
                                    if (qiniuToken.images_token.isNotEmpty()){
                                        mImageToken = qiniuToken.images_token
                                        updatePhotos2Qiniu(selectPics)
                                    }
                                }

                                override fun onError(throwable: Throwable) {
                                    super.onError(throwable)
                                    mView.uploadfail()
                                }
                            })
            )
        } else {
            // Once set, the token is reused for every later call on this presenter, and nothing
            // here clears or refreshes it.
            updatePhotos2Qiniu(selectPics)
        }
    }

    /*
            上传照片到七牛
     */
    override fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        // This override expects mImageToken to have been filled by updatePhoto first.
        for (localMedia in localMediaList) {
            // Entries whose path is the string "0" are skipped and produce no view callback; for
            // paths ["a.jpg", "0"], only one upload starts. Without braces, the check covers only
            // the put call.
            if (localMedia.path!="0")
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken,
                    UpCompletionHandler { key, info, response ->
                        if (info.isOK) {
                            // The view gets the source LocalMedia and its generated storage key,
                            // in one call per finished photo.
                            mView.uploadsuc(localMedia, key)
                        } else {
                            mView.uploadfail()
                        }
                    }, null)
        }
    }
}
