/*
 * Drives a project-manager verification form. It uploads chosen photos to Qiniu, loads the saved
 * real-name project-manager info and submits the company name, job and uploaded image keys. Photo
 * upload has two steps: updatePhoto gets an upload token once and caches it in mImageToken, then
 * updatePhotos2Qiniu stores each file and reports each result to the view separately.
 * verifyWorkManagerData expects the keys from those per-photo callbacks to have been stored in
 * PublishReviewBean.uploadKey. Every dataManager request passes through the same scheduler and
 * result transforms and is registered with addSubscribe.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.BeProjectManagerContract
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader

import javax.inject.Inject

class AddProjectManagerDataPresenter @Inject constructor(
    private val dataManager: DataManager
) : BasePresenter<BeProjectManagerContract.View>(dataManager), BeProjectManagerContract.Presenter {

    /**
     * Upload token shared by all later uploads. It is null or empty until the first fetch
     * succeeds, and nothing here clears it, so later calls reuse it.
     */
    var mImageToken: String? = null

    override fun getWorkManager() {
    }

    override fun updatePhoto(selectPics: List<LocalMedia>) {
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(
                dataManager.getQiniuImageTokenFromNet(getAuthorization())
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<com.belnevo.lm.data.model.QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            // An empty token leaves mImageToken unset and starts no upload, so the
                            // view gets neither a success nor a failure callback.
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(selectPics)
                            }
                        }

                        // Runs the base error handling, then tells the view the upload failed so
                        // it can reset its picker state.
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

    override fun getProjectManagerInfo() {
        addSubscribe(
            dataManager.getRealNameProjectManagerInfo(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GetRealNameProjectManagerInfo>(mView) {
                    override fun onNext(any: GetRealNameProjectManagerInfo) {
                        mView.getRealProjectManagerInfo(any)
                    }

                    // Not calling super skips the base observer's error handling, so a failed load
                    // reaches the view with no callback.
                    override fun onError(throwable: Throwable) {}
                })
        )
    }

    /**
     * 提交 公司名称 岗位类型 图片key
     */
    override fun verifyWorkManagerData(company_name: String, job: String, mImageList: MutableList<PublishReviewBean>) {
        // Only non-empty keys are sent, so images without a stored key are dropped; beans with
        // keys "a", null and "" send ["a"].
        val listStr = mutableListOf<String>()
        mImageList.forEach {
            if (it.uploadKey != null && it.uploadKey != null && it.uploadKey!!.isNotEmpty())
                listStr.add(it.uploadKey!!)
        }
        // On success the view only gets saveSuc; failures go to BaseObserver's default handling.
        addSubscribe(
            dataManager.addVerifyProjectManagerRealName(getAuthorization(), job, listStr.toTypedArray(), company_name)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.saveSuc()
                    }

                })
        )

    }

    /**
     * Needs mImageToken to be set. It starts one put per file, each under a freshly generated
     * name, and nothing here enforces the order of the callbacks, so the view must match each
     * result to its LocalMedia.
     */
    fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (localMedia in localMediaList) {
            mUploadManager.put(localMedia.path,
                ImageLoader.generateFileName() ,
                mImageToken, { key, info, response ->
                    if (info.isOK) {
                        // key is the stored object name, which the view keeps for the later
                        // submission.
                        mView.updateOnePicSuc(localMedia, key)
                    } else {
                        mView.updatePicFail()
                    }
                }, null)
        }
    }
}
