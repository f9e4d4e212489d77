/*
 * Drives the work-manager verification form. It loads the manager type list, uploads photos to
 * Qiniu and submits each chosen type together with its uploaded image key. updatePhoto fetches an
 * upload token once and caches it in mImageToken; updatePhotos2Qiniu then stores each file and
 * calls the view once per photo with the stored key or a failure. The view gathers those keys into
 * ItemAddWorkManagerBean items, which verifyWorkManagerData sends as two parallel arrays. Every
 * dataManager request uses the shared scheduler and result transforms and is registered with
 * addSubscribe.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.BeprefectWorkManagerContract
import com.belnevo.lm.data.model.ItemAddWorkManagerBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader

import javax.inject.Inject

class AddWorkManagerDataPresenter @Inject constructor(
    private val dataManager: DataManager
) : BasePresenter<BeprefectWorkManagerContract.View>(dataManager), BeprefectWorkManagerContract.Presenter {

    /**
     * Cached upload token. It stays null or empty until a fetch returns a non-empty value and is
     * never reset here.
     */
    var mImageToken: String? = null

    override fun getWorkManager() {
    }

    override fun getWorkManagerTypeList() {
        addSubscribe(
            dataManager.getManagerTypeList(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // The observer is typed Any, so the result is cast to the list type and passed
                    // to the overload below; the cast checks only that the value is a list, not
                    // the element types.
                    override fun onNext(qiniuToken: Any) {
                        onNext(qiniuToken as MutableList<ManagerTypeListBean>)
                    }

                    fun onNext(qiniuToken: MutableList<ManagerTypeListBean>) {
                        mView.updateWorkManagerTypeList(qiniuToken)
                    }

                })
        )
    }

    override fun updatePhoto(selectPics: List<LocalMedia>) {
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(
                dataManager.getQiniuImageTokenFromNet(getAuthorization())
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<com.belnevo.lm.data.model.QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            // An empty token starts no upload and sends the view no callback.
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(selectPics)
                            }
                        }

                        // Token fetch failure runs the base handling and then reports the upload
                        // as failed.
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

    /**
     * Both arrays are built in one pass, so index i of the types matches index i of the keys. No
     * item is filtered out, so an empty upLoad is still sent.
     */
    override fun verifyWorkManagerData(mImageList: MutableList<ItemAddWorkManagerBean>) {
        val listStr = mutableListOf<String>()
        val listType = mutableListOf<String>()
        mImageList.forEach {
            listStr.add(it.upLoad)
            listType.add(it.type)

        }

        // Success only calls saveSuc; errors are left to BaseObserver.
        addSubscribe(
            dataManager.addVerifyWorkManagerRealName(getAuthorization(), listType.toTypedArray(),listStr.toTypedArray())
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
     * Precondition: mImageToken is set. Each file gets its own generated name and its own
     * callback, and nothing here fixes the order in which the callbacks arrive.
     */
    fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {

        for (localMedia in localMediaList) {
            mUploadManager.put(localMedia.path,
                ImageLoader.generateFileName() ,
                mImageToken, { key, info, response ->
                    if (info.isOK) {
                        // Passes both the LocalMedia and the stored key so the view can link them.
                        mView.updateOnePicSuc(localMedia, key)
                    } else {
                        mView.updatePicFail()
                    }
                }, null)
        }
    }
}
