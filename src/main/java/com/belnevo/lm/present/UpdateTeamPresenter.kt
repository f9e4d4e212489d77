/*
 * Backs editing of a work team: it loads the team for the form, uploads newly picked photos to
 * Qiniu, then saves the edited fields with the upload keys of the pictures. Each server call is an
 * Rx subscription added through addSubscribe and passed through the RxUtils scheduler and result
 * transformers, and results go back to mView. Uploading needs a Qiniu token, which updatePhoto
 * fetches once into mImageToken before calling updatePhotos2Qiniu. Later photo batches reuse the
 * cached token and upload straight away.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.UpdateTeamContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import javax.inject.Inject

class UpdateTeamPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<UpdateTeamContract.View>(mDataManager), UpdateTeamContract.Presenter {

    /**
     * Qiniu upload token shared by updatePhoto and updatePhotos2Qiniu; it is null until a
     * non-empty token is fetched.
     */
    var mImageToken: String? = null

    /**
     * 从七牛云获取imageToken，再上传图片
     * @param selectPics
     */
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        // A token is requested only when none is cached. An empty token is neither stored nor
        // used, and a failed request calls updatePicFail.
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                    override fun onNext(qiniuToken: QiniuToken) {
                        if (qiniuToken.images_token.isNotEmpty()) {
                            mImageToken = qiniuToken.images_token
                            updatePhotos2Qiniu(selectPics)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updatePicFail()
                    }
                }))
        } else {
            updatePhotos2Qiniu(selectPics)
        }
    }

    /**
     * Fetches the team by its ID and hands the WorkTeamBean to the view to fill the form.
     */
    override fun getTeamInfoForUpdate(mTeamID: String) {
        addSubscribe(
            mDataManager.getTeamInfoForUpdate(authorization, mTeamID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<WorkTeamBean>(mView) {
                    override fun onNext(mWorkTeamBean: WorkTeamBean) {
                        mView.updateTeamInfo(mWorkTeamBean)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                    }
                })
        )
    }

    override fun updateTeamInfo(
        mTeamID: String,
        mWorkTime: Int,
        name: String?,
        mMoreProjectTypeList: ArrayList<String>?,
        des: String,
        images: List<PublishReviewBean>
    ) {

        // Unlike the group version, the list is always sent. It is empty when images is empty or
        // no picture has a key; keys "x", "" and null give ["x"].
        val list = ArrayList<String>()
        images.forEach {
            if (!it.uploadKey.isNullOrEmpty()) {
                list.add(it.uploadKey!!)
            }
        }

        // The fourth argument is always null here. mWorkTime is passed between the project types
        // and the description, not in the order of this method's parameters.
        addSubscribe(
            mDataManager.updateTeamInfo(
                authorization,
                mTeamID,
                name,
                null,
                mMoreProjectTypeList,
                mWorkTime,
                des,
                list
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.updateTeamInfoSuc()
                    }
                })
        )
    }

    /**
     * Each picture is uploaded separately under a new name from ImageLoader.generateFileName. On
     * success, the key from Qiniu goes to the view together with that picture. A failure calls
     * updatePicFail for that picture only, so several pictures can produce several success and
     * failure callbacks in any mix.
     */
    internal fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        localMediaList.forEach { localMedia ->
            mUploadManager.put(
                localMedia.path,
                ImageLoader.generateFileName(),
                mImageToken,
                UpCompletionHandler { key, info, _ ->
                    if (info.isOK) {
                        mView.updateOnePicSuc(localMedia, key)
                    } else {
                        mView.updatePicFail()
                    }
                },
                null
            )
        }
    }
}
