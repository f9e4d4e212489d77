/*
 * Uploads the user's chosen pictures to Qiniu, submits a legal-aid request that references their
 * upload keys, and loads pages of past requests. Uploading needs an image token. It is fetched
 * from DataManager when none is held, kept in mImageToken, and reused by later calls. The
 * per-picture callbacks pass each stored key to the view, and updateLawHelp later sends only the
 * upload keys found on the beans it receives.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.LawHelpContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader

import javax.inject.Inject

class LawHelpPresenter@Inject
constructor(private val mDataManager: DataManager) : BasePresenter<LawHelpContract.View>(mDataManager),
        LawHelpContract.Presenter {

    // Stays null until a token request returns a non-empty token; null and empty both count as
    // missing.
    private var mImageToken: String? = null

    override fun updatePhoto(selectPics: List<LocalMedia>) {
        // A cached token skips the network round trip and goes straight to uploading.
        if (mImageToken == null || mImageToken!!.isEmpty()) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(authorization)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            // An empty token is not stored and starts no upload, and no view
                            // callback is made in that case.
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(selectPics)
                            }
                        }

                        // A failed token request is reported once through updatePicFail, not once
                        // per picture.
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.updatePicFail()
                        }
                    })
            )
        } else {
            updatePhotos2Qiniu(selectPics)
        }
    }

    override fun updateLawHelp(title: String, content: String, images: List<PublishReviewBean>) {
        // Beans without an upload key are dropped and the rest keep their order: keys "a", null,
        // "b" become the array ["a", "b"].
        val list = ArrayList<String>()
        for ( bean in images){
            if (!bean.uploadKey.isNullOrEmpty()){
                list.add(bean.uploadKey)
            }
        }
        val ss = list.toTypedArray()
        addSubscribe(mDataManager.addLegalAid(authorization,title,content,ss)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object :BaseObserver<Any>(mView){
                    override fun onNext(any: Any) {
                        super.onNext(any)
                        mView.saveSuc()
                    }
                }))
    }

    // On error the view gets an empty list, so updateLawHelpList is called on both success and
    // failure.
    override fun getLawHelpList(mPage: Int) {
        addSubscribe(mDataManager.getLayHelpList(authorization,mPage)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<LawHelpBean>>(mView) {
                    override fun onNext(any: List<LawHelpBean>) {
                        mView.updateLawHelpList(any)
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateLawHelpList(ArrayList())
                    }

                })
        )

    }


    // Starts one separate upload per picture, each under a fresh name from
    // ImageLoader.generateFileName, with one completion callback per file. Two failed files
    // therefore call updatePicFail twice.
    private fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (localMedia in localMediaList) {
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken, UpCompletionHandler { s, info, jsonObject ->
                if (info.isOK) {
                    // s is the key the upload was stored under; it is handed to the view together
                    // with the picture it belongs to.
                    mView.updateOnePicSuc(localMedia, s)
                } else {
                    mView.updatePicFail()
                }
            }, null)
        }
    }



}
