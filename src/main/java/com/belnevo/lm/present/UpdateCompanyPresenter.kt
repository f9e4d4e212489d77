/*
 * Loads the company profile into the view and uploads picked photos to Qiniu cloud storage.
 * getCompanyInfo and the token fetch each run as an Rx subscription registered through
 * addSubscribe, using the schedulers and result unwrapping from RxUtils, and they hand their
 * results to mView. On a fresh presenter, the upload needs the token that updatePhoto stores in
 * mImageToken, so updatePhoto has to run before updatePhotos2Qiniu. Later calls reuse that token
 * and go straight to the upload.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.UpdateCompanyMessage
import com.belnevo.lm.data.model.CompanyInfoBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import javax.inject.Inject

class UpdateCompanyPresenter @Inject constructor(private val mDatamanager: DataManager) : BasePresenter<UpdateCompanyMessage.View>(mDatamanager), UpdateCompanyMessage.presenter {

    /**
     * Qiniu upload token shared by both upload methods; it is null until updatePhoto gets a
     * non-empty token from the server.
     */
    var mImageToken: String? = null

    override fun getCompanyInfo() {
        addSubscribe(mDatamanager.getCompanyInfo(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<CompanyInfoBean>(mView) {
                    override fun onNext(any: CompanyInfoBean) {
                        mView.ShowCompanyInfo(any)
                    }
                }))
    }

    /**
     * 从七牛云获取imageToken，再上传图片
     * @param selectPics
     */
    override fun updatePhoto(selectPics: List<LocalMedia>, types: Int) {
        // A token is fetched only when none is cached. If the token comes back empty, it is not
        // stored and no upload starts, and if the request fails the view gets updatePicFail.
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(mDatamanager.getQiniuImageTokenFromNet(authorization)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(selectPics, types)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.updatePicFail()
                        }
                    }))
        } else {
            updatePhotos2Qiniu(selectPics, types)
        }
    }


    /**
     * 上传照片
     */
    override fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>, types: Int) {
        // Each picture is sent as its own Qiniu put under a new name from
        // ImageLoader.generateFileName, so three pictures give three separate callbacks. A failed
        // picture calls updatePicFail without stopping the others, and types is only handed back
        // to the view unchanged.
        localMediaList.forEach { localMedia ->
            mUploadManager.put(localMedia.path,
                    ImageLoader.generateFileName(), mImageToken,
                    UpCompletionHandler { key, info, _ ->
                        if (info.isOK) {
                            mView.updateOnePicSuc(localMedia, key, types)
                        } else {
                            mView.updatePicFail()
                        }
                    }, null)
        }
    }
}
