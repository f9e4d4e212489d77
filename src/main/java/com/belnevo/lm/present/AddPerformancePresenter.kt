/*
 * Backs the work-experience editor by uploading photos to Qiniu and then saving or deleting an
 * experience entry through DataManager. Photos follow a fetch-then-cache path. updatePhoto gets a
 * Qiniu token once and stores it in mImageToken, and updatePhotos2Qiniu starts one upload per
 * photo, reporting each key to the view. updateExperience sends the experience fields with an
 * array of image strings, and deleteExperience removes one entry by id. Both report success only
 * through view callbacks.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.AddPerformanceContact
import com.belnevo.lm.data.model.PostWorkBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import javax.inject.Inject

class AddPerformancePresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<AddPerformanceContact.View>(mDataManager), AddPerformanceContact.Presenter {

    /*
        七牛图片token
    */
    private var mImageToken: String? = null

    /*
      没有七牛图片token时先获取，再上传照片
    */
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        // The first call fetches a token; later calls go straight to the upload with the cached
        // one.
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(
                    mDataManager
                            .getQiniuImageTokenFromNet(authorization)
                            .compose(RxUtils.rxSchedulerHelper())
                            .compose(RxUtils.handleResult())
                            .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                                override fun onNext(qiniuToken: QiniuToken) {
                                    // Only a non-empty images_token is kept and starts the
                                    // uploads.
                                    if (qiniuToken.images_token.isNotEmpty()){
                                        mImageToken = qiniuToken.images_token
                                        updatePhotos2Qiniu(selectPics)
                                    }
                                }

                                override fun onError(throwable: Throwable) {
                                    super.onError(throwable)
                                    // A failed token request is reported through the same
                                    // updatePicFail callback that a failed photo upload uses.
                                    mView.updatePicFail()
                                }
                            })
            )
        } else {
            updatePhotos2Qiniu(selectPics)
        }
    }

    /*
    上传照片到七牛
    */
    private fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (localMedia in localMediaList) {
            // Each photo is sent separately with its own generated key. For two photos, the view
            // may get two updateOnePicSuc calls, two updatePicFail calls or one of each.
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken,
                    UpCompletionHandler { key, info, response ->
                        if (info.isOK) {
                            mView.updateOnePicSuc(localMedia, key)
                        } else {
                            mView.updatePicFail()
                        }
                    }, null)
        }
    }

    /**
     * experience_id names the entry to change, and images is passed to DataManager unchanged along
     * with the other fields.
     */
    override fun updateExperience(experience_id: String,
                                  project_name: String,
                                  complete_time: String,
                                  city_code: String,
                                  desc: String,
                                  images: Array<String>) {

        // Only onNext is overridden, so errors are handled by BaseObserver alone and the view gets
        // no dedicated failure callback.
        addSubscribe(mDataManager.updateExperience(authorization,experience_id,project_name,complete_time,city_code, desc, images)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<PostWorkBean>(mView) {
                    override fun onNext(bean: PostWorkBean) {
                        // The PostWorkBean returned by the server is handed to the view as it is.
                        mView.upExperienceSuccess(bean)
                    }
                }))
    }

    /**
     * Here the id is an Int, while updateExperience takes it as a String.
     */
    override fun deleteExperience(experience_id: Int) {
        addSubscribe(
                mDataManager
                        .deleteExperience(authorization,experience_id)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            // The response body is ignored; reaching onNext is what signals a
                            // successful delete.
                            override fun onNext(any: Any) {
                                mView.deleteExSuc()
                            }
                        })

         )

    }
}
