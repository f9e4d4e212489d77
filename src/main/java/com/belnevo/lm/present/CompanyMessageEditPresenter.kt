/*
 * The presenter behind the company editor. Each network call runs through the shared scheduler and
 * result transformers, and its subscription is registered with addSubscribe. The Qiniu upload
 * token in mImageToken is shared state: updatePhoto fetches the token when none is held and then
 * uploads, while updatePhotos2Qiniu uploads with whatever token is currently held.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CompanyMessageEditContact
import com.belnevo.lm.data.model.CompanyInfoBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import javax.inject.Inject

/**
 * 企业信息编辑: loads the company of the user, uploads its logo and photos to Qiniu (types tells
 * the view which picture it was) and saves the edited company (PUT company).
 */
class CompanyMessageEditPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<CompanyMessageEditContact.View>(mDataManager), CompanyMessageEditContact.Presenter {

    /**
     * The token is null until the first successful fetch. After that, every later batch of
     * pictures skips the token request.
     */
    private var mImageToken: String? = null

    /**
     * The company loaded from the server is passed to the view to fill the form.
     */
    override fun getCompanyInfo() {
        addSubscribe(mDataManager.getCompanyInfo(getAuthorization())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<CompanyInfoBean>(mView) {
                override fun onNext(companyInfoBean: CompanyInfoBean) {
                    mView.ShowCompanyInfo(companyInfoBean)
                }
            }))
    }

    /**
     * A saved company closes the editor through editComplete; a failure is told by BaseObserver.
     */
    override fun editCompanyMessage(hashMap: HashMap<String, Any>, images: Array<String>, tags: Array<String>) {
        addSubscribe(mDataManager.editCompanyMessage(getAuthorization(), hashMap, images, tags)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(any: Any) {
                    mView.editComplete()
                }
            }))
    }

    /**
     * The upload token is fetched once and kept for later pictures.
     */
    override fun updatePhoto(selectPics: List<LocalMedia>, types: Int) {
        // A null token and an empty token both cause a fetch.
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                    override fun onNext(qiniuToken: QiniuToken) {
                        // Only a non-empty token is stored and used to start the uploads.
                        if (qiniuToken.images_token.isNotEmpty()) {
                            mImageToken = qiniuToken.images_token
                            updatePhotos2Qiniu(selectPics, types)
                        }
                    }

                    // BaseObserver reports the error first, then the view learns that the picture
                    // did not go up.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updatePicFail()
                    }
                }))
        } else {
            updatePhotos2Qiniu(selectPics, types)
        }
    }

    override fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>, types: Int) {
        // Starts one separate upload for each picture, each under a newly generated file name. For
        // example, three pictures produce three callbacks, each either updateOnePicSuc or
        // updatePicFail.
        localMediaList.forEach { localMedia ->
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken,
                UpCompletionHandler { key, info, _ ->
                    if (info.isOK) {
                        // The view receives the stored key together with types, which identify the
                        // picture slot it belongs to.
                        mView.updateOnePicSuc(localMedia, key, types)
                    } else {
                        mView.updatePicFail()
                    }
                }, null)
        }
    }
}
