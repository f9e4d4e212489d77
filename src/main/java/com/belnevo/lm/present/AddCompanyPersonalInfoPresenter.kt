/*
 * Uploads locally picked photos to Qiniu cloud storage for this business-info screen and reports
 * each result to the view. updatePrefectBusinesslicense is the entry point. The first time, it
 * fetches an upload token over the network, caches it in mImageToken, and then hands the list to
 * updatePhotos2Qiniu, which starts one upload per photo. Later calls reuse the cached token and
 * skip the network request.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PrefectBusinessContract
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader

class AddCompanyPersonalInfoPresenter(private val mdatamanager: DataManager) : BasePresenter<PrefectBusinessContract.View>(mdatamanager) ,PrefectBusinessContract.Presenter
{
    /*
     * 七牛图片token
     */
    private var mImageToken: String? = null
    override fun updatePrefectBusinesslicense(seleciPics: List<LocalMedia>) {
        if (mImageToken.isNullOrEmpty()) {
            // The token request passes through the shared scheduler and result-unwrapping
            // transformers, and addSubscribe registers the subscription with the base presenter.
            addSubscribe(
                    mdatamanager
                            .getQiniuImageTokenFromNet(authorization)
                            .compose(RxUtils.rxSchedulerHelper())
                            .compose(RxUtils.handleResult())
                            .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                                override fun onNext(qiniuToken: QiniuToken) {
                                    // Only a non-empty images_token is cached and goes on to start
                                    // the uploads.
                                    if (qiniuToken.images_token.isNotEmpty()){
                                        mImageToken = qiniuToken.images_token
                                        updatePhotos2Qiniu(seleciPics)
                                    }
                                }

                                override fun onError(throwable: Throwable) {
                                    super.onError(throwable)
                                    // After the base observer's own error handling, the view is
                                    // told the upload failed.
                                    mView.updatePicFail()
                                }
                            })
            )
        } else {
            updatePhotos2Qiniu(seleciPics)
        }
    }
    /*
     * 上传照片到七牛
     */
    private fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (localMedia in localMediaList) {
            // Each photo gets its own put call with a key from ImageLoader.generateFileName().
            // Nothing here orders the completions, so with three photos the view receives three
            // separate success or failure callbacks.
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken,
                    UpCompletionHandler { key, info, response ->
                        if (info.isOK) {
                            // The source LocalMedia is passed back with the key the photo was
                            // stored under, so the view can pair them.
                            mView.updateOnePicSuc(localMedia, key)
                        } else {
                            mView.updatePicFail()
                        }
                    }, null)
        }
    }
}
